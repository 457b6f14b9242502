/*
 * Static wrappers around Android framework calls that take typed or newer signatures, exposed with
 * plain parameters and results. Each method makes one framework call: reading typed intent extras,
 * building package-manager flag objects, creating line-break, boring-layout and editor-bounds
 * builders, or casting a back callback. None of them keeps state, so they can be called in any
 * order.
 */
package app.bridge;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

public abstract class AndroidApiCompat {
    public static Object getProjectionData(Intent intent) {
        // The typed getParcelableExtra returns null when the extra is absent or holds a different
        // type, so callers must handle null. getStreamUri and getBluetoothDevice behave the same
        // way for their keys.
        return intent.getParcelableExtra("projection_data", Intent.class);
    }

    public static Object getStreamUri(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
    }

    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsWithPermissions() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static BoringLayout.Metrics measureBoringText(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // The true argument is useFallbackLineSpacing. Null metrics lets the framework allocate a
        // new Metrics. The result is null when the text cannot be laid out as one boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // The wrapper takes useFallbackLineSpacing before truncateAt, but the constructor wants it
        // last, so the arguments are reordered here.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMultiplier, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        // An unchecked cast: anything that is not an OnBackInvokedCallback throws
        // ClassCastException here.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getBluetoothDevice(Intent intent) {
        return intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
    }
}
