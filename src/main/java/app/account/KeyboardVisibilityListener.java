/*
 * Decides on each global layout pass whether the soft keyboard is showing. It compares the
 * window's visible frame with the root view height and with the largest root height seen so far,
 * then writes the boolean result into the shared observable holder.
 */
package app.account;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final r5.s_2 screenHeight;
    public final Rect visibleFrame;
    public final View rootView;
    public final s0.U_2 keyboardVisible;

    public KeyboardVisibilityListener(View rootView, Rect visibleFrame, r5.s_2 screenHeight, s0.U_2 keyboardVisible) {
        this.rootView = rootView;
        this.visibleFrame = visibleFrame;
        this.screenHeight = screenHeight;
        this.keyboardVisible = keyboardVisible;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
        int height = this.rootView.getRootView().getHeight();
        // The shared holder keeps a running maximum. A later shrink therefore still counts: with a
        // maximum of 2000, a height of 1600 is below 1700 (85%), so the result is visible.
        if (height > this.screenHeight.a) {
            this.screenHeight.a = height;
        }
        float hiddenHeight = height - this.visibleFrame.bottom;
        int maxHeight = this.screenHeight.a;
        // Visible when more than 15% of the root is covered, or the root shrank below 85% of its largest height.
        boolean visible = hiddenHeight > 0.15f * height || (maxHeight > 0 && height < maxHeight * 0.85f);
        this.keyboardVisible.setValue(Boolean.valueOf(visible));
    }
}
