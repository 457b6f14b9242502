package app.network;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Kinds 0 and 3 of TaskRunnable, moved here unchanged: only NetScanner (not built yet) constructs kind 0, and
 * nothing constructs kind 3. Out of the build.
 */
final class TaskRunnableCases {
   final int taskId;

   TaskRunnableCases(int taskId) {
      this.taskId = taskId;
   }

   public final void run() {
      switch (this.taskId) {
         case 0:
            // Scanning is marked off before results are published.
            NetScanner.wifiScanning.k(null, Boolean.FALSE);
            NetScanner.publishScanResults();
            return;
         case 3:
            {
               int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
               return;
            }
      }
   }
}
