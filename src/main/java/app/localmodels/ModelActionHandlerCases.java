// Out of the build. Case 17 of ModelActionHandler.b(), which nothing in the tree constructs, moved here unchanged:
// it needs app.files.CollectionUtils (missing).
package app.localmodels;

import app.assistant2.ChannelLock;
import app.files.CollectionUtils;

final class ModelActionHandlerCases {
    Object b() {
        switch (this.classId) {
            case 17: {
                // take the pending bytes and clear them under the lock
                byte[] pendingBytes;
                synchronized (ChannelLock.lock) {
                    // Reading and nulling in one locked block hands each pending array to exactly
                    // one caller, so it is never applied twice.
                    pendingBytes = ChannelLock.pendingBytes;
                    ChannelLock.pendingBytes = null;
                }
                // Null means nothing was pending or another caller already took it. applyBytes
                // runs outside the lock, so the lock is never held during the apply.
                if (pendingBytes != null) {
                    CollectionUtils.applyBytes(this.$busy$delegate, this.$output$delegate, pendingBytes);
                }
                return unit;
            }
        }
    }
}
