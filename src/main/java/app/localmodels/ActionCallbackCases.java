// Out of the build. Case of ActionCallback.b moved here unchanged: kind 2 (FileViewerContent's open action,
// FileViewerContent not built; it launches an OpenFileCoroutine class the tree has only as a Kotlin suspend function).
package app.localmodels;

final class ActionCallbackCases {
    final Object b(ActionCallback self) {
        switch (self.kind) {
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
