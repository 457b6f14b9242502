/*
 * Runs one of two jobs chosen by kind. Kind 0 configures the notification delegate when the
 * calling uid is the app's own. It records "proxy_notification_initialized" and then sets the
 * delegate to "com.google.android.gms" or clears it. It always completes the TaskCompletionSource
 * passed as payload. Any other kind reports an image-save result to the page in a
 * MechSimulatorActivity's WebView. Any Throwable is rethrown unchanged.
 */
package app.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.webkit.WebView;

import com.elraro.assistant.MechSimulatorActivity;
import app.assistant.ui.AssistantUtils;

import org.json.JSONObject;

public final class NotificationDelegateTask implements Runnable {
   public final int kind;
   public final Context context;
   public final boolean enabled;
   public final Object payload;

   public NotificationDelegateTask(Context context, boolean enabled, Object payload, int kind) {
      this.kind = kind;
      this.context = context;
      this.enabled = enabled;
      this.payload = payload;
   }

   @Override
   public final void run() {
      try {
         switch(this.kind) {
         case 0: {
            Context context = this.context;
            TaskCompletionSource<Void> completion = (TaskCompletionSource<Void>)this.payload;
            try {
               // Outside a binder call, getCallingUid returns this process's own uid. A mismatch
               // only logs, and the preference and delegate are left untouched.
               if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                  Log.e("FirebaseMessaging",
                        "error configuring notification delegate for package " + context.getPackageName());
               } else {
                  SharedPreferences.Editor editor = AssistantUtils.getFirebaseMessagingPrefs(context).edit();
                  editor.putBoolean("proxy_notification_initialized", true);
                  editor.apply();
                  NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                  if (this.enabled) {
                     notificationManager.setNotificationDelegate("com.google.android.gms");
                  } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                     notificationManager.setNotificationDelegate(null);
                  }
               }
            } finally {
               // Completing in finally releases anyone waiting on the task even if the work above
               // throws. trySetResult does nothing if the task is already complete.
               completion.trySetResult(null);
            }
            return;
         }
         default: {
            WebView webView = ((MechSimulatorActivity)this.context).webView;
            if (webView != null) {
               // quote turns the payload into a JavaScript string literal, so a"b is passed as
               // "a\"b" and cannot break the call expression.
               String quoted = JSONObject.quote((String)this.payload);
               webView.evaluateJavascript("window.onImageSaved(" + this.enabled + ", " + quoted + ")", null);
            }
            return;
         }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The cast to T is erased at runtime, so a checked exception passes through without wrapping.
    * The RuntimeException return type lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
