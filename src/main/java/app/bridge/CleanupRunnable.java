/*
 * Runs one teardown step chosen by type when a() is called. owner and target are cast to the types
 * that step expects, so a mismatched pair throws ClassCastException. Types 0 and 1 stop and shut
 * down text-to-speech engines, type 5 keeps a count and detaches only at zero, and type 10 hands a
 * pending state value to a receiver. Each other type makes one call that passes target to a member
 * or method reached through owner.
 */
package app.bridge;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;

import app.account.KeyboardVisibilityListener;
import app.account.VoiceSelector;
import app.speech.SpeechPlayer;
import app.speech.VoiceRecognizer;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class CleanupRunnable implements s0.D_2 {
   public final int type;
   public final Object owner;
   public final Object target;

   public CleanupRunnable(Object owner, int type, Object target) {
      this.type = type;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void a() {
      switch (this.type) {
         case 0:
            VoiceRecognizer voiceRecognizer = (VoiceRecognizer) this.owner;
            // The listener field is nulled before stopping, so the recognizer holds no reference
            // to it after cleanup.
            voiceRecognizer.listener = null;
            voiceRecognizer.stopListening();
            SpeechPlayer speechPlayer = (SpeechPlayer) this.target;
            // The player's pending job is cancelled and the speaking flag cleared before its
            // engine is stopped and shut down. Afterwards tts is null and ready is false.
            speechPlayer.pending.cancel();
            speechPlayer.speaking = false;
            TextToSpeech textToSpeech = speechPlayer.tts;
            if (textToSpeech != null) {
               textToSpeech.stop();
            }
            TextToSpeech textToSpeech2 = speechPlayer.tts;
            if (textToSpeech2 != null) {
               textToSpeech2.shutdown();
            }
            speechPlayer.tts = null;
            speechPlayer.ready = false;
            break;
         case 1:
            ((View) this.owner).setKeepScreenOn(false);
            VoiceSelector voiceSelector = (VoiceSelector) this.target;
            TextToSpeech textToSpeech3 = voiceSelector.speaker;
            if (textToSpeech3 != null) {
               textToSpeech3.stop();
            }
            TextToSpeech textToSpeech4 = voiceSelector.speaker;
            if (textToSpeech4 != null) {
               textToSpeech4.shutdown();
            }
            voiceSelector.speaker = null;
            // Each value in sessions receives Unit through R before the map is cleared, so no
            // entry outlives the engine.
            ConcurrentHashMap concurrentHashMap = voiceSelector.sessions;
            Collection collection = concurrentHashMap.values();
            r5.j_2.d("<get-values>(...)", collection);
            for (Object continuation : collection) {
               c5.u_2 unit = c5.u_2.a;
               ((M6.m_2) continuation).R(unit);
            }
            concurrentHashMap.clear();
            break;
         case 2:
            ((View) this.owner).getViewTreeObserver().removeOnGlobalLayoutListener((KeyboardVisibilityListener) this.target);
            break;
         case 3:
            ((V.J_2) this.owner).a.o((V.G_2) this.target);
            break;
         case 4:
            ((V.g0_2) this.owner).g.remove((V.d0_2) this.target);
            break;
         case 5:
            // Type 5 decrements holder.t and detaches only when it reaches zero. At zero it passes
            // null for the view to R1.v_2.f and R1.B_2.b and removes holder.u as its attach-state
            // listener. For example t of 2 becomes 1 and nothing is detached; the next run takes
            // it to 0 and detaches.
            a0.b0_2 holder = (a0.b0_2) this.owner;
            int count = holder.t - 1;
            holder.t = count;
            if (count == 0) {
               Field tagField = R1.B_2.a;
               View view = (View) this.target;
               R1.v_2.f(view, null);
               R1.B_2.b(view, null);
               view.removeOnAttachStateChangeListener(holder.u);
            }
            break;
         case 6:
            ((c0.K_2) this.owner).c.add(this.target);
            break;
         case 7:
            ((androidx.lifecycle.w) this.owner).getLifecycle().b((R1.f_2) this.target);
            break;
         case 8:
            ((Context) this.owner).getApplicationContext().unregisterComponentCallbacks((e1.O_2) this.target);
            break;
         case 9:
            Context context = (Context) this.owner;
            e1.P_2 componentCallbacks = (e1.P_2) this.target;
            context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
            break;
         case 10:
            // Type 10 acts only on a non-null state value. It wraps the value in a Z.k_2 event and
            // gives it to the receiver if one is set, then sets the state to null, so a second run
            // does nothing.
            s0.U_2 state = (s0.U_2) this.owner;
            Z.l_2 value = (Z.l_2) state.getValue();
            if (value != null) {
               Z.k_2 event = new Z.k_2(value);
               Z.j_2 receiver = (Z.j_2) this.target;
               if (receiver != null) {
                  receiver.b(event);
               }
               state.setValue(null);
            }
            break;
         // Type 11, and any other value, calls remove on owner's d with target.
         default:
            ((g0.K0_2) this.owner).d.remove((q5.k_2) this.target);
            break;
      }
   }
}
