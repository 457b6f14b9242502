/*
 * Key pairing a service type with an implementation type; of() uses DataBase as the service type,
 * and toString then prints only the implementation's name.
 */
package app.services;

public final class ComponentKey {
    public final Class serviceType;
    public final Class implType;

    public ComponentKey(Class cls, Class cls2) {
        this.serviceType = cls;
        this.implType = cls2;
    }

    public static ComponentKey of(Class cls) {
        return new ComponentKey(DataBase.class, cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact runtime class, so null and any other type are unequal.
        if (obj == null || ComponentKey.class != obj.getClass()) {
            return false;
        }
        ComponentKey componentKey = (ComponentKey) obj;
        if (this.implType.equals(componentKey.implType)) {
            return this.serviceType.equals(componentKey.serviceType);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null; two keys built by of(X.class) are equal and hash alike.
        return this.serviceType.hashCode() + (this.implType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        if (this.serviceType == DataBase.class) {
            return this.implType.getName();
        }
        // Example: serviceType Foo and implType Bar print as "@Foo Bar", using full class names.
        return "@" + this.serviceType.getName() + " " + this.implType.getName();
    }
}
