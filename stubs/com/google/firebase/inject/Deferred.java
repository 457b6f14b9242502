// Stand-in for Firebase components (com.google.firebase:firebase-components): a value that may become available later.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
