/*
 * Always returns Object.class; reading TypeContext's delegated-properties array first forces that
 * class's static initialization.
 */
package app.localmodels.tasks;

import functions.ComposeFunction0;
import reflection.Property;

public final class ObjectClassSupplier implements ComposeFunction0 {
    public static final ObjectClassSupplier INSTANCE = new ObjectClassSupplier();

    @Override
    public final Object invoke() {
        Property[] properties = TypeContext.delegatedProperties;
        return Object.class;
    }
}
