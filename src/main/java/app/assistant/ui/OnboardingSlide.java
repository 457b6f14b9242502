package app.assistant.ui;

/**
 * One slide of the welcome (OnboardingScreensKt.OnboardingScreen builds eleven): the emoji shown in the badge, the
 * title and body in the chosen language, and the two accent colours (packed Color values) the background animates to.
 */
public final class OnboardingSlide {
    public final String emoji;
    public final String title;
    public final String body;
    public final long accent;
    public final long accent2;

    public OnboardingSlide(String emoji, String title, String body, long accent, long accent2) {
        this.emoji = emoji;
        this.title = title;
        this.body = body;
        this.accent = accent;
        this.accent2 = accent2;
    }

    public long getAccent() {
        return this.accent;
    }
}
