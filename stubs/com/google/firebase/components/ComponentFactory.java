// Stand-in for Firebase components (com.google.firebase:firebase-components): makes one component.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
