// Stand-in for Firebase components (com.google.firebase:firebase-components): a value made on first get.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {
    private final Provider<T> provider;
    private volatile T instance;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        T value = instance;
        // Null means unmade here, so null results are refetched; Firebase caches them.
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = provider.get();
                    instance = value;
                }
            }
        }
        return value;
    }
}
