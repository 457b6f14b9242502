/*
 * Wraps a request for one runtime permission in a Runnable so it can be posted and run later.
 */
package app.assistant2;

import app.assistant3.JsBridge;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final Object extra;
    public final int kind;

    public CallbackRunnable(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
        this.extra = obj2;
    }

    /**
     * Sets the same fields as the other constructor, with the middle two arguments in the other
     * order; both take the kind last.
     */
    public CallbackRunnable(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.extra = obj2;
        this.value = i;
    }

    @Override
    public final void run() {
        // Every kind takes the default branch, so target must be a JsBridge and extra a permission
        // name.
        switch (this.kind) {
            default:
                JsBridge requester = (JsBridge) this.target;
                String[] strArr = {(String) this.extra};
                int requestCode = this.value;
                try {
                    // Any exception from the request is swallowed, so the caller gets no signal
                    // that it failed.
                    requester.activity.requestPermissions(strArr, requestCode);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
