package app.assistant2;

/*
 * ActionTask's kinds 1, 2, 5, 8 and 9, moved here unchanged: no code in the tree builds an ActionTask of these kinds
 * (the built kinds are 0, 3, 4, 6, 7 and the default), and their bodies name classes the build lacks (B2.d_2,
 * WakeWordService.handsFreeSession); kinds 6 and 7 (Bluetooth visibility and pairing) are back in ActionTask. Not built.
 */
final class ActionTaskCases {
    Object b(int kind, Object target) { X4.u_2 u = X4.u_2.a;
        switch (kind) {
            // handsFreeSession is cleared before startListening, so listening restarts with no
            // hands-free session set.
            case 1: { WakeWordService s = (WakeWordService) target; s.handsFreeSession = null; s.startListening(); return u; }
            case 2: return target;
            case 5: ((l5.n_2) target).invoke(false, new B2.d_2(10)); return u;
            case 8: return m5.i_2.a((Object[]) target);
            case 9: return ((java.util.List) target).iterator();
        }
        return u;
    }
}
