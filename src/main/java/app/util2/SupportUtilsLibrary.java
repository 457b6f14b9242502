// Library code (compose foundation/text, OkHttp, kotlin-reflect, kotlin stdlib, singleton holders) moved unchanged
// out of the R8-merged SupportUtils facade: no app job calls it. Kept out of the build.
package app.util2;

import app.util.AppUtils;
import app.util.DispatcherHolder;
import app.util.MainHandler;
import app.util.TaskExecutor;

import V.X_2;

import X.P_2;

import Z0.b0_2;

import a1.k0;

import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import com.google.protobuf.T0_2;

import i1.G_2;
import i1.H_2;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.IDN;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import p0.E0_2;
import p0.L0_2;
import p0.V_2;

import p4.j0;

import app.util2.A_2;
import app.util2.B_2;
import app.util2.C_2;
import app.util2.D_2;
import app.util2.F_2;
import app.util2.a_2;
import app.util2.c_2;
import app.util2.d_2;
import app.util2.r_2;
import app.util2.u_2;
import app.util2.v_2;
import app.util2.x_2;
import app.util2.y_2;

import u6.Z_2;

import v5.w0_2;

/**
 * Holds static helpers that mostly work only on their arguments. The exceptions are the three
 * singleton getters, which fill static fields on other classes, and the locale cache read in
 * resolveDefaults.
 */
public abstract class SupportUtilsLibrary {
    public static w2.s_2 cachedValue;
    public static O0.e_2 firstVector;
    public static O0.e_2 secondVector;
    public static O0.e_2 thirdVector;

