/*
 * A Function1 that runs one of several callbacks chosen by tag; receiver and source hold that
 * callback's captured values. Tag 0 takes a Firestore user snapshot and merges the login time,
 * client license and, for a new document, a creation time. Tag 2 takes the remaining text and
 * finishes a text-to-speech turn. Tag 6 takes a Boolean and either runs an action or turns the
 * wake word off. Every other tag unlocks a Mutex.
 */
package app.assistant;

import app.services.TaskDispatcher;
import app.voice.TextToSpeechManager;
import app.chat.AssistantViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SuspendAction implements Function1 {
    public final int tag;
    public final Object receiver;
    public final Object source;


    /**
     * Generic form: obj becomes receiver and obj2 becomes source; their types must match the casts
     * in the tag's branch, or invoke throws ClassCastException.
     */
    public SuspendAction(Object obj, int i, Object obj2) {
        this.tag = i;
        this.receiver = obj;
        this.source = obj2;
    }

    /**
     * LicenseManager's read listener; it fixes tag 0 and does not keep the manager.
     */
    public SuspendAction(String license, DocumentReference document, LicenseManager manager) {
        this.tag = 0;
        this.receiver = license;
        this.source = document;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0:
                String license = (String) this.receiver;
                DocumentReference document = (DocumentReference) this.source;
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                // The same server-timestamp value is placed in lastLogin and, for a new document,
                // createdAt.
                FieldValue timestamp = FieldValue.serverTimestamp();
                Pair[] entries = {new Pair("lastLogin", timestamp), new Pair("clientLicense", license)};
                // Sized for the two fixed entries; createdAt may add a third.
                int capacity = MapsKt.mapCapacity(2);
                LinkedHashMap fields = new LinkedHashMap(capacity);
                MapsKt.putAll(fields, entries);
                // only a new user document gets a creation time
                if (!snapshot.exists()) {
                    fields.put("createdAt", timestamp);
                }
                SetOptions options = SetOptions.merge();
                // The set merges the fields into the users document (SetOptions.merge).
                // On success kind 3 ignores the result. On failure kind 4 logs "users write
                // failed".
                Task resultTask = document.set(fields, options);
                MapperLambda mapper = new MapperLambda(1);
                TaskDispatcher onWritten = new TaskDispatcher(mapper);
                Executor executor = TaskExecutors.MAIN_THREAD;
                resultTask.addOnSuccessListener(executor, onWritten);
                resultTask.addOnFailureListener(executor, new TaskDispatcher(4));
                return Unit.INSTANCE;
            case 2:
                String remaining = (String) obj;
                TextToSpeechManager textToSpeechManager = (TextToSpeechManager) this.receiver;
                Locale locale = (Locale) this.source;
                Intrinsics.checkNotNullParameter(remaining, "remaining");
                // humanVoiceActive is cleared first, so the manager ends idle even when nothing more is
                // spoken. The completion gets FALSE only when the remainder is blank or
                // speakDirect declines it.
                textToSpeechManager.humanVoiceActive = false;
                // isBlank is checked first, so speakDirect is never called with whitespace-only
                // text such as "  ".
                if (StringsKt.isBlank(remaining) || !textToSpeechManager.speakDirect(remaining, locale)) {
                    Function1 callback = textToSpeechManager.completionCallback;
                    if (callback != null) {
                        callback.invoke(Boolean.FALSE);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // obj must be a non-null Boolean or unboxing throws; true runs the stored
                // Function0, false disables the wake word on the view model in source.
                if (((Boolean) obj).booleanValue()) {
                    ((Function0) this.receiver).invoke();
                } else {
                    ((AssistantViewModel) this.source).setWakeWordEnabled(false);
                }
                return Unit.INSTANCE;
            default:
                // getClass only forces a null check on source before the Mutex in receiver is
                // unlocked with no owner token.
                this.source.getClass();
                ((kotlinx.coroutines.sync.Mutex) this.receiver).unlock(null);
                return Unit.INSTANCE;
        }
    }
}
