package app.network;

import app.localmodels.LocalModelManager;

import kotlinx.coroutines.sync.Mutex;

/**
 * One Runnable class dispatching on taskId; ids outside 0 to 4 do nothing.
 * Id 3 stands in TaskRunnableCases (nothing constructs it).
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
            NetScanner.wifiScanning.setValue(Boolean.FALSE);
            NetScanner.publishScanResults();
            return;
         case 1:
            // Runs task 2 on a new thread so closing the engine never blocks the caller.
            new Thread(new TaskRunnable(2)).start();
            return;
         case 2:
            LocalModelManager manager = LocalModelManager.instance;
            Mutex mutex = manager.getMutex();
            // Close the engine only while the mutex reports it is held, then release it.
            if (mutex.tryLock(null)) {
               try {
                  manager.closeEngine();
               } finally {
                  mutex.unlock(null);
               }
            }

            return;
         case 4:
            // throw null raises a NullPointerException.
            throw null;
      }
   }
}