    /**
     * Acts only when the node's a_3.Y flag is set. It then takes the node's coordinates and looks
     * up an a0.a_2 through Z0.f_2.j with key a0.i_2.c0, falling back to a new a0.j_2 around the
     * node. That parent's V receives the coordinates and an F0.b_2 wrapping rectProvider. A
     * detached node, or a V call that returns without suspending, yields X4.u_2.a.
     */
    public static final Object awaitIfEnabled(Z0.l_2 node, H0.d_2 rectProvider, d5.c_2 continuation) {
        boolean attached = ((B0.q_2) node).a_3.Y;
        X4.u_2 unit = X4.u_2.a;
        if (attached) {
            b0_2 coordinates = Z0.f_2.s(node);
            a0.a_2 parent;
            if (!((B0.q_2) node).a_3.Y) {
                parent = null;
            } else {
                a0.a_2 found = (a0.a_2) Z0.f_2.j(node, a0.i_2.c0);
                parent = found == null ? new a0.j_2(node) : found;
            }
            if (parent != null) {
                Object result = parent.V(coordinates, new F0.b_2(rectProvider, 7, coordinates), continuation);
                // The suspension marker must be handed straight back so the calling coroutine
                // suspends. Any other result of V is dropped in favour of X4.u_2.a.
                if (result == c5.a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
        }
        return unit;
    }

    /**
     * Returns a canonical host text, or null when the input cannot be one. Text containing a colon
     * goes through parseIpv6. Anything else goes through IDN.toASCII, US-locale lower-casing and a
     * per-character check.
     */
    public static final String toCanonicalHost(String host) {
        m5.j_2.e("<this>", host);
        int index = 0;
        boolean containsColon = G6.m_2.l0(host, ":", false);
        int longestRunOffset = -1;
        if (containsColon) {
            InetAddress address;
            // Surrounding square brackets are left out by narrowing the parse range to 1 through
            // length minus 1, so parseIpv6 never sees them.
            if (G6.t_2.i0(host, "[", false) && G6.t_2.b0(host, "]", false)) {
                address = parseIpv6(host, 1, host.length() - 1);
            } else {
                address = parseIpv6(host, 0, host.length());
            }
            if (address != null) {
                byte[] bytes = address.getAddress();
                // Only a 16-byte result is re-formatted here. A 4-byte result arises because
                // InetAddress.getByAddress turns an IPv4-mapped address into an Inet4Address; it
                // is handled below with getHostAddress.
                if (bytes.length == 16) {
                    // Find the longest run of zero groups to compress as "::".
                    int longestRunLength = 0;
                    int runEnd;
                    // The scan walks two-byte groups. runEnd stops at the first nonzero group or
                    // at 16, and the next scan starts just past that group. A run wins only if it
                    // is strictly longer than the best so far and at least 4 bytes (two groups).
                    // So a single zero group is never compressed, and of two equal runs the first
                    // is kept. For groups 1,0,0,2,0,0,0,3 the run at byte 8 (6 bytes) beats the
                    // run at byte 2 (4 bytes).
                    for (int runStart = 0; runStart < bytes.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && bytes[runEnd] == 0 && bytes[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    d7.f_2 buffer = new d7.f_2();
                    while (index < bytes.length) {
                        // At the chosen run, S(58) is called once and the whole run is skipped. If
                        // the run ends at byte 16 it is called a second time, because no following
                        // group will add the separator call.
                        if (index == longestRunOffset) {
                            buffer.S(58);
                            index += longestRunLength;
                            if (index == 16) {
                                buffer.S(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            buffer.S(58);
                        }
                        byte high = bytes[index];
                        byte[] sharedBytes = R6.b_2.a;
                        // Each group is rebuilt from its high and low byte. Masking with 0xff
                        // stops negative bytes from sign-extending; the 16-bit value goes to
                        // buffer.U.
                        buffer.U((high & 0xff) << 8 | bytes[index + 1] & 0xff);
                        index += 2;
                    }
                    return buffer.F();
                }
                // A length other than 16 or 4 is treated as impossible and raises an
                // AssertionError.
                if (bytes.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return address.getHostAddress();
            }
        } else {
            try {
                // IDN.toASCII throws IllegalArgumentException for names it cannot convert. The
                // catch below turns that into null.
                String ascii = IDN.toASCII(host);
                m5.j_2.d("toASCII(host)", ascii);
                Locale locale = Locale.US;
                m5.j_2.d("US", locale);
                String lowerCase = ascii.toLowerCase(locale);
                m5.j_2.d("this as java.lang.String).toLowerCase(locale)", lowerCase);
                // An empty ASCII form falls through to the final null. Otherwise a single rejected
                // character rejects the whole host.
                if (lowerCase.length() != 0) {
                    int length = lowerCase.length();
                    for (int i = 0; i < length; i++) {
                        char ch = lowerCase.charAt(i);
                        // A character is rejected when either m5.j_2.g comparison (against 31 and
                        // against 127) fails its bound, or when G6.m_2.r0 over the listed set
                        // returns anything but -1.
                        if (m5.j_2.g(ch, 31) <= 0 || m5.j_2.g(ch, 127) >= 0
                                || G6.m_2.r0(" #%/:?@[\\]", ch, 0, 6) != -1) {
                            return null;
                        }
                    }
                    return lowerCase;
                }
            } catch (IllegalArgumentException invalidName) {
                // Not a valid internationalized name: no canonical host.
            }
        }
        // Reached when parseIpv6 gives null, when the ASCII form is empty, or when IDN rejected
        // the name.
        return null;
    }

    /**
     * Adjusts the range packed in target after the range packed in deleted is removed, and packs
     * the result with O3.b_2.f. Both ends are read through G_2.e and G_2.d, and deleted lengths
     * through G_2.c. A deletion starting at or after the target's end leaves the target unchanged.
     */
    public static final long updateRangeAfterDelete(long target, long deleted) {
        int start = G_2.e(target);
        int end = G_2.d(target);
        int deletedLength;
        // The two ranges overlap only when each starts before the other ends. Touching ranges such
        // as target [2,5) and deleted [5,8) take neither branch and stay as they are.
        if (G_2.e(deleted) < G_2.d(target) && G_2.e(target) < G_2.d(deleted)) {
            // The deletion covers the target, so the target collapses to an empty range at the
            // deletion start. Target [4,6) with deleted [2,8) gives [2,2).
            if (G_2.e(deleted) <= G_2.e(target) && G_2.d(target) <= G_2.d(deleted)) {
                start = G_2.e(deleted);
                end = start;
            } else if (G_2.e(target) <= G_2.e(deleted) && G_2.d(deleted) <= G_2.d(target)) {
                deletedLength = G_2.c(deleted);
                end -= deletedLength;
            } else {
                // Partial overlap. Inside the overlap branch start is always below the deleted
                // end, so the choice rests on deletedStart > start. Target [5,10) with deleted
                // [8,12) cuts the tail, giving [5,8). Target [5,10) with deleted [3,7) moves start
                // to 3 and end to 10 - 4 = 6, giving [3,6).
                int deletedStart = G_2.e(deleted);
                if (start >= G_2.d(deleted) || deletedStart > start) {
                    end = G_2.e(deleted);
                } else {
                    start = G_2.e(deleted);
                    deletedLength = G_2.c(deleted);
                    end -= deletedLength;
                }
            }
        } else if (end > G_2.e(deleted)) {
            start -= G_2.c(deleted);
            deletedLength = G_2.c(deleted);
            end -= deletedLength;
        }
        return O3.b_2.f(start, end);
    }

    /**
     * Appends value to encoder as a label from the first K call, followed by a payload. The case
     * is chosen by r.q_2.k(value.B()). Arrays and maps recurse into this method, so nesting depth
     * is bounded by the call stack.
     */
    public static void writeIndexValue(j0 value, O3.b_2 encoder) {
        int typeOrder = r.q_2.k(value.B());
        int segmentIndex = 5;
        switch (typeOrder) {
            case 0:
                encoder.K(5);
                return;
            case 1:
                encoder.K(10);
                encoder.K(value.r() ? 1L : 0L);
                return;
            case 2:
                encoder.K(15);
                encoder.I(value.w());
                return;
            case 3:
                {
                    double number = value.u();
                    // NaN gets label 13 and no payload, so every NaN encodes the same way.
                    if (Double.isNaN(number)) {
                        encoder.K(13);
                        return;
                    }
                    encoder.K(15);
                    // In Java -0.0 == 0.0 is true, so this branch also catches positive zero. Both
                    // zeros are written as 0.0 and encode identically.
                    if (number == -0.0) {
                        encoder.I(0.0);
                        return;
                    }
                    encoder.I(number);
                    return;
                }
            case 4:
                {
                    T0_2 timestamp = value.A();
                    encoder.K(20);
                    encoder.K(timestamp.j());
                    encoder.K(timestamp.i());
                    return;
                }
            case 5:
                {
                    String text = value.z();
                    encoder.K(25);
                    encoder.L(text);
                    // String, bytes, array and plain map payloads each end with K(2L) after their
                    // content. The reference, point and special map cases do not.
                    encoder.K(2L);
                    return;
                }
            case 6:
                {
                    encoder.K(30);
                    com.google.protobuf.n_2 bytes = value.s();
                    // encoder.a_3 selects the writer methods. When it is 0, each byte and the
                    // closing pair go through writer.b and writer.d; otherwise they go through
                    // writer.c and writer.e.
                    switch (encoder.a_3) {
                        case 0:
                            {
                                O3.e_2 writer = encoder.b.a;
                                for (int i = 0; i < bytes.size(); i++) {
                                    writer.b(bytes.j(i));
                                }
                                writer.d((byte) 0);
                                writer.d((byte) 1);
                                break;
                            }
                        default:
                            {
                                O3.e_2 writer = encoder.b.a;
                                for (int i = 0; i < bytes.size(); i++) {
                                    writer.c(bytes.j(i));
                                }
                                writer.e((byte) 0);
                                writer.e((byte) 1);
                                break;
                            }
                    }
                    encoder.K(2L);
                    return;
                }
            case 7:
                {
                    String reference = value.y();
                    encoder.K(37);
                    R3.e_2 path = R3.m_2.j(reference);
                    int size = path.a.size();
                    // segmentIndex starts at 5, so the first five segments of the parsed path are
                    // not written. Each later segment gets label 60 followed by its text, and a
                    // path of five or fewer segments writes only label 37.
                    for (; segmentIndex < size; segmentIndex++) {
                        String segment = path.f(segmentIndex);
                        encoder.K(60);
                        encoder.L(segment);
                    }
                    return;
                }
            case 8:
                {
                    v4.b_2 point = value.v();
                    encoder.K(45);
                    encoder.I(point.i());
                    encoder.I(point.j());
                    return;
                }
            case 9:
                {
                    p4.b_2 array = value.q();
                    encoder.K(50);
                    for (j0 element : (List<j0>) array.a()) {
                        writeIndexValue(element, encoder);
                    }
                    encoder.K(2L);
                    return;
                }
            case 10:
                {
                    j0 sentinelValue = R3.o_2.a;
                    Object type = value.x().i().get("__type__");
                    // A map whose __type__ entry equals R3.o_2.d is written as the single label
                    // Integer.MAX_VALUE with no payload.
                    if (R3.o_2.d.equals(type)) {
                        encoder.K(Integer.MAX_VALUE);
                        return;
                    }
                    // A map accepted by R3.o_2.j gets label 53, then label 15 with the size taken
                    // from q().k() of its value entry, then the key value under label 25, then
                    // that entry recursively. No other entry of the map is written.
                    if (R3.o_2.j(value)) {
                        Map fields = value.x().i();
                        encoder.K(53);
                        int length = ((j0) fields.get("value")).q().k();
                        encoder.K(15);
                        encoder.K(length);
                        encoder.K(25);
                        encoder.L("value");
                        writeIndexValue((j0) fields.get("value"), encoder);
                        return;
                    }
                    p4.A_2 mapValue = value.x();
                    encoder.K(55);
                    // A plain map writes each key under label 25 followed by its value, in the
                    // iteration order of the map returned by i().
                    for (Map.Entry entry : (Set<Map.Entry>) mapValue.i().entrySet()) {
                        String key = (String) entry.getKey();
                        j0 entryValue = (j0) entry.getValue();
                        encoder.K(25);
                        encoder.L(key);
                        writeIndexValue(entryValue, encoder);
                    }
                    encoder.K(2L);
                    return;
                }
            // Any other type order throws, naming the type through l.s_2.m.
            default:
                throw new IllegalArgumentException("unknown index value type ".concat(l.s_2.m(value.B())));
        }
    }

    /**
     * Scrambles value by multiplying by -862048943, rotating left by 15 and multiplying by
     * 461845907. The products are formed as long and cast back to int, which keeps only the low 32
     * bits, exactly as int overflow would. 0 maps to 0.
     */
    public static int mixHash(int value) {
        return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
    }

    /**
     * Composable for a lazy list. It folds each parameter's change state into dirty and dirty1 and
     * skips when nothing changed. Otherwise it builds or reuses, in a fixed order, the item
     * provider, semantics state, coroutine scope, measure policy and beyond-bounds state, plus a
     * modifier when scrolling is enabled. It then hands them, with the modifier chain, to
     * c3.e_2.c.
     */
    public static final void lazyList(B0.r_2 modifier, Y.z_2 state, P_2 contentPadding, boolean isVertical, V.m_2 flingBehavior,
            boolean userScrollEnabled, B0.g_2 horizontalAlignment, X.i_2 verticalArrangement, B0.h_2 verticalAlignment,
            X.f_2 horizontalArrangement, l5.k_2 content, p0.p_2 composer, int changed, int changed1, int defaults) {
        composer.S(620764179);
        int dirty;
        // Each parameter owns a 3-bit slot. A slot the caller left at 0 is filled with 4 when
        // composer.f or composer.g returns true and with 2 otherwise. The slots are modifier 0x6,
        // state 0x30, contentPadding 0x180, the fixed false 0xc00, isVertical 0x6000,
        // flingBehavior 0x30000 and userScrollEnabled 0x180000.
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(isVertical) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.g(userScrollEnabled) ? 1048576 : 524288;
        }
        // The slot at 0xc00000 is always set to 6 without asking the composer.
        int dirtyAll = dirty | 0xc00000;
        int horizontalAlignmentDefault = defaults & 0x100;
        // Bits 0x100, 0x200, 0x400 and 0x800 of defaults mark horizontalAlignment,
        // verticalArrangement, verticalAlignment and horizontalArrangement as defaulted. A
        // defaulted slot is set to 6 without comparison, and its value becomes null below. The
        // last two slots live in dirty1, as does content at 0x180.
        if (horizontalAlignmentDefault != 0) {
            dirtyAll = dirty | 0x6c00000;
        } else if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.f(horizontalAlignment) ? 67108864 : 33554432;
        }
        int verticalArrangementDefault = defaults & 0x200;
        X.i_2 verticalArrangementValue = verticalArrangement;
        if (verticalArrangementDefault != 0) {
            dirtyAll |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirtyAll |= composer.f(verticalArrangement) ? 536870912 : 268435456;
        }
        int verticalAlignmentDefault = 0x400 & defaults;
        int dirty1;
        B0.h_2 verticalAlignmentValue = verticalAlignment;
        if (verticalAlignmentDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.f(verticalAlignment) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int horizontalArrangementDefault = defaults & 0x800;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.f(horizontalArrangement) ? 32 : 16;
        }
        int dirty1All = (changed1 & 0x180) == 0 ? dirty1 | (composer.h(content) ? 256 : 128) : dirty1;
        B0.g_2 horizontalAlignmentValue;
        X.f_2 horizontalArrangementValue;
        // 0x12492493 keeps bit 0 and the 2-bit of every 3-bit slot. Equality with 306783378 means
        // bit 0 is clear and no slot reads 4. If dirty1 passes the same test and composer.x() is
        // true, composer.L() replaces the body, and the incoming argument values are kept for the
        // restart scope.
        if ((dirtyAll & 0x12492493) == 306783378 && (dirty1All & 0x93) == 146 && composer.x()) {
            composer.L();
            horizontalAlignmentValue = horizontalAlignment;
            horizontalArrangementValue = horizontalArrangement;
        } else {
            B0.g_2 resolvedHorizontalAlignment;
            if (horizontalAlignmentDefault != 0) {
                resolvedHorizontalAlignment = null;
            } else {
                resolvedHorizontalAlignment = horizontalAlignment;
            }
            if (verticalArrangementDefault != 0) {
                verticalArrangementValue = null;
            }
            if (verticalAlignmentDefault != 0) {
                verticalAlignmentValue = null;
            }
            if (horizontalArrangementDefault != 0) {
                horizontalArrangementValue = null;
            } else {
                horizontalArrangementValue = horizontalArrangement;
            }
            // stateBits moves state's slot down to 0xe. providerBits also brings the content slot
            // of dirty1 into 0x70.
            int stateBits = dirtyAll >> 3 & 0xe;
            int providerBits = stateBits | dirty1All >> 3 & 0x70;
            V_2 latestContent = p0.d_2.M(content, composer);
            boolean alwaysTrue = true;
            // The provider key counts as changed when state's slot reads 4. It is also changed
            // when the slot is 0 (its 0xe bits XOR 6 exceed 4) and composer.f(state) returns true.
            // Slots of 2 or 6 count as unchanged. Every later remember key follows this same
            // pattern.
            int providerInvalid = (providerBits & 0xe ^ 6) > 4 && composer.f(state) || (providerBits & 6) == 4 ? 1 : 0;
            Object rememberedProvider = composer.G();
            p0.P_2 empty = p0.l_2.a;
            // Only state's slot is tested, so a new content lambda alone does not rebuild the
            // provider; content reaches it through latestContent. A rebuild also happens when G()
            // returns the p0.l_2.a marker, meaning nothing is stored yet.
            if (providerInvalid != 0 || rememberedProvider == empty) {
                Y.c_2 itemBounds = new Y.c_2();
                itemBounds.a = p0.d_2.I(Integer.MAX_VALUE);
                itemBounds.b = p0.d_2.I(Integer.MAX_VALUE);
                p0.P_2 policy = p0.P_2.f;
                Y.m_2 contentLambda = new Y.m_2(latestContent, 0);
                U2.b_2 snapshotState = E0_2.a;
                Class<L0_2> ownerClass = L0_2.class;
                p0.C_2 contentState = new p0.C_2(contentLambda, policy);
                T.p_2 providerLambda = new T.p_2(contentState, state, itemBounds, 3);
                p0.C_2 providerState = new p0.C_2(providerLambda, policy);
                rememberedProvider = new M6.i_2(0, 1, ownerClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composer.a0(rememberedProvider);
            }
            r_2 itemProvider = (r_2) rememberedProvider;
            int semanticsBits = stateBits | dirtyAll >> 9 & 0x70;
            // The semantics state is keyed on state and on isVertical. isVertical's slot is moved
            // into 0x70 by shifting dirtyAll right by 9.
            int stateChanged = (semanticsBits & 0xe ^ 6) > 4 && composer.f(state) || (semanticsBits & 6) == 4 ? 1 : 0;
            int semanticsInvalid = ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.g(isVertical) || (semanticsBits & 0x30) == 32 ? 1 : 0) | stateChanged;
            Object rememberedSemantics = composer.G();
            if (semanticsInvalid != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new Y.d_2(state, isVertical);
                composer.a0(rememberedSemantics);
            }
            Y.d_2 semanticState = (Y.d_2) rememberedSemantics;
            Object rememberedScope = composer.G();
            // The coroutine scope has no key. It is created once through p0.d_2.y and kept inside
            // a p0.w for as long as this call site stays in composition.
            if (rememberedScope == empty) {
                M6.c_2 newScope = p0.d_2.y(composer);
                p0.w scopeHolder = new p0.w(newScope);
                composer.a0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            M6.c_2 coroutineScope = ((p0.w) rememberedScope).a;
            I0.A_2 graphicsContext = (I0.A_2) composer.k(k0.e);
            boolean notInspecting = !(Boolean) composer.k(k0.t);
            int shiftedDirty = dirtyAll >> 6;
            int shiftedDirty1 = dirty1All << 21;
            int reverseLayoutBits = dirtyAll & 0x1c00;
            // policyBits lines up the measure-policy keys in one word: state 0x70, contentPadding
            // 0x380, the fixed false 0x1c00, isVertical 0xe000, horizontalAlignment 0x380000,
            // verticalAlignment 0x1c00000, horizontalArrangement 0xe000000 and verticalArrangement
            // 0x70000000. flingBehavior and userScrollEnabled take no part in it.
            int policyBits = dirtyAll & 0xfff0 | shiftedDirty & 0x70000 | shiftedDirty & 0x380000 | shiftedDirty1 & 0x1c00000
                    | shiftedDirty1 & 0xe000000 | dirtyAll & 0x70000000;
            boolean stateOrPaddingChanged = ((policyBits & 0x70 ^ 0x30) > 32 && composer.f(state) || (policyBits & 0x30) == 32)
                    | ((policyBits & 0x380 ^ 0x180) > 256 && composer.f(contentPadding) || (policyBits & 0x180) == 256)
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.g(false) || (policyBits & 0xc00) == 2048);
            boolean layoutChanged = ((policyBits & 0xe000 ^ 0x6000) > 16384 && composer.g(isVertical) || (policyBits & 0x6000) == 16384)
                    | stateOrPaddingChanged
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.f(resolvedHorizontalAlignment) || (policyBits & 0x180000) == 1048576)
                    | ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.f(verticalAlignmentValue) || (policyBits & 0xc00000) == 8388608)
                    | ((policyBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.f(horizontalArrangementValue) || (policyBits & 0x6000000) == 67108864);
            // graphicsContext and notInspecting are passed to composer.f and composer.g on every
            // pass, because | does not short-circuit. Either one returning true rebuilds the
            // measure policy.
            boolean measurePolicyInvalid = ((policyBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.f(verticalArrangementValue)
                    || (policyBits & 0x30000000) == 536870912)
                    | layoutChanged | composer.f(graphicsContext) | composer.g(notInspecting);
            Object rememberedMeasurePolicy = composer.G();
            horizontalAlignmentValue = resolvedHorizontalAlignment;
            if (measurePolicyInvalid || rememberedMeasurePolicy == empty) {
                rememberedMeasurePolicy = new Y.p_2(state, isVertical, contentPadding, itemProvider, verticalArrangementValue,
                        horizontalArrangementValue, notInspecting, coroutineScope, graphicsContext, resolvedHorizontalAlignment,
                        verticalAlignmentValue);
                composer.a0(rememberedMeasurePolicy);
            }
            l5.n_2 measurePolicy = (l5.n_2) rememberedMeasurePolicy;
            // The orientation chosen here feeds both the layout modifier and the scroll modifiers
            // below.
            X_2 orientation = isVertical ? X_2.Vertical : X_2.Horizontal;
            B0.r_2 layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(modifier.f(state.l).f(state.m), itemProvider,
                    semanticState, orientation, userScrollEnabled);
            int beyondBoundsBits = stateBits | dirtyAll >> 18 & 0x70;
            int beyondBoundsInvalid = ((beyondBoundsBits & 0xe ^ 6) > 4 && composer.f(state) || (beyondBoundsBits & 6) == 4 ? 1 : 0)
                    | ((beyondBoundsBits & 0x70 ^ 0x30) > 32 && composer.d(0) ? 1 : 0);
            Object rememberedBeyondBounds = composer.G();
            if (beyondBoundsInvalid != 0 || rememberedBeyondBounds == empty) {
                rememberedBeyondBounds = new Y.f_2(state);
                composer.a0(rememberedBeyondBounds);
            }
            Y.f_2 beyondBoundsState = (Y.f_2) rememberedBeyondBounds;
            u1.k_2 layoutDirection = (u1.k_2) composer.k(k0.l);
            int beyondBoundsDirty = 0x200 | reverseLayoutBits | dirtyAll & 0x380000;
            // The two branches open composer.Q with different keys and close with
            // composer.p(false). So the remembered Z.o_2 exists only while userScrollEnabled is
            // true. It is rebuilt when composer.f reports a change in beyondBoundsState, state.o,
            // layoutDirection or orientation.
            if (!userScrollEnabled) {
                composer.Q(-1890658823);
                composer.p(false);
            } else {
                composer.Q(-1890632411);
                boolean beyondBoundsStateChanged = composer.f(beyondBoundsState);
                T0.h_2 beyondBoundsInfo = state.o;
                boolean beyondBoundsChanged = beyondBoundsStateChanged | composer.f(beyondBoundsInfo)
                        | (((beyondBoundsDirty & 0x1c00 ^ 0xc00) <= 2048 || !composer.g(false)) && (beyondBoundsDirty & 0xc00) != 2048 ? false : alwaysTrue)
                        | composer.f(layoutDirection) | composer.f(orientation);
                Object rememberedModifier = composer.G();
                if (beyondBoundsChanged || rememberedModifier == empty) {
                    rememberedModifier = new Z.o_2(beyondBoundsState, beyondBoundsInfo, layoutDirection, orientation);
                    composer.a0(rememberedModifier);
                }
                layoutModifier = layoutModifier.f((Z.o_2) rememberedModifier);
                composer.p(false);
            }
            // The layout receives the item provider, the modifier chain extended by state.n.i and
            // by c3.e_2.F, then state.p and the measure policy. c3.e_2.F receives orientation,
            // userScrollEnabled, flingBehavior and state.g.
            c3.e_2.c(itemProvider, c3.e_2.F(layoutModifier.f(state.n.i), state, orientation, userScrollEnabled, flingBehavior, state.g, composer),
                    state.p, measurePolicy, composer, 0);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart scope stores every argument together with the caller's original changed,
            // changed1 and defaults, not the computed dirty words. After a skip, the alignment and
            // arrangement values stored are the incoming ones; otherwise they are the resolved
            // ones, null where defaulted.
            restartScope.d = new Y.n_2(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, horizontalAlignmentValue,
                    verticalArrangementValue, verticalAlignmentValue, horizontalArrangementValue, content, changed, changed1, defaults);
        }
    }

    /**
     * Builds a d6.b_2 from the package constant d6.h_2.h and the short name d6.e_2.e(name).
     * baseClassId, thirdPackageClassId and secondPackageClassId differ only in taking d6.h_2.a, c
     * and b instead.
     */
    public static final d6.b_2 eighthPackageClassId(String name) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.c_2 packageName = d6.h_2.h;
        d6.e_2 shortName = d6.e_2.e(name);
        return new d6.b_2(packageName, shortName);
    }

    public static final d6.b_2 baseClassId(String name) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.c_2 packageName = d6.h_2.a;
        d6.e_2 shortName = d6.e_2.e(name);
        return new d6.b_2(packageName, shortName);
    }

    public static final d6.b_2 thirdPackageClassId(String name) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.c_2 packageName = d6.h_2.c;
        d6.e_2 shortName = d6.e_2.e(name);
        return new d6.b_2(packageName, shortName);
    }

    /**
     * Swaps keys and values of map in place. The inverted entries go into a new LinkedHashMap
     * sized from the entries and never below 16; map is then cleared and refilled, keeping
     * encounter order. Equal values collapse: {a=1, b=1} becomes {1=b}, the later key winning
     * while 1 keeps its first position.
     */
    public static final void invertMap(LinkedHashMap map) {
        Iterable entries = (Iterable) map.entrySet();
        int expectedSize = Y4.y_2.F(Y4.o_2.S(entries, 10));
        int capacity = expectedSize < 16 ? 16 : expectedSize;
        Map inverted = new LinkedHashMap<>(capacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Object key = entry.getKey();
            inverted.put(entry.getValue(), key);
        }
        map.clear();
        map.putAll(inverted);
    }

    public static final d6.b_2 classIdWithSuffix(d6.e_2 name) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.b_2 suffixSource = d6.h_2.l;
        d6.c_2 packageName = suffixSource.a;
        // The package comes from d6.h_2.l. The short name is name.c() followed by the text of that
        // id's f().c(), so the suffix is always taken from d6.h_2.l.
        d6.e_2 shortName = d6.e_2.e(name.c().concat(suffixSource.f().c()));
        return new d6.b_2(packageName, shortName);
    }

    public static final d6.b_2 secondPackageClassId(String name) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.c_2 packageName = d6.h_2.b;
        d6.e_2 shortName = d6.e_2.e(name);
        return new d6.b_2(packageName, shortName);
    }

