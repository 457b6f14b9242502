package app.assistant.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Recomputes on every global layout whether the soft keyboard is open, and writes the result into
 * $keyboardOpen.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final p0.V_2 $keyboardOpen;
    public final m5.s_2 $peakHeight;
    public final View $rootView;
    public final Rect $visibleFrame;

    public KeyboardVisibilityListener(View view, Rect rect, m5.s_2 peakHeight, p0.V_2 keyboardOpen) {
        this.$rootView = view;
        this.$visibleFrame = rect;
        this.$peakHeight = peakHeight;
        this.$keyboardOpen = keyboardOpen;
    }

    @Override
    public final void onGlobalLayout() {
        boolean keyboardVisible;
        View view = this.$rootView;
        Rect rect = this.$visibleFrame;
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        m5.s_2 peak = this.$peakHeight;
        // Tracks the tallest root height seen so far, which never decreases.
        if (height > peak.a) {
            peak.a = height;
        }
        // Open when more than 15% is hidden below the visible frame or the root shrank under 85% of its tallest height
        if (((float) (height - rect.bottom)) > ((float) height) * 0.15f || (peak.a > 0 && ((float) height) < ((float) peak.a) * 0.85f)) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
        Boolean visible = Boolean.valueOf(keyboardVisible);
        this.$keyboardOpen.setValue(visible);
    }
}
