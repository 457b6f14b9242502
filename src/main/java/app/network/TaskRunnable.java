package app.network;

import app.localmodels.LocalModelManager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * One Runnable class dispatching on taskId; ids outside 0 to 4 do nothing.
 */
public final class TaskRunnable implements Runnable {
   public final int taskId;

   public TaskRunnable(int taskId) {
      this.taskId = taskId;
   }

   public final void run() {
      switch (this.taskId) {
         case 0:
            // Scanning is marked off before results are published.
            NetScanner.wifiScanning.k(null, Boolean.FALSE);
            NetScanner.publishScanResults();
            return;
         case 1:
            // Runs task 2 on a new thread so closing the engine never blocks the caller.
            new Thread(new TaskRunnable(2)).start();
            return;
         case 2:
            LocalModelManager manager = LocalModelManager.instance;
            P6.c_2 mutex = LocalModelManager.mutex;
            // Close the engine only while the mutex reports it is held, then release it.
            if (mutex.d()) {
               try {
                  LocalModelManager.closeEngine();
               } finally {
                  mutex.e(null);
               }
            }

            return;
         case 3:
            {
               int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
               return;
            }
         case 4:
            // throw null raises a NullPointerException.
            throw null;
      }
   }
}
