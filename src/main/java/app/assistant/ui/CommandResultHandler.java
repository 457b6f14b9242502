/*
 * Handles a tap on a guide example by choosing one of four outcomes in a fixed priority:
 * accessibility examples, then premium examples, then plain examples, then image examples. The
 * example's Arabic and English texts are first localized into one label. The accessibility and
 * premium cases only show a message that includes the label. Plain examples are passed to
 * onCommand and then onDone. Image examples store the label in inputText and then launch an image
 * picker through the launcher.
 */
package app.assistant.ui;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.MessageFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import app.chat.Language;
import kotlin.text.StringsKt;
import checks.NullChecks;
import functions.Action;
import text.search.StringUtils;

public final class CommandResultHandler implements Function1 {
    public final Context context;
    public final Function0 onDone;
    public final MutableState inputText;
    public final ActivityResultLauncher launcher;
    public final Language strings;
    public final Function2 onCommand;

    public CommandResultHandler(Language language, Context context, ActivityResultLauncher launcher, Function2 function2, Function0 action, MutableState mutableState) {
        this.strings = language;
        this.context = context;
        this.launcher = launcher;
        this.onCommand = function2;
        this.onDone = action;
        this.inputText = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        GuideExample example = (GuideExample) obj;
        NullChecks.parameterNotNull("ex", example);
        // The label is built once and reused by every branch below, so all messages and commands
        // use the same localized text.
        String label = this.strings.localize(example.textAr, example.textEn);
        Context context = this.context;
        // Accessibility is checked first, so an example flagged for both accessibility and premium
        // never reaches the premium message.
        if (example.needsAccessibility) {
            boolean serviceEnabled = false;
            try {
                // The secure setting lists enabled services in one string, and the app counts as
                // enabled when that string contains its package name. A null setting or any
                // exception while reading it leaves serviceEnabled false, so the user is asked to
                // turn the service on.
                String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
                if (string != null) {
                    String packageName = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                    serviceEnabled = StringUtils.contains(string, packageName, false);
                }
            } catch (Exception unused) {
            }
            // With the service on, nothing runs from here; the toast only tells the user to speak
            // the label inside the target app.
            if (serviceEnabled) {
                Toast.makeText(context, this.strings.localize("\u0642\u0644\u0647\u0627 \u0628\u0635\u0648\u062a\u0643 \u062f\u0627\u062e\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0630\u064a \u062a\u0631\u064a\u062f \u0627\u0644\u0643\u062a\u0627\u0628\u0629 \u0641\u064a\u0647: ", "Say it out loud inside the app you want to type in: ").concat(label), 1).show();
                return Unit.INSTANCE;
            }
            MessageFormatter.showMessage(1, this.strings, context, "\u0641\u0639\u0651\u0644 \u062e\u062f\u0645\u0629 \u0627\u0644\u0648\u0635\u0648\u0644 \u0623\u0648\u0644\u0627\u064b \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a", "Turn on the Accessibility service first from Settings");
            return Unit.INSTANCE;
        }
        // Premium examples are never executed from this list; the toast only points to where the
        // card says they can be tried.
        if (example.needsPremium) {
            Toast.makeText(context, this.strings.localize("\u0647\u0630\u0647 \u0627\u0644\u0645\u064a\u0632\u0629 \u062a\u062d\u062a\u0627\u062c \u062a\u0631\u062e\u064a\u0635\u0627\u064b/\u0646\u0642\u0627\u0637\u0627\u064b. \u062c\u0631\u0651\u0628\u0647\u0627 \u0645\u0646 \u0645\u0643\u0627\u0646\u0647\u0627 \u0627\u0644\u0645\u0648\u0636\u062d \u0641\u064a \u0627\u0644\u0628\u0637\u0627\u0642\u0629: ", "This feature needs a license/credits. Try it from where the card says: ").concat(label), 1).show();
            return Unit.INSTANCE;
        }
        if (!example.needsImage) {
            // Plain examples pass the label to onCommand with null as the second argument, and
            // then call onDone, in that order.
            this.onCommand.invoke(label, null);
            this.onDone.invoke();
            return Unit.INSTANCE;
        }
        this.inputText.setValue(label);
        this.launcher.launch(new String[]{"image/*"});
        return Unit.INSTANCE;
    }
}