    /**
     * A non-Class type prints its own toString, and a non-array class its name. For an array, the
     * sequence from F6.m_2.k0(type, D_2.B) is walked to its last element. That element's class
     * name is followed by the [] text G6.t_2.e0 builds from F6.m_2.g0 of the same sequence. An
     * empty sequence throws NoSuchElementException.
     */
    public static final String typeToString(Type type) {
        if (type instanceof Class) {
            Class javaClass = (Class) type;
            if (javaClass.isArray()) {
                F6.k_2 components = F6.m_2.k0(type, D_2.B);
                StringBuilder builder = new StringBuilder();
                Iterator iterator = components.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Sequence is empty.");
                }
                Object last = iterator.next();
                while (iterator.hasNext()) {
                    last = iterator.next();
                }
                return builder.append(((Class) last).getName()).append(G6.t_2.e0(F6.m_2.g0(components), "[]")).toString();
            }
            return javaClass.getName();
        }
        return type.toString();
    }

    public static final d6.b_2 unsignedClassId(d6.b_2 classId) {
        d6.c_2 basePackage = d6.h_2.a;
        d6.c_2 packageName = d6.h_2.a;
        // The short name is U placed before classId.f().c(). The package is always d6.h_2.a,
        // whatever package classId had.
        d6.e_2 shortName = d6.e_2.e("U".concat(classId.f().c()));
        return new d6.b_2(packageName, shortName);
    }

    /**
     * Worked cases with start 2 and end 5. Forward, value 3 gives 1 (value - start). Reversed,
     * value 1 gives 1, since it is below end - start. Reversed, value 4 gives 2. An empty range
     * (start >= end) gives 0 when reversed and end - start otherwise.
     */
    public static final int computeOffset(int value, int start, int end, boolean reversed) {
        if (start >= end) {
            if (reversed) {
                return 0;
            }
            return end - start;
        }
        if (!reversed ? start <= value : end - start > value) {
            if (!reversed) {
                return value - start;
            }
        } else {
            if (reversed ? start > value : end - start <= value) {
                if (!reversed) {
                    return 0;
                }
                return end - start;
            }
            if (reversed) {
                return value - start;
            }
        }
        return value;
    }

    /**
     * Converts a Kotlin type, cast to w0_2, into a java.lang.reflect.Type. A v_2 classifier
     * becomes a B_2. A c_2 class becomes its Java class, through F6.n_2.A when boxed and F6.n_2.z
     * otherwise. Any other classifier throws UnsupportedOperationException. With type arguments, a
     * non-array class becomes a parameterized type.
     */
    public static final Type computeJavaType(v5.a_2 kType, boolean boxed) {
        w0_2 typeImpl = (w0_2) kType;
        d_2 classifier = typeImpl.c();
        if (classifier instanceof v_2) {
            return new B_2((v_2) classifier);
        }
        if (!(classifier instanceof c_2)) {
            throw new UnsupportedOperationException("Unsupported type classifier: " + typeImpl);
        }
        c_2 kClass = (c_2) classifier;
        Type type;
        Class javaClass;
        if (boxed) {
            javaClass = F6.n_2.A(kClass);
            type = javaClass;
        } else {
            javaClass = F6.n_2.z(kClass);
            type = javaClass;
        }
        List arguments = typeImpl.b();
        if (!arguments.isEmpty()) {
            if (!javaClass.isArray()) {
                return createParameterizedType(javaClass, arguments);
            }
            // For an array of non-primitive elements, the variance of the single projection
            // decides. Mapped values -1 and 1 keep the plain array class. Values 2 and 3 compute
            // the element type unboxed and wrap it in a_2 only when it is not a plain Class.
            // Anything else throws. Arrays of primitives ignore their arguments.
            if (!javaClass.getComponentType().isPrimitive()) {
                x_2 projection = (x_2) Y4.n_2.x0(arguments);
                if (projection == null) {
                    throw new IllegalArgumentException("kotlin.Array must have exactly one type argument: " + typeImpl);
                }
                y_2 variance = projection.a;
                int mapped;
                if (variance == null) {
                    mapped = -1;
                } else {
                    mapped = C_2.$SwitchMap$s5$y_2[variance.ordinal()];
                }
                if (mapped != -1 && mapped != 1) {
                    if (mapped != 2 && mapped != 3) {
                        throw new B3.n_2();
                    }
                    w0_2 argumentType = projection.b;
                    m5.j_2.b(argumentType);
                    Type elementType = computeJavaType(argumentType, false);
                    if (!(elementType instanceof Class)) {
                        type = new a_2(elementType);
                    }
                }
            }
        }
        return type;
    }

    /**
     * Ordinals 0, 1 and 2 map to INV, IN and OUT. Any other ordinal throws B3.n_2.
     */
    public static final x6.j_2 toVariance(Z_2 variance) {
        int ordinal = variance.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new B3.n_2();
                }
                return x6.j_2.OUT;
            }
            return x6.j_2.IN;
        }
        return x6.j_2.INV;
    }

    /**
     * Builds an A_2 from the class, an owner and the converted arguments. A top-level class gets a
     * null owner, and a static nested class gets its declaring class as a plain owner.
     */
    public static final A_2 createParameterizedType(Class javaClass, List arguments) {
        Class ownerClass = javaClass.getDeclaringClass();
        if (ownerClass == null) {
            ArrayList typeArguments = new ArrayList<>(Y4.o_2.S(arguments, 10));
            Iterator iterator = arguments.iterator();
            while (iterator.hasNext()) {
                typeArguments.add(projectionToJavaType((x_2) iterator.next()));
            }
            return new A_2(javaClass, null, typeArguments);
        }
        if (Modifier.isStatic(javaClass.getModifiers())) {
            ArrayList typeArguments = new ArrayList<>(Y4.o_2.S(arguments, 10));
            Iterator iterator = arguments.iterator();
            while (iterator.hasNext()) {
                typeArguments.add(projectionToJavaType((x_2) iterator.next()));
            }
            return new A_2(javaClass, ownerClass, typeArguments);
        }
        // Inner class: the trailing arguments belong to the enclosing class.
        int ownParameterCount = javaClass.getTypeParameters().length;
        // For Outer<A>.Inner<B> the list arrives as [B, A]. Inner has one type parameter, so it
        // keeps [B], and the recursive call builds the Outer owner from [A].
        A_2 ownerType = createParameterizedType(ownerClass, arguments.subList(ownParameterCount, arguments.size()));
        Iterable ownArguments = arguments.subList(0, ownParameterCount);
        ArrayList typeArguments = new ArrayList<>(Y4.o_2.S(ownArguments, 10));
        for (x_2 projection : (Iterable<x_2>) ownArguments) {
            typeArguments.add(projectionToJavaType(projection));
        }
        return new A_2(javaClass, ownerType, typeArguments);
    }

    /**
     * Parses input from pos to limit as IPv6 into 16 bytes and returns InetAddress.getByAddress of
     * them, or null for malformed input. Trace for 1::2: group 1 fills bytes 0-1, then :: sets
     * byteIndex and compressionStart to 4. Group 2 fills bytes 4-5. Finally bytes 4-5 move to
     * 14-15 and bytes 4 through 13 are cleared.
     */
    public static final InetAddress parseIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int byteIndex = 0;
            int compressionStart = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A full array with text still left means more than eight groups, so the input is
                // rejected.
                if (byteIndex == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // A second :: is rejected. byteIndex advances by 2 first, so :: always stands for
                // at least one zero group. A :: at the very end stops the loop.
                if (afterColons <= limit && G6.t_2.h0(pos, input, "::", false)) {
                    if (compressionStart != -1) {
                        return null;
                    }
                    byteIndex += 2;
                    compressionStart = byteIndex;
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Before the first group, no separator is expected. After it, a single-colon
                    // separator is consumed, and a dot instead switches to the dotted IPv4 tail.
                    if (byteIndex != 0) {
                        if (!G6.t_2.h0(pos, input, ":", false)) {
                            if (G6.t_2.h0(pos, input, ".", false)) {
                                // Embedded IPv4 suffix replaces the last group.
                                int addressOffset;
                                // The IPv4 tail is reparsed from the start of the group just read,
                                // overwriting those two bytes, and must fill exactly four bytes.
                                // Each octet needs at least one digit and is built in base 10. It
                                // fails above 255 or with a leading zero, as in 01.
                                int suffixStart = addressOffset = byteIndex - 2;
                                int digitsEnd;
                                for (; groupOffset < limit; groupOffset = digitsEnd) {
                                    if (addressOffset == 16) {
                                        return null;
                                    }
                                    if (addressOffset != suffixStart) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (digitsEnd = groupOffset; digitsEnd < limit; digitsEnd++) {
                                        char ch = input.charAt(digitsEnd);
                                        if (m5.j_2.g(ch, 48) < 0 || m5.j_2.g(ch, 57) > 0) {
                                            break;
                                        }
                                        if (octet == 0 && groupOffset != digitsEnd) {
                                            return null;
                                        }
                                        octet = octet * 10 + ch - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (digitsEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[addressOffset] = (byte) octet;
                                    addressOffset++;
                                }
                                // Exactly four octets end the address with byteIndex past them.
                                // Fewer octets reach the null below, and a fifth hits the
                                // addressOffset == 16 check.
                                if (addressOffset == byteIndex + 2) {
                                    byteIndex += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                // A group takes characters until R6.b_2.r returns -1, shifting 4 bits per
                // character. It must be 1 to 4 characters long, so its value fits in 16 bits and
                // splits into a high and a low byte.
                int groupValue = 0;
                for (pos = groupOffset; pos < limit; pos++) {
                    int hexDigit = R6.b_2.r(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = byteIndex + 1;
                address[byteIndex] = (byte) (0xff & groupValue >>> 8);
                byteIndex += 2;
                address[lowIndex] = (byte) (groupValue & 0xff);
            }
            // Fewer than 16 bytes are valid only after a ::. tailLength is the number of bytes
            // written after it.
            if (byteIndex != 16) {
                if (compressionStart == -1) {
                    return null;
                }
                int tailLength = byteIndex - compressionStart;
                System.arraycopy(address, compressionStart, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compressionStart, 16 - byteIndex + compressionStart, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the shared TaskExecutor, created with argument 0 on first use. The unlocked check
     * returns an existing instance without locking. The second check, inside synchronized, stops a
     * thread that waited on the lock from building another instance.
     */
    public static TaskExecutor getTaskExecutor() {
        if (TaskExecutor.instance != null) {
            return TaskExecutor.instance;
        }
        synchronized (TaskExecutor.class) {
            if (TaskExecutor.instance == null) {
                TaskExecutor.instance = new TaskExecutor(0);
            }
        }
        return TaskExecutor.instance;
    }

    /**
     * Null variance returns the constant F_2.c. Ordinal 0 returns the type itself, ordinal 1 an
     * F_2 holding it in the second position, and ordinal 2 an F_2 holding it in the first. Other
     * ordinals throw. Boxing is requested because Java type arguments cannot be primitive.
     */
    public static final Type projectionToJavaType(x_2 projection) {
        y_2 variance = projection.a;
        if (variance == null) {
            return F_2.c;
        }
        w0_2 type = projection.b;
        m5.j_2.b(type);
        int ordinal = variance.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new B3.n_2();
                }
                return new F_2(computeJavaType(type, true), null);
            }
            return new F_2(null, computeJavaType(type, true));
        }
        return computeJavaType(type, true);
    }

    /**
     * Returns the last value a progression from start by step reaches without passing end. If
     * start is already past end in the step's direction, end is returned. Remainders are forced
     * into 0 to |step|-1, so negative bounds work. Step 3 from 0 to 10: end mod 3 is 1 and start
     * mod 3 is 0, giving 9; from 1 to 10 the result is 10.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endPositive = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int difference = (endPositive - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (difference < 0 ? difference + step : difference);
            }
        } else {
            // A zero step throws. A negative step is mirrored: from 10 down to 0 by -3, start mod
            // 3 is 1 and end mod 3 is 0, so the result is 0 + 1 = 1, the last of 10, 7, 4, 1.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startPositive = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int difference = (startPositive - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                return (difference < 0 ? difference + negatedStep : difference) + end;
            }
        }
        return end;
    }

    /**
     * Property-delegate style reader. After the m5.j_2.e calls on both arguments it returns
     * holder.b(); property does not affect the result.
     */
    public static final Object getValue(t6.m_2 holder, u_2 property) {
        m5.j_2.e("<this>", holder);
        m5.j_2.e("p", property);
        return holder.b();
    }

    /**
     * Same two-check pattern as getTaskExecutor, for DispatcherHolder with its no-argument
     * constructor.
     */
    public static DispatcherHolder getDispatcherHolder() {
        if (DispatcherHolder.instance != null) {
            return DispatcherHolder.instance;
        }
        synchronized (DispatcherHolder.class) {
            if (DispatcherHolder.instance == null) {
                DispatcherHolder.instance = new DispatcherHolder();
            }
        }
        return DispatcherHolder.instance;
    }

    /**
     * Same pattern, locking on AppUtils and storing a MainHandler around a Handler bound to
     * Looper.getMainLooper(), so runnables posted to that Handler run on the main thread.
     */
    public static MainHandler getMainHandler() {
        if (AppUtils.sharedInstance != null) {
            return AppUtils.sharedInstance;
        }
        synchronized (AppUtils.class) {
            if (AppUtils.sharedInstance == null) {
                AppUtils.sharedInstance = new MainHandler(new Handler(Looper.getMainLooper()));
            }
        }
        return AppUtils.sharedInstance;
    }

    public static final boolean permitsRequestBody(String method) {
        m5.j_2.e("method", method);
        // Only the exact, case-sensitive names GET and HEAD return false. Every other string,
        // including get, returns true.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Hashes the certificate's encoded public key with SHA-256 and returns sha256/ followed by
     * d7.i_2(hash).a(). The key bytes are checked with u3.b_2.h and copied with Y4.l_2.o0; the
     * digest reads keyBytes.b() bytes of that copy. MessageDigest.getInstance throws
     * NoSuchAlgorithmException where SHA-256 is missing.
     */
    public static String sha256Pin(X509Certificate certificate) throws NoSuchAlgorithmException {
        d7.i_2 emptyBytes = d7.i_2.f;
        byte[] encoded = certificate.getPublicKey().getEncoded();
        m5.j_2.d("publicKey.encoded", encoded);
        int length = encoded.length;
        u3.b_2.h(encoded.length, 0, length);
        byte[] keyCopy = Y4.l_2.o0(0, length, encoded);
        d7.i_2 keyBytes = new d7.i_2(keyCopy);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(keyCopy, 0, keyBytes.b());
        byte[] hash = digest.digest();
        m5.j_2.b(hash);
        return "sha256/" + new d7.i_2(hash).a();
    }

    /**
     * Returns a new H_2 in which each null or marker-valued attribute of style is replaced by a
     * default. Null fields take a fixed default object. Sizes and spacings are replaced when
     * androidx.work.A_2.G is true, background when it is 16L, textAlign (becomes 5) and hyphens
     * (becomes 1) when Integer.MIN_VALUE, and lineBreak when 0. spanStyle.o, paragraph fields e
     * and f, and style.c pass through unchanged.
     */
    public static final H_2 resolveDefaults(H_2 style, u1.k_2 direction) {
        Object defaultStyle = H_2.d;
        i1.A_2 spanStyle = style.a;
        t1.m_2 defaultForeground = i1.B_2.d;
        t1.m_2 foreground = spanStyle.a;
        t1.m_2 resolvedForeground = foreground.equals(t1.l_2.a) ? i1.B_2.d : foreground;
        long fontSize = spanStyle.b;
        long resolvedFontSize = androidx.work.A_2.G(fontSize) ? i1.B_2.a_3 : fontSize;
        n1.k_2 fontWeight = spanStyle.c;
        n1.k_2 resolvedFontWeight = fontWeight == null ? n1.k_2.d : fontWeight;
        n1.i_2 fontStyle = spanStyle.d;
        int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
        n1.i_2 resolvedFontStyle = new n1.i_2(fontStyleValue);
        n1.j_2 fontSynthesis = spanStyle.e;
        int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.a : 1;
        n1.j_2 resolvedFontSynthesis = new n1.j_2(fontSynthesisValue);
        n1.q_2 fontFamily = spanStyle.f;
        n1.q_2 resolvedFontFamily = fontFamily == null ? n1.q_2.a : fontFamily;
        String featureSettings = spanStyle.g;
        String resolvedFeatureSettings = featureSettings == null ? "" : featureSettings;
        long letterSpacing = spanStyle.h;
        if (androidx.work.A_2.G(letterSpacing)) {
            letterSpacing = i1.B_2.b;
        }
        t1.a_2 baselineShift = spanStyle.i;
        float shift = baselineShift != null ? baselineShift.a : 0.0F;
        t1.a_2 resolvedBaselineShift = new t1.a_2(shift);
        t1.n_2 geometricTransform = spanStyle.j;
        t1.n_2 resolvedTransform = geometricTransform == null ? t1.n_2.c : geometricTransform;
        p1.b_2 localeList = spanStyle.k;
        // A null locale list comes from the cache on p1.c_2.a, filled from
        // LocaleList.getDefault(). Under the lock, the cache is rebuilt only when it is empty or
        // the platform list is a different object, compared with != rather than equals.
        if (localeList == null) {
            p1.b_2 emptyLocales = p1.b_2.d;
            U2.b_2 localeCache = p1.c_2.a;
            localeCache.getClass();
            LocaleList platformLocales = LocaleList.getDefault();
            synchronized ((R2.i_2) localeCache.f) {
                localeList = (p1.b_2) localeCache.b;
                if (localeList == null || platformLocales != (LocaleList) localeCache.d) {
                    int size = platformLocales.size();
                    ArrayList locales = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        Locale locale = platformLocales.get(i);
                        locales.add(new p1.a_2(locale));
                    }
                    localeList = new p1.b_2(locales);
                    localeCache.d = platformLocales;
                    localeCache.b = localeList;
                }
            }
        }
        long background = spanStyle.l;
        long resolvedBackground = background == 16L ? i1.B_2.c : background;
        t1.j_2 decoration = spanStyle.m;
        t1.j_2 resolvedDecoration = decoration == null ? t1.j_2.b : decoration;
        I0.P_2 shadow = spanStyle.n;
        I0.P_2 resolvedShadow = shadow == null ? I0.P_2.d : shadow;
        K0.e_2 drawStyle = spanStyle.p;
        K0.e_2 resolvedDrawStyle = drawStyle == null ? K0.g_2.a : drawStyle;
        i1.u_2 platformStyle = spanStyle.o;
        i1.A_2 resolvedSpanStyle = new i1.A_2(resolvedForeground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle,
                resolvedFontSynthesis, resolvedFontFamily, resolvedFeatureSettings, letterSpacing, resolvedBaselineShift,
                resolvedTransform, localeList, resolvedBackground, resolvedDecoration, resolvedShadow, platformStyle, resolvedDrawStyle);
        int defaultParagraphValue = i1.s_2.b;
        i1.r_2 paragraphStyle = style.b;
        int textAlign = paragraphStyle.a;
        if (textAlign == Integer.MIN_VALUE) {
            textAlign = 5;
        }
        int textDirection = paragraphStyle.b;
        // textDirection values 3 and Integer.MIN_VALUE are resolved from direction. Ordinal 0
        // gives 4 or 1 respectively, and ordinal 1 gives 5 or 2. Any other ordinal throws B3.n_2,
        // and any other textDirection is kept.
        if (textDirection == 3) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                textDirection = 4;
            } else {
                if (ordinal != 1) {
                    throw new B3.n_2();
                }
                textDirection = 5;
            }
        } else if (textDirection == Integer.MIN_VALUE) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                textDirection = 1;
            } else {
                if (ordinal != 1) {
                    throw new B3.n_2();
                }
                textDirection = 2;
            }
        }
        long lineHeight = paragraphStyle.c;
        long resolvedLineHeight = androidx.work.A_2.G(lineHeight) ? i1.s_2.a : lineHeight;
        t1.o_2 textIndent = paragraphStyle.d;
        t1.o_2 resolvedTextIndent = textIndent == null ? t1.o_2.c : textIndent;
        int lineBreak = paragraphStyle.g;
        int resolvedLineBreak = lineBreak == 0 ? t1.e_2.b : lineBreak;
        int hyphens = paragraphStyle.h;
        int resolvedHyphens = hyphens == Integer.MIN_VALUE ? 1 : hyphens;
        t1.p_2 textMotion = paragraphStyle.i;
        t1.p_2 resolvedTextMotion = textMotion == null ? t1.p_2.c : textMotion;
        i1.t_2 platformParagraph = paragraphStyle.e;
        t1.g_2 lineHeightStyle = paragraphStyle.f;
        i1.r_2 resolvedParagraphStyle = new i1.r_2(textAlign, textDirection, resolvedLineHeight, resolvedTextIndent, platformParagraph,
                lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedTextMotion);
        i1.v_2 platformStyleHolder = style.c;
        return new H_2(resolvedSpanStyle, resolvedParagraphStyle, platformStyleHolder);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
