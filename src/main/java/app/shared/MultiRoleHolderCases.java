package app.shared;

// The other roles R8 merged into MultiRoleHolder (camera, kotlin-reflect type checker, view
// matrices, callbacks, ...). Nothing in the tree constructs these kinds; moved here unchanged
// from MultiRoleHolder.java and kept out of the build.

import B5.V_2;
import Z0.s0_2;
import a1.M_2;
import a1.e0_2;
import android.graphics.Matrix;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.M0_2;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import r.U_2;
import u6.F_2;
import u6.K_2;
import u6.L_2;
import u6.O_2;
import u6.Y_2;
import y.N_2;

final class MultiRoleHolderCases {

    /**
     * Stores kind and both slots exactly as passed; the trailing boolean only gives this signature
     * a different shape from the (Object, int, Object) constructor below.
     */
    public MultiRoleHolder(int kind, Object second, Object first, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public MultiRoleHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

	/**
	 * Slots are chosen by kind: 9 gets a SparseIntArray plus the R2.d_2.d defaults, 14 two
	 * LinkedHashMaps, 11 two w2.s_2(11) sets used by hasEntries, updateRecentItem and
	 * containsItem, and any other kind, for example 5, falls to the default.
	 */
	public MultiRoleHolder(int kind) {
		this.kind = kind;
        switch (kind) {
            case 9:
                R2.d_2 defaults = R2.d_2.d;
                this.first = new SparseIntArray();
                this.second = defaults;
                return;
            case 14:
                this.first = new LinkedHashMap<>();
                this.second = new LinkedHashMap<>();
                return;
            case 11:
                this.first = new w2.s_2(11);
                this.second = new w2.s_2(11);
                return;
            default:
                // Both maps are synchronized wrappers because notifyCallbacks locks on each map
                // while copying it, and their keys are weakly held as WeakHashMap does.
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
        }
	}

    /**
     * Kind 17, used by filterSupportedSizes: first comes from the u.k_2.a lookup and may be null,
     * which that method checks; second wraps the camera id, whose field b is later compared with
     * "0" and "1".
     */
    public MultiRoleHolder(String cameraId) {
        this.kind = 17;
        this.first = (u.n_2) u.k_2.a.k(u.n_2.class);
        this.second = new B5.A_2(cameraId, false, 6);
    }

    /**
     * Kind 13 for s0: the substitutions map may be null and is then skipped, while equalityAxioms
     * is consulted on every s0 call.
     */
    public MultiRoleHolder(HashMap substitutions, v6.c_2 equalityAxioms) {
        this.kind = 13;
        m5.j_2.e("equalityAxioms", equalityAxioms);
        this.first = substitutions;
        this.second = equalityAxioms;
    }

    /**
     * Kind 7, printed by toString as Request{url=...}; calling getClass on headers makes a null
     * builder.d throw NullPointerException here rather than later inside P4.e_2.
     */
    public MultiRoleHolder(w2.s_2 builder) {
        this.kind = 7;
        this.first = (R4.b_2) builder.b;
        A.e0_2 headers = (A.e0_2) builder.d;
        headers.getClass();
        this.second = new P4.e_2(headers);
    }

    /**
     * Kind 4 accepts only a flag whose fields b and c are both 1, per the message bitWidth and
     * value; for example a flag with b = 2 throws IllegalArgumentException after both slots are
     * already set.
     */
    public MultiRoleHolder(m5.l_2 owner, L5.h_2 flag) {
        this.kind = 4;
        this.first = owner;
        this.second = flag;
        if (flag.b != 1 || flag.c != 1) {
            throw new IllegalArgumentException(A.e_2.f("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag, " was passed").toString());
        }
    }

    /**
     * Kind 0; second holds a value that M0_2.v builds from an O0.C_2 bound to this, and
     * getInputMethodManager reads it through getValue.
     */
    public MultiRoleHolder(View view) {
        this.kind = 0;
        this.first = view;
        this.second = M0_2.v(X4.g_2.NONE, new O0.C_2(26, this));
    }

    public MultiRoleHolder(Handler handler) {
        this.kind = 16;
        this.first = new HashMap<>();
        this.second = handler;
    }

    /**
     * Kind 10: first is the class name that prefixes every key registerFunction writes, and second
     * owns the map those keys go into.
     */
    public MultiRoleHolder(Q.b_2 signatures, String className) {
        this.kind = 10;
        m5.j_2.e("className", className);
        this.second = signatures;
        this.first = className;
    }

    /**
     * Kind 12: first is the caller's float array, which mapViewToRoot overwrites at every step as
     * scratch space, so it keeps no state between calls; second is the int[2] that
     * getLocationInWindow fills.
     */
    public MultiRoleHolder(float[] matrix) {
        this.kind = 12;
        this.first = matrix;
        this.second = new int[2];
    }

	private final void ignoreError(Throwable error) {
    }

    @Override 
    public O_2 A(x6.g_2 arguments, int index) {
        m5.j_2.e("<this>", arguments);
        if (arguments instanceof x6.f_2) {
            return v6.g_2.p((x6.d_2) arguments, index);
        }
        if (arguments instanceof x6.a_2) {
            Object obj = ((x6.a_2) arguments).get(index);
            m5.j_2.d("get(...)", obj);
            return (O_2) obj;
        }
        throw new IllegalStateException(("unknown type argument list type: " + arguments + ", " + m5.v_2.a.b(arguments.getClass())).toString());
    }

    public InputMethodManager getInputMethodManager() {
		return (InputMethodManager) ((X4.f_2) this.second).getValue();
	}

    @Override 
    public u6.A_2 B(x6.d_2 type) {
        m5.j_2.e("<this>", type);
        u6.q_2 flexible = v6.g_2.g(type);
        if (flexible != null) {
            u6.A_2 bound = v6.g_2.Q(flexible);
            if (bound != null) {
                return bound;
            }
        }
        u6.A_2 simple = v6.g_2.h(type);
        m5.j_2.b(simple);
        return simple;
    }

    public boolean hasEntries() {
        // False only when the d sets of both slots are empty; for example an empty first set and a
        // second set holding one node gives true.
        boolean isEmpty = ((s0_2) ((w2.s_2) this.second).d).isEmpty();
        w2.s_2 firstSet = (w2.s_2) this.first;
        return !(isEmpty && ((s0_2) firstSet.d).isEmpty());
    }

    @Override 
    public boolean C(V_2 parameter, x6.h_2 constructor) {
        return v6.g_2.y(parameter, constructor);
    }

    @Override 
    public L_2 D(x6.d_2 type) {
        // Uses the simple form from v6.g_2.h when there is one; otherwise it goes through B, and
        // the result then goes to v6.g_2.Z. N and b0 reuse this path.
        m5.j_2.e("<this>", type);
        u6.A_2 simple = v6.g_2.h(type);
        if (simple == null) {
            simple = B(type);
        }
        return v6.g_2.Z(simple);
    }

    /**
     * Builds a K_2 with both flags true and this instance as its context, so the checks inside K_2
     * call back into the overrides below.
     */
    public K_2 newTypeCheckerState() {
        v6.e_2 preparator = v6.e_2.a_3;
        return new K_2(true, true, this, preparator, v6.f_2.a);
    }

    @Override 
    public x6.c_2 E(u6.A_2 type) {
        return v6.g_2.e(this, type);
    }

    @Override 
    public O_2 F(x6.e_2 type, int index) {
        // Returns null instead of throwing when the index falls outside zero up to v6.g_2.c; for
        // example a type counted as 2 gives null for index 2 or -1.
        if (index < 0 || index >= v6.g_2.c(type)) {
            return null;
        }
        return v6.g_2.p(type, index);
    }

    @Override 
    public boolean G(x6.h_2 constructor) {
        return v6.g_2.J(constructor);
    }

    public x6.f_2 lowerBoundOrSelf(x6.e_2 type) {
        u6.A_2 bound;
        u6.l_2 wrapper = v6.g_2.f(type);
        // Gives field b of the wrapper from v6.g_2.f when both are present; otherwise it returns
        // the type itself, cast to x6.f_2. s and y pass their types through here first.
        return (wrapper == null || (bound = wrapper.b) == null) ? (x6.f_2) type : bound;
    }

    @Override 
    public void H(x6.e_2 type) {
        v6.g_2.P(type);
    }

    @Override 
    public void I(Throwable error) {
		// Failure callback. Kind 15 ignores the error. Kind 18 passes the check through C.h_2.v
		// with whether the error is an N_2, then hands a y.g_2 with code 1 and the surface to the
		// consumer in first. Any other kind clears owner.b only while it still refers to first, so
		// a value set there later is left in place.
		int i = this.kind;
		if (i != 15) {
			if (i != 18) {
				androidx.work.A_2.l();
				w2.c_2 owner = (w2.c_2) this.second;
				if (((z.h_2) this.first) == owner.b) {
					owner.b = null;
					return;
				}
				return;
			}
			boolean cancelled = error instanceof N_2;
			C.h_2.v("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + error, cancelled);
			((M1.a_2) this.first).accept(new y.g_2(1, (Surface) this.second));
		}
	}

    /**
     * Recurses up to the top View ancestor before applying anything, so target receives each
     * level's steps from the root down to this view. At each level it applies the negative scroll,
     * then the left/top offset, or the window location at the root. Example: a root at window (0,
     * 50) with a child at left 10, top 20 and no scroll applies (0, 0), (0, 50), then (0, 0), (10,
     * 20).
     */
    public void mapViewToRoot(View view, float[] target) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            mapViewToRoot((View) parent, target);
            float scrollX = -view.getScrollX();
            float scrollY = -view.getScrollY();
            float[] step = (float[]) this.first;
            I0.E_2.d(step);
            I0.E_2.h(step, scrollX, scrollY);
            M_2.u(target, step);
            float left = view.getLeft();
            float top = view.getTop();
            I0.E_2.d(step);
            I0.E_2.h(step, left, top);
            M_2.u(target, step);
        } else {
            int[] location = (int[]) this.second;
            view.getLocationInWindow(location);
            float scrollX = -view.getScrollX();
            float scrollY = -view.getScrollY();
            float[] step = (float[]) this.first;
            I0.E_2.d(step);
            I0.E_2.h(step, scrollX, scrollY);
            M_2.u(target, step);
            float windowX = location[0];
            float windowY = location[1];
            I0.E_2.d(step);
            I0.E_2.h(step, windowX, windowY);
            M_2.u(target, step);
        }
        // A view's own transform (rotation, scale, translation) is applied only when it is not the
        // identity, after its offset is in place.
        Matrix matrix = view.getMatrix();
        if (!matrix.isIdentity()) {
            float[] step = (float[]) this.first;
            I0.L_2.s(matrix, step);
            M_2.u(target, step);
        }
    }

    @Override 
    public F_2 J(x6.d_2 type) {
        return v6.g_2.i(type);
    }

    @Override 
    public O_2 K(h6.b_2 source) {
        return v6.g_2.V(source);
    }

    /**
     * Copies each map while holding its own lock, then iterates only the copies, so the calls
     * below run without a lock held and entries added or removed meanwhile do not disturb the
     * loop.
     */
    public void notifyCallbacks(boolean all, Status status) {
        HashMap pendingResults;
        Map results = (Map) this.first;
        synchronized (results) {
            pendingResults = new HashMap(results);
        }
        HashMap pendingTasks;
        Map tasks = (Map) this.second;
        synchronized (tasks) {
            pendingTasks = new HashMap(tasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // When all is false, only entries whose Boolean value is true are notified, each through c
        // with an A.r_2 wrapping the status.
        for (Map.Entry entry : (Set<Map.Entry>) pendingTasks.entrySet()) {
            if (all || ((Boolean) entry.getValue()).booleanValue()) {
                ((m3.h_2) entry.getKey()).c(new A.r_2(status));
            }
        }
    }

    @Override 
    public x6.b_2 L(x6.c_2 type) {
        return v6.g_2.k(type);
    }

    @Override 
    public boolean M(x6.h_2 constructor) {
        return v6.g_2.H(constructor);
    }

    @Override 
    public boolean N(x6.e_2 type) {
        m5.j_2.e("<this>", type);
        // True when the constructor from D passes v6.g_2.J and the type itself fails v6.g_2.K.
        return v6.g_2.J(D(type)) && !v6.g_2.K(type);
    }

    @Override 
    public x6.j_2 O(O_2 argument) {
        return v6.g_2.w(argument);
    }

    @Override 
    public x6.d_2 P(x6.d_2 type) {
        return v6.g_2.d0(this, type);
    }

    @Override 
    public void Q(x6.d_2 type) {
        m5.j_2.e("<this>", type);
        v6.g_2.g(type);
    }

    @Override 
    public O_2 R(x6.d_2 type, int index) {
        return v6.g_2.p(type, index);
    }

    @Override 
    public Y_2 S(x6.d_2 type) {
        return v6.g_2.S(type);
    }

    @Override 
    public L_2 T(x6.e_2 type) {
        return v6.g_2.Z(type);
    }

    @Override 
    public u6.A_2 U(u6.q_2 flexibleType) {
        return v6.g_2.b0(flexibleType);
    }

    @Override 
    public boolean V(x6.e_2 type) {
        m5.j_2.e("<this>", type);
        return v6.g_2.f(type) != null;
    }

    @Override 
    public void W(x6.e_2 type, x6.h_2 constructor) {
    }

    @Override 
    public int X(x6.d_2 type) {
        return v6.g_2.c(type);
    }

    @Override 
    public boolean Y(x6.h_2 constructor) {
        return v6.g_2.B(constructor);
    }

    /**
     * Counts type arguments with the same split as A; an x6.e_2 is counted by v6.g_2.c, and any
     * other unknown kind throws.
     */
    @Override 
    public int Z(x6.g_2 arguments) {
        m5.j_2.e("<this>", arguments);
        if (arguments instanceof x6.e_2) {
            return v6.g_2.c((x6.d_2) arguments);
        }
        if (arguments instanceof x6.a_2) {
            return ((x6.a_2) arguments).size();
        }
        throw new IllegalStateException(("unknown type argument list type: " + arguments + ", " + m5.v_2.a.b(arguments.getClass())).toString());
    }

    @Override 
    public boolean a(x6.d_2 type) {
        return v6.g_2.I(type);
    }

    @Override 
    public Y_2 a0(x6.f_2 left, x6.f_2 right) {
        return v6.g_2.m(this, left, right);
    }

    @Override 
    public u6.A_2 b(x6.d_2 type) {
        return v6.g_2.h(type);
    }

    @Override 
    public boolean b0(x6.e_2 type) {
        return v6.g_2.G(v6.g_2.Z(type));
    }

    /**
     * Passes first the INDEX_BACKFILL entry, Q3.b_2.f and an A.x_2 that refers back to this
     * instance.
     */
    @Override 
    public void c() {
        ((V3.f_2) this.first).a(V3.e_2.INDEX_BACKFILL, Q3.b_2.f, new A.x_2(27, this));
    }

    @Override 
    public boolean c0(x6.h_2 constructor) {
        return v6.g_2.C(constructor);
    }

    @Override 
    public u6.A_2 d(u6.q_2 flexibleType) {
        return v6.g_2.b0(flexibleType);
    }

    @Override 
    public u6.A_2 d0(x6.d_2 type) {
        m5.j_2.e("<this>", type);
        u6.q_2 flexible = v6.g_2.g(type);
        if (flexible != null) {
            u6.A_2 bound = v6.g_2.b0(flexible);
            if (bound != null) {
                return bound;
            }
        }
        u6.A_2 simple = v6.g_2.h(type);
        m5.j_2.b(simple);
        return simple;
    }

    @Override 
    public boolean e(x6.e_2 left, x6.e_2 right) {
        return v6.g_2.z(left, right);
    }

    @Override 
    public u6.A_2 e0(u6.q_2 flexibleType) {
        return v6.g_2.Q(flexibleType);
    }

    @Override 
    public void f(Object result) {
        int i = this.kind;
        if (i != 15) {
            if (i == 18) {
                ((M1.a_2) this.first).accept(new y.g_2(0, (Surface) this.second));
            }
        } else {
            ((r.s_2) this.second).X.remove((U_2) this.first);
            int state = r.q_2.k(((r.s_2) this.second).m0);
            if ((state == 5 || (state != 6 ? state == 7 : ((r.s_2) this.second).I != 0)) && ((r.s_2) this.second).v()) {
                CameraDevice cameraDevice = ((r.s_2) this.second).B;
                if (cameraDevice != null) {
                    s.a_2.a(cameraDevice);
                    ((r.s_2) this.second).B = null;
                }
            }
        }
    }

    @Override 
    public Collection f0(x6.h_2 constructor) {
        return v6.g_2.Y(constructor);
    }

    @Override
    public String toString() {
        // Only kind 7 has its own text; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 7:
                return "Request{url=" + ((R4.b_2) this.first) + '}';
            default:
                return super.toString();
        }
    }

    @Override 
    public y5.h_2 g() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override 
    public Y_2 g0(O_2 argument) {
        return v6.g_2.t(this, argument);
    }

    @Override 
    public x6.j_2 h(V_2 parameter) {
        return v6.g_2.v(parameter);
    }

    @Override 
    public boolean h0(Y_2 type) {
        m5.j_2.e("<this>", type);
        // True when v6.g_2.I gives different answers for the bound from B and the bound from d0.
        return v6.g_2.I(B(type)) != v6.g_2.I(d0(type));
    }

    @Override 
    public boolean i(x6.e_2 type) {
        m5.j_2.e("<this>", type);
        return v6.g_2.B(v6.g_2.Z(type));
    }

    @Override 
    public v6.a_2 i0(x6.e_2 type) {
        return v6.g_2.X(this, type);
    }

    @Override 
    public void j(x6.e_2 type) {
        v6.g_2.O(type);
    }

    @Override 
    public boolean j0(x6.h_2 constructor) {
        return v6.g_2.D(constructor);
    }

    @Override 
    public u6.A_2 k(u6.q_2 flexibleType) {
        return v6.g_2.Q(flexibleType);
    }

    @Override 
    public v6.i_2 k0(x6.c_2 type) {
        return v6.g_2.a0(type);
    }

    @Override 
    public boolean l(x6.h_2 constructor) {
        return v6.g_2.G(constructor);
    }

    @Override 
    public boolean l0(x6.c_2 type) {
        return v6.g_2.M(type);
    }

    @Override 
    public V_2 m(x6.h_2 constructor, int index) {
        return v6.g_2.r(constructor, index);
    }

    @Override 
    public boolean m0(x6.c_2 type) {
        return type instanceof h6.a_2;
    }

    @Override 
    public boolean n(x6.d_2 type) {
        m5.j_2.e("$receiver", type);
        return type instanceof V5.f_2;
    }

    @Override 
    public u6.A_2 n0(x6.e_2 type) {
        x6.b_2 status = x6.b_2.FOR_SUBTYPING;
        return v6.g_2.j(type);
    }

    @Override 
    public Y_2 o(x6.c_2 type) {
        return v6.g_2.R(type);
    }

    @Override 
    public x6.g_2 o0(x6.e_2 type) {
        return v6.g_2.d(type);
    }

    @Override 
    public boolean p(x6.d_2 type) {
        m5.j_2.e("<this>", type);
        // True when m5.j_2.a reports that the v6.g_2.Z results for the B bound and the d0 bound
        // differ.
        return !m5.j_2.a(v6.g_2.Z(B(type)), v6.g_2.Z(d0(type)));
    }

    @Override 
    public boolean p0(x6.h_2 constructor) {
        return v6.g_2.A(constructor);
    }

    @Override 
    public u6.A_2 q(x6.e_2 type) {
        // q and r differ only in the boolean passed to v6.g_2.c0: true here, false in r.
        return v6.g_2.c0(type, true);
    }

    @Override 
    public Collection q0(x6.e_2 type) {
        return v6.g_2.U(this, type);
    }

    @Override 
    public u6.A_2 r(x6.e_2 type) {
        return v6.g_2.c0(type, false);
    }

    @Override 
    public u6.A_2 r0(u6.w type) {
        return v6.g_2.h(type);
    }

    @Override 
    public x6.c_2 s(x6.e_2 type) {
        return v6.g_2.e(this, lowerBoundOrSelf(type));
    }

    /**
     * Both constructors must be L_2 instances, or IllegalArgumentException is thrown. The pair
     * matches when v6.g_2.b accepts it, when second's c accepts it, or when the substitutions map
     * sends either constructor to the other. Example: with {A to B}, both s0(A, B) and s0(B, A)
     * are true. A null map skips that last test.
     */
    @Override 
    public boolean s0(x6.h_2 left, x6.h_2 right) {
        m5.j_2.e("c1", left);
        m5.j_2.e("c2", right);
        if (!(left instanceof L_2)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(right instanceof L_2)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!v6.g_2.b(left, right)) {
            L_2 leftConstructor = (L_2) left;
            L_2 rightConstructor = (L_2) right;
            if (!((v6.c_2) this.second).c(leftConstructor, rightConstructor)) {
                HashMap substitutions = (HashMap) this.first;
                if (substitutions != null) {
                    L_2 leftSubstitute = (L_2) substitutions.get(leftConstructor);
                    L_2 rightSubstitute = (L_2) substitutions.get(rightConstructor);
                    if ((leftSubstitute != null && leftSubstitute.equals(rightConstructor)) || (rightSubstitute != null && rightSubstitute.equals(leftConstructor))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override 
    public int t(x6.h_2 constructor) {
        return v6.g_2.T(constructor);
    }

    @Override 
    public boolean t0(x6.d_2 type) {
        m5.j_2.e("<this>", type);
        u6.A_2 simple = v6.g_2.h(type);
        // True only when the type has a simple form and v6.g_2.f finds a non-null result for it.
        return (simple != null ? v6.g_2.f(simple) : null) != null;
    }

    @Override 
    public boolean u(O_2 argument) {
        return v6.g_2.N(argument);
    }

    /**
     * With both set, the node is passed to v of both sets. Otherwise it goes only to the second
     * set, and only when the first set does not already hold it, so a node already in the first
     * set is left alone.
     */
    public void updateRecentItem(Z0.E_2 node, boolean both) {
        w2.s_2 firstSet = (w2.s_2) this.first;
        w2.s_2 secondSet = (w2.s_2) this.second;
        if (both) {
            firstSet.v(node);
            secondSet.v(node);
        } else if (!((s0_2) firstSet.d).contains(node)) {
            secondSet.v(node);
        }
    }

    /**
     * Forms the intersection of a list of types. An empty list throws IllegalStateException, and a
     * one-element list is handled by Y4.n_2.u0. Longer lists are scanned once: any type flagged by
     * u6.c_2.k makes the result an error type, a flexible type adds its field b to the lower
     * bounds, and every type must be u6.A_2 or u6.q_2.
     */
    @Override 
    public Y_2 v(ArrayList types) {
        int size = types.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size != 1) {
            ArrayList lowerBounds = new ArrayList(Y4.o_2.S(types, 10));
            Iterator it = types.iterator();
            boolean hasError = false;
            boolean hasFlexible = false;
            while (it.hasNext()) {
                Y_2 type = (Y_2) it.next();
                // Once one type is flagged, hasError stays true for the rest of the loop, since
                // only an unflagged type while hasError is still false leaves it false.
                if (!hasError && !u6.c_2.k(type)) {
                    hasError = false;
                } else {
                    hasError = true;
                }
                if (type instanceof u6.A_2) {
                    lowerBounds.add((u6.A_2) type);
                } else if (type instanceof u6.q_2) {
                    m5.j_2.e("<this>", type);
                    lowerBounds.add(((u6.q_2) type).b);
                    hasFlexible = true;
                } else {
                    // This throws even when an earlier type was flagged, because the error result
                    // is returned only after the loop ends.
                    throw new B3.n_2();
                }
            }
            if (hasError) {
                return w6.l_2.c(w6.k_2.INTERSECTION_OF_ERROR_TYPES, types.toString());
            }
            v6.s_2 intersector = v6.s_2.a;
            if (!hasFlexible) {
                return intersector.b(lowerBounds);
            }
            // When any type was flexible, the intersection of the u6.c_2.F bounds of every type is
            // paired with the lower-bound intersection through u6.c_2.f.
            ArrayList upperBounds = new ArrayList(Y4.o_2.S(types, 10));
            Iterator it2 = types.iterator();
            while (it2.hasNext()) {
                upperBounds.add(u6.c_2.F((Y_2) it2.next()));
            }
            return u6.c_2.f(intersector.b(lowerBounds), intersector.b(upperBounds));
        }
        return (Y_2) Y4.n_2.u0(types);
    }

    /**
     * Builds the output sizes for one format. It copies the array into a list and, when first is
     * present, format is 34 and the build matches one listed brand and model, appends six sizes.
     * It then picks an exclusion list from the device identity, camera id (field b of second) and
     * format, and removes those sizes.
     */
    public Size[] filterSupportedSizes(Size[] sizes, int format) {
        ArrayList sizeList = new ArrayList(Arrays.asList(sizes));
        if (((u.n_2) this.first) != null) {
            Size[] extraSizes = new Size[0];
            if (format == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                extraSizes = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720), new Size(864, 480), new Size(720, 480)};
            }
            if (extraSizes.length > 0) {
                sizeList.addAll(Arrays.asList(extraSizes));
            }
        }
        B5.A_2 camera = (B5.A_2) this.second;
        camera.getClass();
        List excludedSizes;
        // Without the u.l_2 entry, nothing is excluded. A device that none of the branches below
        // matches is logged under ExcludedSupportedSizesQuirk and also gets an empty list.
        if ((u.l_2) u.k_2.a.k(u.l_2.class) == null) {
            excludedSizes = new ArrayList();
        } else {
            String brand = Build.BRAND;
            String cameraId = camera.b;
            // For the devices in the first two branches, only camera "0" with format 256 loses
            // 4160x3120 and 4000x3000; any other camera or format gets an empty list.
            if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0") && format == 256) {
                    quirkSizes.add(new Size(4160, 3120));
                    quirkSizes.add(new Size(4000, 3000));
                }
                excludedSizes = quirkSizes;
            } else if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0") && format == 256) {
                    quirkSizes.add(new Size(4160, 3120));
                    quirkSizes.add(new Size(4000, 3000));
                }
                excludedSizes = quirkSizes;
            } else if ("HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0") && (format == 34 || format == 35)) {
                    quirkSizes.add(new Size(720, 720));
                    quirkSizes.add(new Size(400, 400));
                }
                excludedSizes = quirkSizes;
            } else if (u.l_2.b()) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0")) {
                    if (format != 34) {
                        if (format == 35) {
                            quirkSizes.add(new Size(4128, 2322));
                            quirkSizes.add(new Size(3088, 3088));
                            quirkSizes.add(new Size(3264, 2448));
                            quirkSizes.add(new Size(3264, 1836));
                            quirkSizes.add(new Size(2048, 1536));
                            quirkSizes.add(new Size(2048, 1152));
                            quirkSizes.add(new Size(1920, 1080));
                        }
                    } else {
                        quirkSizes.add(new Size(4128, 3096));
                        quirkSizes.add(new Size(4128, 2322));
                        quirkSizes.add(new Size(3088, 3088));
                        quirkSizes.add(new Size(3264, 2448));
                        quirkSizes.add(new Size(3264, 1836));
                        quirkSizes.add(new Size(2048, 1536));
                        quirkSizes.add(new Size(2048, 1152));
                        quirkSizes.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                    quirkSizes.add(new Size(3264, 2448));
                    quirkSizes.add(new Size(3264, 1836));
                    quirkSizes.add(new Size(2448, 2448));
                    quirkSizes.add(new Size(1920, 1920));
                    quirkSizes.add(new Size(2048, 1536));
                    quirkSizes.add(new Size(2048, 1152));
                    quirkSizes.add(new Size(1920, 1080));
                }
                excludedSizes = quirkSizes;
            } else if (u.l_2.a()) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0")) {
                    if (format != 34) {
                        if (format == 35) {
                            quirkSizes.add(new Size(2048, 1536));
                            quirkSizes.add(new Size(2048, 1152));
                            quirkSizes.add(new Size(1920, 1080));
                        }
                    } else {
                        quirkSizes.add(new Size(4128, 3096));
                        quirkSizes.add(new Size(4128, 2322));
                        quirkSizes.add(new Size(3088, 3088));
                        quirkSizes.add(new Size(3264, 2448));
                        quirkSizes.add(new Size(3264, 1836));
                        quirkSizes.add(new Size(2048, 1536));
                        quirkSizes.add(new Size(2048, 1152));
                        quirkSizes.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                    quirkSizes.add(new Size(2576, 1932));
                    quirkSizes.add(new Size(2560, 1440));
                    quirkSizes.add(new Size(1920, 1920));
                    quirkSizes.add(new Size(2048, 1536));
                    quirkSizes.add(new Size(2048, 1152));
                    quirkSizes.add(new Size(1920, 1080));
                }
                excludedSizes = quirkSizes;
            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                ArrayList quirkSizes = new ArrayList();
                if (cameraId.equals("0") && format == 256) {
                    quirkSizes.add(new Size(9280, 6944));
                }
                excludedSizes = quirkSizes;
            } else {
                u3.b_2.J("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                excludedSizes = Collections.EMPTY_LIST;
            }
        }
        // removeAll matches sizes by width and height, so it also drops any copy that the extra
        // sizes appended above.
        if (!excludedSizes.isEmpty()) {
            sizeList.removeAll(excludedSizes);
        }
        // An empty result is only logged; the empty array is still returned.
        if (sizeList.isEmpty()) {
            u3.b_2.J("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) sizeList.toArray(new Size[0]);
    }

    /**
     * Applies I0.E_2.d to the caller's matrix first, the same call mapViewToRoot makes before each
     * step, then accumulates the walk from the view up to the root into it.
     */
    @Override 
    public void w(View view, float[] matrix) {
        I0.E_2.d(matrix);
        mapViewToRoot(view, matrix);
    }

    /**
     * With firstOnly, only the first set's d is checked; otherwise a node held by either set
     * counts.
     */
    public boolean containsItem(Z0.E_2 node, boolean firstOnly) {
        w2.s_2 firstSet = (w2.s_2) this.first;
        boolean contains = ((s0_2) firstSet.d).contains(node);
        if (firstOnly) {
            return contains;
        }
        return contains || ((s0_2) ((w2.s_2) this.second).d).contains(node);
    }

    @Override
    public boolean x(x6.e_2 type) {
        return v6.g_2.E(type);
    }

    @Override
    public boolean y(x6.e_2 type) {
        m5.j_2.e("<this>", type);
        u6.A_2 simple = v6.g_2.h(type);
        // True only when the type has a simple form and v6.g_2.e finds something for its lower
        // bound or for the form itself.
        return (simple != null ? v6.g_2.e(this, lowerBoundOrSelf(simple)) : null) != null;
    }

    /**
     * Lets body configure a V5.o_2 and turns the result into a key and an entry. The descriptor is
     * name(parameters)return, with each parameter passed through W5.p_2.a and joined with no
     * separator. A return type longer than one character is wrapped as L...;, so "V" stays "V"
     * while "java/lang/String" becomes "Ljava/lang/String;". The key is the class name in first, a
     * dot, then that descriptor.
     */
    public void registerFunction(String functionName, String jvmName, l5.k_2 body) {
        Map signatures = ((Q.b_2) this.second).a;
        V5.o_2 function = new V5.o_2(this, functionName, jvmName);
        body.i(function);
        ArrayList parameters = function.c;
        ArrayList parameterDescriptors = new ArrayList(Y4.o_2.S(parameters, 10));
        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            parameterDescriptors.add((String) ((X4.i_2) it.next()).a);
        }
        String returnType = (String) function.d.a;
        String name = function.a;
        m5.j_2.e("ret", returnType);
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append('(');
        sb.append(Y4.n_2.k0(parameterDescriptors, "", null, null, W5.p_2.a, 30));
        sb.append(')');
        sb.append(returnType.length() > 1 ? "L" + returnType + ";" : returnType);
        String descriptor = sb.toString();
        String internalName = (String) this.first;
        m5.j_2.e("internalName", internalName);
        m5.j_2.e("jvmDescriptor", descriptor);
        String key = internalName + "." + descriptor;
        V5.r_2 returnQualifier = (V5.r_2) function.d.b;
        ArrayList parameterQualifiers = new ArrayList(Y4.o_2.S(parameters, 10));
        Iterator it2 = parameters.iterator();
        while (it2.hasNext()) {
            parameterQualifiers.add((V5.r_2) ((X4.i_2) it2.next()).b);
        }
        // Stores the return qualifier, the parameter qualifiers in declaration order and field b
        // of the function under that key; registering the same name and descriptor again replaces
        // the earlier entry.
        signatures.put(key, new V5.m_2(returnQualifier, parameterQualifiers, function.b));
    }

    @Override 
    public u6.q_2 z(x6.d_2 type) {
        return v6.g_2.g(type);
    }
}
