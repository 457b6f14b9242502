// Out of the build. Kinds of TaskDispatcher.run that nothing in the tree constructs (the tree builds kind 14, CircuitTask's
// image-saved notice; kinds 19, 20, 23 and 24 are built only inside the kinds moved here), moved here unchanged. Their
// bodies need classes no built code uses: camera capture callbacks and their image pipeline (A/y/z/E2/K4/G4 names),
// app.assistant3.L_2 / u0_2, and library internals copied into the tree.
package app.messaging;

import A.Q_2;
import A.r0_2;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;
import android.view.Surface;
import android.webkit.WebView;

import com.elraro.assistant.CircuitSimulatorActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import p0.V_2;

import app.assistant3.L_2;
import app.assistant3.u0_2;

import y.P_2;

/**
 * Runs one of many small tasks chosen by kind, with the receiver and payload cast to the types
 * that kind needs; kinds 19 to 24 form a chain in which 21 posts 19 or 20, and those post 23 or
 * 24, through new TaskDispatcher objects.
 */
final class TaskDispatcherCases implements Runnable {
   public final int kind;
   public final Object receiver;
   public final Object payload;

   /**
    * Argument order is receiver, kind, payload, matching the new TaskDispatcher(x, kind, y) calls
    * below.
    */
   TaskDispatcherCases(Object receiver, int kind, Object payload) {
      this.kind = kind;
      this.receiver = receiver;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Every case is wrapped so any Throwable, checked or not, leaves run() unchanged through
      // rethrowUnchecked.
      try {
         switch(this.kind) {
         case 0: {
            m3.h_2 completion = (m3.h_2)this.payload;
            q_2 source = (q_2)this.receiver;
            // Whatever source.c() throws goes to completion.a instead of b, so the completion
            // hears of either the value or the failure.
            try {
               completion.b(source.c());
            } catch (Exception e) {
               completion.a(e);
            }
            return;
         }
         case 1: {
            o2.f_2 processor = (o2.f_2)this.receiver;
            w2.j_2 workId = (w2.j_2)this.payload;
            // Listeners are walked while holding processor.k, so no other code locking that object
            // changes the list mid-loop; each is told workId with false.
            synchronized(processor.k) {
               for (o2.d_2 listener : (ArrayList<o2.d_2>)processor.j) {
                  listener.b(workId, false);
               }
            }
            return;
         }
         case 2: {
            o2.s_2 worker = (o2.s_2)this.receiver;
            y2.h_2 future = (y2.j_2)this.payload;
            // The future is cancelled only when worker.d0.a is a y2.a_2; otherwise this task does
            // nothing.
            if (worker.d0.a instanceof y2.a_2) {
               future.cancel(true);
            }
            return;
         }
         case 3: {
            Q3.s_2 owner = (Q3.s_2)this.receiver;
            m5.j_2.e("this$0", owner);
            o2.k_2 token = (o2.k_2)this.payload;
            m5.j_2.e("$token", token);
            ((w2.c_2)owner.c).z(token, 3);
            return;
         }
         case 4: {
            r.k_2 camera = (r.k_2)this.receiver;
            long value = camera.h();
            D.f_2.e(true, androidx.work.A_2.v(new M2.e_2(camera, value)), (z1.h_2)this.payload, app.util2.E_2.q());
            return;
         }
         case 5: {
            // The callback is removed from both the set and the map in registry, keeping the two
            // in step.
            M.c_2 registry = ((r.k_2)this.receiver).j0;
            HashSet callbacks = (HashSet)registry.b;
            A.j_2 callback = (A.j_2)this.payload;
            callbacks.remove(callback);
            ((ArrayMap)registry.c).remove(callback);
            return;
         }
         case 6: {
            A.n_2 info = (A.n_2)this.payload;
            ((A.j_2)this.receiver).b(info);
            return;
         }
         case 7: {
            R2.i_2 failure = (R2.i_2)this.payload;
            ((A.j_2)this.receiver).c(failure);
            return;
         }
         case 8: {
            r.i_2 listenerHolder = (r.i_2)this.receiver;
            HashSet finished = new HashSet<>();
            HashSet listeners = (HashSet)listenerHolder.b;
            for (r.j_2 listener : (HashSet<r.j_2>)listeners) {
               if (listener.b((TotalCaptureResult)this.payload)) {
                  finished.add(listener);
               }
            }
            // Finished listeners are gathered first and removed after the loop, since removing
            // from the HashSet while iterating it would throw ConcurrentModificationException.
            if (!finished.isEmpty()) {
               listeners.removeAll(finished);
            }
            return;
         }
         case 9:
            ((Surface)this.receiver).release();
            ((SurfaceTexture)this.payload).release();
            return;
         case 10: {
            r.s_2 camera = (r.s_2)this.receiver;
            F2.p_2 session = camera.d0;
            z1.h_2 completer = (z1.h_2)this.payload;
            // Without a session the completer gets FALSE at once; otherwise it gets camera.a.q for
            // the session's id.
            if (session == null) {
               completer.a(Boolean.FALSE);
            } else {
               String sessionId = r.s_2.t(session);
               completer.a(camera.a.q(sessionId));
            }
            return;
         }
         case 11: {
            r.s_2 camera = (r.s_2)this.receiver;
            camera.getClass();
            String useCaseId = (String)this.payload;
            camera.q("Use case " + useCaseId + " INACTIVE", null);
            LinkedHashMap attachedUseCases = (LinkedHashMap)camera.a.d;
            if (attachedUseCases.containsKey(useCaseId)) {
               r0_2 useCaseInfo = (r0_2)attachedUseCases.get(useCaseId);
               // The entry is marked inactive and dropped only when its c flag is also false, so
               // an entry with c set stays in the map; camera.I() runs whether or not the id was
               // found.
               useCaseInfo.d = false;
               if (!useCaseInfo.c) {
                  attachedUseCases.remove(useCaseId);
               }
            }
            camera.I();
            return;
         }
         case 12: {
            Iterable listeners = (List)this.receiver;
            m5.j_2.e("$listenersList", listeners);
            u2.e_2 tracker = (u2.e_2)this.payload;
            m5.j_2.e("this$0", tracker);
            for (t2.b_2 listener : (Iterable<t2.b_2>)listeners) {
               listener.a(tracker.e);
            }
            return;
         }
         case 13: {
            x2.p_2 workRunnable = (x2.p_2)this.receiver;
            y2.j_2 future = (y2.j_2)this.payload;
            // A future whose work is not in the y2.a_2 state is fed the foreground info; otherwise
            // it is cancelled.
            if (!(workRunnable.a.a instanceof y2.a_2)) {
               future.m(workRunnable.f.getForegroundInfoAsync());
            } else {
               future.cancel(true);
            }
            return;
         }
         case 15: {
            u0_2 launcher = (u0_2)this.receiver;
            Intent intent = (Intent)this.payload;
            // A failure to start the activity is swallowed, so the task ends quietly.
            try {
               launcher.a.startActivity(intent);
            } catch (Exception e) {
            }
            return;
         }
         case 16: {
            G0.v_2 target = (G0.v_2)this.receiver;
            // getClass() throws NullPointerException for a null target before payload.c is called.
            target.getClass();
            ((Q_2)this.payload).c(target);
            return;
         }
         case 17: {
            y.C_2 target = (y.C_2)this.receiver;
            target.getClass();
            ((Q_2)this.payload).c(target);
            return;
         }
         case 18:
            ((y.F_2)this.receiver).m((P_2)this.payload);
            return;
         case 19: {
            z.j_2 request = ((z.h_2)this.receiver).e;
            androidx.work.A_2.l();
            // Nothing is done once request.g is set; otherwise, after the C.h_2.v check with its
            // message and request.a(), kind 23 is posted with the image on callback.b.
            if (!request.g) {
               C.h_2.v("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone());
               request.a();
               z.f_2 callback = request.a;
               y.z_2 image = (y.z_2)this.payload;
               TaskDispatcher task = new TaskDispatcher(callback, 23, image);
               callback.b.execute(task);
            }
            return;
         }
         case 20: {
            z.j_2 request = ((z.h_2)this.receiver).e;
            androidx.work.A_2.l();
            if (!request.g) {
               C.h_2.v("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone());
               request.a();
               y.x_2 exception = (y.x_2)this.payload;
               androidx.work.A_2.l();
               z.f_2 callback = request.a;
               // Same steps as kind 19, except the exception goes on as kind 24.
               TaskDispatcher task = new TaskDispatcher(callback, 24, exception);
               callback.b.execute(task);
            }
            return;
         }
         case 21: {
            U3.s_2 processor = (U3.s_2)this.receiver;
            z.e_2 input = (z.e_2)this.payload;
            z.h_2 request = input.a;
            try {
               request.getClass();
               y.z_2 image = processor.d(input);
               app.util2.E_2.w().execute(new TaskDispatcher(request, 19, image));
            } catch (y.x_2 exception) {
               app.util2.E_2.w().execute(new TaskDispatcher(request, 20, exception));
            } catch (OutOfMemoryError e) {
               y.x_2 exception = new y.x_2("Processing failed due to low memory.", e);
               app.util2.E_2.w().execute(new TaskDispatcher(request, 20, exception));
            } catch (RuntimeException e) {
               y.x_2 exception = new y.x_2("Processing failed.", e);
               app.util2.E_2.w().execute(new TaskDispatcher(request, 20, exception));
            }
            return;
         }
         case 22:
            ((z.m_2)this.receiver).h.remove((z.j_2)this.payload);
            return;
         case 23: {
            E2.k_2 callback = ((z.f_2)this.receiver).c;
            Objects.requireNonNull(callback);
            y.z_2 image = (y.z_2)this.payload;
            Objects.requireNonNull(image);
            int rotation = image.j().a();
            byte[] bytes;
            // Copy the first plane's bytes, then release the image
            try {
               // Only the first plane is copied, sized to the buffer's remaining bytes: a buffer
               // with 1000 bytes left gives a 1000-byte array; the finally closes the image even
               // when the copy throws.
               ByteBuffer buffer = image.h()[0].Y();
               m5.j_2.d("getBuffer(...)", buffer);
               bytes = new byte[buffer.remaining()];
               buffer.get(bytes);
            } finally {
               image.close();
            }
            K4.a_2 localizer = (K4.a_2)callback.d;
            V_2 busyState = (V_2)callback.A;
            String text = (String)callback.t;
            B4.x_2 client = (B4.x_2)callback.f;
            G4.m_2 speaker = (G4.m_2)callback.h;
            V_2 messageState = (V_2)callback.q;
            // The copied bytes and rotation go into the block together with the callback's state
            // holders, and H6.x_2.r receives the block with 3.
            L_2 block = new L_2(localizer, text, client, bytes, rotation, speaker, messageState, busyState, null);
            H6.x_2.r((M6.c_2)callback.b, null, block, 3);
            return;
         }
         default: {
            E2.k_2 callback = ((z.f_2)this.receiver).c;
            // Any kind not matched above, 24 among them, lands here, and a null callback there
            // throws.
            if (callback == null) {
               throw new IllegalStateException("One and only one callback is allowed.");
            }
            m5.j_2.e("exception", (y.x_2)this.payload);
            K4.a_2 localizer = (K4.a_2)callback.d;
            // localizer.a takes the two texts, the second being the English one; the result is
            // stored in the message holder and handed with the localizer's locale to the speaker.
            String message = localizer.a("\u0641\u0634\u0644 \u0627\u0644\u062a\u0642\u0627\u0637 \u0627\u0644\u0635\u0648\u0631\u0629.",
                  "Failed to capture the picture.");
            ((V_2)callback.q).setValue(message);
            Locale locale = localizer.b;
            ((G4.m_2)callback.h).b(message, locale);
            // The busy holder is set to false last, after the message is set and spoken.
            Boolean busy = Boolean.FALSE;
            ((V_2)callback.A).setValue(busy);
            return;
         }
         }
      } catch (Throwable thrown) {
         // rethrowUnchecked always throws, so this throw statement only satisfies the compiler.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * T is inferred as RuntimeException at the call, so the cast is unchecked and the original
    * Throwable, checked ones too, is thrown unchanged without being wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
