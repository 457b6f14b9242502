/*
 * Static wrappers around newer Android platform APIs, giving callers one place to read typed
 * Parcelable extras, build package flag objects, measure and build boring text layouts, create
 * editor bounds builders, cast back callbacks and commit accessibility text. Each method forwards
 * straight to a single platform call, sometimes with fixed arguments.
 */
package app.network;

import android.accessibilityservice.InputMethod;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class CompatUtils {
   public static Object getStreamUri(Intent intent) {
      // The Class-typed getParcelableExtra overload returns null when the extra is absent or not
      // of that type.
      return (Uri)intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class);
   }

   public static Object getProjectionData(Intent intent) {
      return (Intent)intent.getParcelableExtra("projection_data", Intent.class);
   }

   public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
      // A flag value of 0 requests no optional application data.
      return PackageManager.ApplicationInfoFlags.of(0L);
   }

   public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
      return PackageManager.PackageInfoFlags.of(4096L);
   }

   public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new LineBreakConfig.Builder();
   }

   public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
      // Passes true for fallback line spacing and null for metrics, so the platform allocates new
      // Metrics; the result is null when the text cannot use a boring layout.
      return BoringLayout.isBoring(text, paint, heuristic, true, null);
   }

   public static BoringLayout newBoringLayout(
      CharSequence text,
      TextPaint paint,
      int outerWidth,
      Layout.Alignment alignment,
      float spacingMult,
      float spacingAdd,
      BoringLayout.Metrics metrics,
      boolean includePad,
      boolean useFallbackLineSpacing,
      TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth
   ) {
      // The platform constructor takes useFallbackLineSpacing last, after ellipsize and
      // ellipsizedWidth, so the arguments are reordered from this method's parameter list.
      return new BoringLayout(text, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static android.window.OnBackInvokedCallback toBackInvokedCallback(Object callback) {
      // Throws ClassCastException when callback does not implement OnBackInvokedCallback.
      return (android.window.OnBackInvokedCallback)callback;
   }

   public static Object getBluetoothDevice(Intent intent) {
      return (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class);
   }

   public static void commitText(InputMethod.AccessibilityInputConnection connection, String text) {
      // A cursor position of 1 places the cursor just after the committed text; no text attribute
      // is supplied.
      connection.commitText(text, 1, null);
   }

   public static void setLineBreakConfig(android.text.StaticLayout.Builder builder, LineBreakConfig config) {
      builder.setLineBreakConfig(config);
   }
}
