/*
 * Static helpers: a no-op and a DelegateLastClassLoader over a dex path, which looks in that path
 * before the parent. Two more let MainActivity show over the lock screen and turn the screen on.
 */
package app.bridge;

import com.elraro.assistant.MainActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class WindowUtils {

   public static void doNothing() {
   }

   public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String dexPath) {
      return new DelegateLastClassLoader(dexPath, parent);
   }

   public static void showWhenLocked(MainActivity activity) {
      activity.setShowWhenLocked(true);
   }

   public static void turnScreenOn(MainActivity activity) {
      activity.setTurnScreenOn(true);
   }
}
