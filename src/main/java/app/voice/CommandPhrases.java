/*
 * Process-wide state shared by the refresh task and the speech controller: the cached launcher
 * labels, when they were last loaded, and whether a load is running. It also holds fixed Arabic
 * and English command phrases that are sent as recognition biasing strings.
 */
package app.voice;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CommandPhrases {
    public static volatile long lastRefreshTime;
    public static volatile boolean isRefreshing;
    /**
     * The list starts empty, so the first controller construction starts a refresh unless one is
     * already running.
     */
    public static volatile List appNames = CollectionsKt.emptyList();
    public static final List arabicPhrases = CollectionsKt.listOf(new String[]{"لقطة شاشة", "خذ لقطة للشاشة", "سجل الشاشة", "قم بعمل فيديو للشاشة", "أوقف التسجيل", "إيقاف مؤقت للتسجيل", "اقرأ الشاشة", "أرني آخر لقطة", "شارك آخر تسجيل", "سجل الشاشة لمدة دقيقة", "افتح تطبيق", "افتح", "شغل"});
    public static final List englishPhrases = CollectionsKt.listOf(new String[]{"screenshot", "take a screenshot", "record my screen", "stop recording", "pause recording", "read my screen", "open app", "open", "launch"});
}
