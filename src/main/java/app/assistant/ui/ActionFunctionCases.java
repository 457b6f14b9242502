// Out of the build. Cases of ActionFunction.invoke that nothing in the tree constructs (the tree builds kinds 0 and 1:
// the assistant screen's sendTyped and sendTypedMulti), moved here unchanged: kind 2 is Compose focus internals
// (a1.u_2, G0.b_2, H0.d_2), kind 3 and the default kotlin-reflect type comparison (u6/v6), copied into the tree.
package app.assistant.ui;

public final class ActionFunctionCases {
    public final Object invoke(Object arg1, Object arg2, Object receiver, int variant) {
        switch (variant) {
            case 2:
                return a1.u_2.e((a1.u_2) receiver, (G0.b_2) arg1, (H0.d_2) arg2);
            case 3:
                u6.w left = (u6.w) arg1;
                u6.w right = (u6.w) arg2;
                m5.j_2.e("p0", left);
                m5.j_2.e("p1", right);
                ((v6.s_2) receiver).getClass();
                v6.k_2.b.getClass();
                v6.l_2 comparator = v6.j_2.b;
                // Strict ordering: true only if left precedes right and right does not precede
                // left, so equal elements give false.
                return comparator.b(left, right) && !comparator.b(right, left);
            default:
                u6.w left2 = (u6.w) arg1;
                u6.w right2 = (u6.w) arg2;
                m5.j_2.e("p0", left2);
                m5.j_2.e("p1", right2);
                return ((v6.l_2) receiver).a(left2, right2);
        }
    }
}
