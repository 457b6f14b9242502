// Case 1 and the default of TaskRunner moved here unchanged, out of the build: the tree constructs
// only kind 0 (RecognitionListenerAdapter), and these cases hold library internals (datatransport
// uploader F2/L2/M2/N2, B5/S3 parser) that no app job uses.
package app.voice;


final class TaskRunnerCases {
    final void invoke(int caseTag, Object obj, Object target) {
        switch (caseTag) {
            case 1: {
                F2.i_2 transportContext = (F2.i_2) this.payload;
                int attempt = this.attempt;
                Runnable done = (Runnable) this.extra;
                L2.h_2 uploader = (L2.h_2) this.target;
                N2.c_2 guard = uploader.f;
                try {
                    M2.d_2 store = uploader.c;
                    ((M2.h_2) guard).q(new B3.a_2(12, store));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With a connected network the work runs at once. Otherwise a separate task is
                    // handed to guard.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, attempt);
                        return;
                    }
                    ((M2.h_2) guard).q(new L2.e_2(uploader, attempt, transportContext));
                } catch (N2.a_2 unused) {
                    // On N2.a_2 the context is passed on with attempt + 1. done runs on every
                    // path, including the early return.
                    uploader.d.a(transportContext, attempt + 1, false);
                } finally {
                    done.run();
                }
                return;
            }
            default: {
                B5.M_2 parser = (B5.M_2) this.target;
                byte[] bArr = (byte[]) this.payload;
                int i2 = this.attempt;
                Map map = (Map) this.extra;
                S3.d_2 q = parser.q(bArr, i2);
                // The map is locked because several runners may write to it at once.
                synchronized (map) {
                    map.put(q.b.a, q);
                }
                return;
            }
        }
    }
}
