// Stand-in for androidx.core ViewCompat: a view's window-insets listener, seen through WindowInsetsCompat.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {}

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v));
            return result == null ? null : result.toWindowInsets();
        });
    }
}
