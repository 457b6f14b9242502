/*
 * Runs one two-argument callback picked by index, its only state, set once at construction. Cases
 * 0 to 3, 14 and 15 take obj as a p0.p_2 composer and obj2 as boxed change flags and draw one
 * fixed text or icon unless the skip test holds; case 4 draws the onboarding payment banner with
 * no such test. Cases 6, 7 and 9 to 13 combine obj with one b5.f_2 element in obj2 and return a
 * value that takes obj's place. Any other index throws.
 */
package app.assistant.ui;

import m0.a3_2;

/*
 * ActionDispatcher's cases 0 to 4, 6, 7 and 9 to 15, moved here unchanged: the only ActionDispatchers the tree builds
 * are kinds 18, 17 and 16 (McuFlashActivity's content: AssistantHelpers.mcuFlashContent, themeContent and
 * surfaceContent, the Material theme around a surface around the flash screen) and its default kind (the restart of
 * AssistantHelpers.Content); nothing in the tree constructs the others, and their bodies need classes the build lacks
 * (the obfuscated Text, Icon, TextStyle, coroutine-context and job types). Cases 5 and 8 compile as they stand and stay
 * in ActionDispatcher. Not built.
 */
final class ActionDispatcherCases {
    final int index;

    ActionDispatcherCases(int index) {
        this.index = index;
    }

    final Object invoke(Object obj, Object obj2) {
        Object result = obj;
        switch (this.index) {
            case 0: {
                p0.p_2 composer = (p0.p_2) obj;
                // The skip test: when flags & 3 equals 2 and composer.x() is true, only
                // composer.L() runs; flags 6 give 2, so skipping rests on x(), while flags 7 give
                // 3 and always draw.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Cases 0 to 2 differ only in the glyph; all pass an i1.H_2 built from
                    // androidx.work.A_2.J(20.0f, ...) and the same trailing 6, 0, 65534.
                    a3_2.b("\ud83d\udee1\ufe0f", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, new i1.H_2(0L, androidx.work.A_2.J(20.0f, 4294967296L), null, null, 0L, 0, 0L, 16777213), composer, 6, 0, 65534);
                }
                return X4.u_2.a;
            }
            case 1: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b("\ud83c\udfdb\ufe0f", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, new i1.H_2(0L, androidx.work.A_2.J(20.0f, 4294967296L), null, null, 0L, 0, 0L, 16777213), composer, 6, 0, 65534);
                }
                return X4.u_2.a;
            }
            case 2: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b("\u2708\ufe0f", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, new i1.H_2(0L, androidx.work.A_2.J(20.0f, 4294967296L), null, null, 0L, 0, 0L, 16777213), composer, 6, 0, 65534);
                }
                return X4.u_2.a;
            }
            case 3: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    m0.G0_2.a(Y4.B_2.G(), null, null, 0L, composer, 48, 12);
                }
                return X4.u_2.a;
            }
            case 4: {
                p0.p_2 composer = (p0.p_2) obj;
                // Case 4 ignores obj2 and always calls PaymentBanner with p0.d_2.T(1).
                OnboardingScreensKt.PaymentBanner(p0.d_2.T(1), composer);
                return X4.u_2.a;
            }
            // Cases 6 and 7 are the same step: obj's q given the element.
            case 6:
                return ((b5.h_2) obj).q((b5.f_2) obj2);
            case 7:
                return ((b5.h_2) obj).q((b5.f_2) obj2);
            case 9: {
                b5.f_2 element = (b5.f_2) obj2;
                // Only H6.l0_2 elements change the result. A non-Integer obj counts as 1, giving
                // 2; Integer 0 returns the element itself; Integer 3 returns 4. Any other element
                // leaves obj as it is.
                if (element instanceof H6.l0_2) {
                    Integer count;
                    if (obj instanceof Integer) {
                        count = (Integer) obj;
                    } else {
                        count = null;
                    }
                    int value;
                    if (count != null) {
                        value = count;
                    } else {
                        value = 1;
                    }
                    result = value == 0 ? element : Integer.valueOf(value + 1);
                }
                return result;
            }
            case 10: {
                H6.l0_2 found = (H6.l0_2) obj;
                b5.f_2 element = (b5.f_2) obj2;
                // Keeps the first H6.l0_2 element: once found is non-null later elements are
                // passed over, so applied in turn from null it ends with the first such element or
                // null.
                if (found == null) {
                    if (element instanceof H6.l0_2) {
                        found = (H6.l0_2) element;
                    } else {
                        found = null;
                    }
                }
                return found;
            }
            case 11:
                // Returns obj as it is after the cast, ignoring obj2; an obj of another type
                // throws ClassCastException.
                return (M6.v_2) obj;
            case 12: {
                String str = (String) obj;
                b5.f_2 element = (b5.f_2) obj2;
                // Joins element texts: "" with element e gives e's text alone, "a" with e gives
                // "a, " followed by e.
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 13: {
                b5.h_2 acc = (b5.h_2) obj;
                b5.f_2 element = (b5.f_2) obj2;
                b5.h_2 combined = element;
                // The element's key is first taken out of obj with F. If that leaves b5.i_2.a, the
                // element alone is the result. Otherwise, an entry under b5.d_2.a in what is left
                // is pulled out and made the outer b5.b_2's first argument, so it stays outermost;
                // without one, the element simply wraps the rest.
                b5.h_2 removed = acc.F(element.getKey());
                b5.i_2 emptyContext = b5.i_2.a;
                if (removed != emptyContext) {
                    b5.d_2 interceptorKey = b5.d_2.a;
                    b5.e_2 interceptor = (b5.e_2) removed.g(interceptorKey);
                    if (interceptor == null) {
                        combined = new b5.b_2(element, removed);
                    } else {
                        b5.h_2 rest = removed.F(interceptorKey);
                        if (rest == emptyContext) {
                            combined = new b5.b_2(interceptor, combined);
                        } else {
                            combined = new b5.b_2(interceptor, new b5.b_2(element, rest));
                        }
                    }
                }
                return combined;
            }
            case 14: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // Cases 14 and 15 pass no style object and end with 131070 instead of 65534.
                    a3_2.b("sketch.ino (C / C++)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return X4.u_2.a;
            }
            case 15: {
                p0.p_2 composer = (p0.p_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    a3_2.b("https://your-app.onrender.com", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return X4.u_2.a;
            }
            default:
                // Any index not listed, 5 and 8 among them, throws an IllegalStateException such
                // as "kind 5".
                throw new IllegalStateException("kind " + this.index);
        }
    }
}
