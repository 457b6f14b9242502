// Out of the build. Kinds of ServiceTask.run that need members the tree lacks (ScreenRecordService.applyIndex,
// SpeakingService.runIndexed) or are Firestore and CameraX internals, moved here unchanged with the imports only
// they use; kind 2 (the barge-in capture) and kind 4 stay built.
package app.voice;

import com.elraro.assistant.service.ScreenRecordService;
import com.elraro.assistant.service.SpeakingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Every kind reads the same three ServiceTask fields. target's runtime type depends on kind, so a
 * task whose target does not match its kind fails at the cast.
 */
public final class ServiceTaskCases {
    public final void run(ServiceTask self) {
        int kind = self.kind;
        int arg = self.arg;
        Object target = self.target;
        try {
            switch (kind) {
                // arg is one-based here: arg 1 passes index 0.
                case 0: {
                    ((ScreenRecordService) target).applyIndex(arg - 1);
                    return;
                }

                case 1: {
                    SpeakingService service = (SpeakingService) target;
                    SpeakingService.runIndexed(arg, service);
                    return;
                }

                // Releases entry id: it is looked up in registry.j, each handle from
                // registry.h.g1(id) is passed on, and the result of removed.b goes to host.c. The
                // entry is dropped from j and removed.a from k only at the end, so it stays in
                // both maps while its handles are processed.
                case 3: {
                    U3.f_2 registry = (U3.f_2) target;
                    int id = arg;
                    U3.E_2 removed = (U3.E_2) registry.j.get(id);
                    y3.b_2.u(removed != null, "Tried to release nonexistent target: %s", id);
                    Iterator handles = registry.h.g1(id).iterator();
                    while (true) {
                        H3.d_2 handle = (H3.d_2) handles;
                        if (!((Iterator) handle.b).hasNext()) break;
                        registry.a.f().c((V3.h_2) handle.next());
                    }
                    U3.s_2 requests = registry.a.f();
                    U3.E_2 closed = removed.b(requests.b());
                    U3.y_2 host = (U3.y_2) requests.b;
                    host.c.e(closed);
                    registry.j.remove(id);
                    registry.k.remove(removed.a);
                    return;
                }

                case 5: {
                    ((A.l_2) target).a(arg);
                    return;
                }

                // target is a set of sessions and arg an error code. Only code 5 has any effect;
                // any other code walks the set and does nothing.
                default: {
                    LinkedHashSet<r.n0> sessions = (LinkedHashSet<r.n0>) target;
                    int errorCode = arg;
                    Iterator<r.n0> outer = sessions.iterator();
                    while (outer.hasNext()) {
                        r.n0 session = outer.next();
                        if (errorCode == 5) {
                            // The check of m() and q and the walk over q happen under the same
                            // session.p lock, so q cannot change between them.
                            synchronized (session.p) {
                                if (session.m() && session.q != null) {
                                    session.l("Close DeferrableSurfaces for CameraDevice error.");
                                    Iterator<A.W_2> inner = ((ArrayList<A.W_2>) session.q).iterator();
                                    while (inner.hasNext()) {
                                        inner.next().a();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown wrapped in a RuntimeException, so run
            // declares no exceptions and callers reach the cause through getCause.
            throw new RuntimeException(thrown);
        }
    }
}
