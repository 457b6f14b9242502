package app.localmodels;

import B5.M_2;

import u6.L_2;

/*
 * ModelCoroutineAction's other kind, moved here unchanged: nothing in the tree builds it (the local models card builds
 * kind 0, the delete), and its body is kotlin-reflect internals copied into the tree under obfuscated names. Not
 * built.
 */
final class ModelCoroutineActionCases {
    final Object b(ModelCoroutineAction self) {
        switch (self.kind) {
            default:
                w2.s_2 resolver = (w2.s_2) ((M_2) this.activity).f;
                B5.h_2 classifier = ((L_2) this.pathState).d();
                u6.A_2 classType = classifier != null ? classifier.m() : null;
                // Options are copied twice: first with the classifier's type (null when there is
                // no classifier), then with selectedPath's d() value.
                T5.a_2 options = T5.a_2.a(T5.a_2.a((T5.a_2) this.fileState, null, false, null, classType, 31), null, ((H5.p_2) this.selectedPath).d(), null, null, 59);
                return resolver.B((B5.V_2) this.file, options);
        }
    }
}
