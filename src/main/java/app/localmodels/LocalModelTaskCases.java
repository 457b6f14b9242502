/*
 * Runs one of several steps chosen by kind on three untyped arguments, each case casting them to
 * the types it needs and returning a built object, a found type or X4.Unit.INSTANCE. Kinds 3 and 5
 * construct wrappers from the arguments, kind 4 writes two state holders, kind 6 decodes a byte
 * stream, and any other kind looks up a Java generic supertype.
 */
package app.localmodels;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;

import v5.G0_2;
import p0.MutableState;

/*
 * LocalModelTask's kinds 3 to 7, moved here unchanged: nothing in the tree builds them (the local models card builds
 * kinds 0, 1 and 2), and their bodies are kotlin-reflect internals copied into the tree under obfuscated names. Not
 * built.
 */
final class LocalModelTaskCases {
    final Object b(Object holder, Object target, Object value, int kind) {
        X4.Unit unit = X4.Unit.INSTANCE;
        switch (kind) {
            case 3:
                return new E5.g_2((E5.h_2) holder, (t6.o_2) value, (B5.S_2) target);
            // Stores the value in target and clears holder to an empty string.
            case 4:
                ((MutableState) target).setValue((H4.FeatureCategory) value);
                ((MutableState) holder).setValue("");
                return unit;
            case 5:
                S5.z_2 scopeBinding = (S5.z_2) value;
                t6.l_2 lazy = ((R5.a_2) scopeBinding.b.a).a;
                H5.t_2 registry = (H5.t_2) target;
                m5.u_2 reference = (m5.u_2) holder;
                A5.BindingAction bindingAction = new A5.BindingAction(scopeBinding, registry, reference);
                // getClass() here serves as a null check: a null lazy throws NullPointerException
                // before the wrapper is built.
                lazy.getClass();
                return new t6.h_2(lazy, bindingAction);
            case 6:
                e6.g_2 classLoaderRef = ((q6.i_2) ((s6.o_2) holder).b.a).p;
                e6.b_2 streamDecoder = (e6.b_2) value;
                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) target;
                return streamDecoder.b(byteArrayInputStream, classLoaderRef);
            default:
                B5.h_2 classifier = ((u6.w) value).k0().d();
                if (!(classifier instanceof B5.e_2)) {
                    throw new H6.w("Supertype not a class: " + classifier);
                }
                Class superClass = G0_2.j((B5.e_2) classifier);
                v5.A_2 typeRef = (v5.A_2) target;
                if (superClass == null) {
                    throw new H6.w("Unsupported superclass of " + typeRef + ": " + classifier);
                }
                v5.D_2 javaTypeContext = (v5.D_2) holder;
                // A match with the direct superclass returns its generic form, keeping its type
                // arguments.
                if (m5.Intrinsics.areEqual(javaTypeContext.b.getSuperclass(), superClass)) {
                    Type genericSuperclass = javaTypeContext.b.getGenericSuperclass();
                    m5.Intrinsics.checkNotNull(genericSuperclass);
                    return genericSuperclass;
                }
                Class[] interfaces = javaTypeContext.b.getInterfaces();
                m5.Intrinsics.d("getInterfaces(...)", interfaces);
                // getInterfaces and getGenericInterfaces list in the same declaration order, so
                // the index found here picks the matching generic entry: for a class implementing
                // Runnable then Comparable<Foo>, Comparable sits at 1 and index 1 gives
                // Comparable<Foo>. A negative index falls through to the throw below.
                int indexOfClass = Y4.l_2.x0(superClass, interfaces);
                if (indexOfClass >= 0) {
                    Type type = javaTypeContext.b.getGenericInterfaces()[indexOfClass];
                    m5.Intrinsics.checkNotNull(type);
                    return type;
                }
                throw new H6.w("No superclass of " + typeRef + " in Java reflection for " + classifier);
        }
    }
}
