// Stand-in for Firebase components (com.google.firebase:firebase-components): what a component factory reads from.
package com.google.firebase.components;

public interface ComponentContainer {
}
