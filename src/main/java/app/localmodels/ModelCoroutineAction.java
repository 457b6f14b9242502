package app.localmodels;

import B5.M_2;

import androidx.lifecycle.W_2;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;

import p0.MutableState;

import u6.L_2;

/**
 * Kind 0 is the delete action built by ModelCardContent. Other kinds reuse the same five fields
 * with unrelated types, so field names only fit case 0.
 */
public final class ModelCoroutineAction implements l5.Function0 {
    public final int kind;
    public final Object activity;
    public final Object file;
    public final Object fileState;
    public final Object pathState;
    public final Object selectedPath;

    public ModelCoroutineAction(Object activity, Object file, Object fileState, Object pathState, Object selectedPath, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
        this.fileState = fileState;
        this.pathState = pathState;
        this.selectedPath = selectedPath;
    }

    @Override // l5.Function0
    public final Object b() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.r_2 lifecycleScope = W_2.f((LocalModelsActivity) this.activity);
                File file = (File) this.file;
                MutableState selectedPath = (MutableState) this.selectedPath;
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) this.activity;
                MutableState fileState = (MutableState) this.fileState;
                MutableState pathState = (MutableState) this.pathState;
                // The cleaner receives fileState, pathState and selectedPath in that order.
                // ModelCardContent passes its stateHolder in as pathState.
                H6.x_2.r(lifecycleScope, null, new ModelFileCleaner(file, localModelsActivity, fileState, pathState, selectedPath, null), 3);
                return X4.Unit.INSTANCE;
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
