// Out of the build. Cases of ActionCallback.b moved here unchanged: kind 0 (the local model's Ask: nothing in the tree
// constructs it; AskModelAction is not in the tree) and kind 2 (FileViewerContent's open action, FileViewerContent not
// built; it launches an OpenFileCoroutine class the tree has only as a Kotlin suspend function).
package app.localmodels;

final class ActionCallbackCases {
    final Object b(ActionCallback self) {
        switch (self.kind) {
            case 0:
                // The text is read before the state is cleared, so the question survives the
                // reset.
                String str = (String) mutableState3.getValue();
                mutableState3.setValue("");
                Boolean bool = Boolean.TRUE;
                mutableState2.setValue(bool);
                V_2 mutableState = (V_2) obj3;
                mutableState.setValue("");
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) obj2;
                androidx.lifecycle.r_2 lifecycleScope = W_2.f(localModelsActivity);
                File file = (File) obj;
                // The busy flag and the cleared states are set before the launch, so the coroutine
                // starts from them.
                H6.x_2.r(lifecycleScope, null, new AskModelAction(localModelsActivity, file, str, mutableState, mutableState2, null), 3);
                return unit;
            case 2:
                // The flag is raised before the coroutine is launched.
                mutableState3.setValue(Boolean.TRUE);
                OpenFileCoroutine openFileCoroutine = new OpenFileCoroutine((Context) obj3, (Language) obj, mutableState2, mutableState3, null);
                H6.x_2.r((M6.c_2) obj2, null, openFileCoroutine, 3);
                return unit;
        }
        return null;
    }
}
