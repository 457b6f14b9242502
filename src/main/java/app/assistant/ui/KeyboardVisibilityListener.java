/*
 * On each global layout pass, compares the window's visible frame with the root view's height and
 * writes whether the keyboard looks open into keyboardOpen. peakHeight records the tallest root
 * height seen across calls.
 */
package app.assistant.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Ref;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MutableState $keyboardOpen;
    public final Ref.IntRef $peakHeight;
    public final View $rootView;
    public final Rect $visibleFrame;

    public KeyboardVisibilityListener(View view, Rect rect, Ref.IntRef peakHeight, MutableState keyboardOpen) {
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
        Ref.IntRef peak = this.$peakHeight;
        // The peak only grows, so it keeps the root height from before any shrink.
        if (height > peak.element) {
            peak.element = height;
        }
        // Open when more than 15% is hidden below the visible frame or the root shrank under 85% of its tallest height
        if (((float) (height - rect.bottom)) > ((float) height) * 0.15f || (peak.element > 0 && ((float) height) < ((float) peak.element) * 0.85f)) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
        Boolean visible = Boolean.valueOf(keyboardVisible);
        this.$keyboardOpen.setValue(visible);
    }
}
