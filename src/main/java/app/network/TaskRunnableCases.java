package app.network;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Kind 3 of TaskRunnable, moved here unchanged: nothing constructs it (kind 0, NetScanner's scan timeout, is back
 * in TaskRunnable). Out of the build.
 */
final class TaskRunnableCases {
   final int taskId;

   TaskRunnableCases(int taskId) {
      this.taskId = taskId;
   }

   public final void run() {
      switch (this.taskId) {
         case 3:
            {
               int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
               return;
            }
      }
   }
}
