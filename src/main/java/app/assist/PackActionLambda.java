/*
 * Holds the captured arguments for one of several composable calls and replays them when invoked
 * with a composer and a changed-flags integer. The kind field is fixed by whichever constructor
 * ran, and it picks the branch. Kind 0 draws ExportCodeBlocksButton for a list and a Language.
 * Kind 1 draws a full-width button for a Pack, and its style depends on flags. The pack button's
 * click handler is a PackSelectAction kept in the composer's remembered slot and rebuilt only when
 * the pack or callback instance changes.
 */
package app.assist;

import app.chat.Language;
import app.util.AppUtils;
import com.elraro.assistant.billing.NowPaymentsCheckout;
import java.util.List;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.util.ExportCodeBlocksButtonKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.assistant3.AssistantHelpers;

public final class PackActionLambda implements Function2 {
    /**
     * Branch selector read by invoke; each constructor sets it to 0, 1 or 2.
     */
    public final int kind;
    public final Object action;
    public final Object value;
    /**
     * For kind 0 this is the caller's changed flags. For kind 1 it picks the style: 0 gives a
     * filled Button and any other value an OutlinedButton.
     */
    public final int flags;

    /**
     * Kind 1 stores the pack in action and the selection callback in value; the default branch of
     * invoke casts them back in that order.
     */
    public PackActionLambda(int n, NowPaymentsCheckout.Pack pack, Function1 onSelect) {
        this.kind = 1;
        this.flags = n;
        this.value = onSelect;
        this.action = pack;
    }

    public PackActionLambda(int n, Language strings, Function0 callback) {
        this.kind = 2;
        this.action = strings;
        this.value = callback;
        this.flags = n;
    }

    public PackActionLambda(List list, Language strings, int n) {
        this.kind = 0;
        this.value = list;
        this.action = strings;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the stored flags, adapts them with updateChangedFlags and
                // passes the result as the callee's changed mask. The incoming integer is unboxed
                // but otherwise not used.
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ExportCodeBlocksButtonKt.ExportCodeBlocksButton((List) this.value, (Language) this.action, (Composer) obj, i);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                // The pack button is skipped only when the flags show no input changed and the
                // composer allows skipping; otherwise it is emitted again.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Object obj3;
                    Object composerKey = Composer.Companion.getEmpty();
                    Modifier.Companion modifier = Modifier.Companion;
                    i = this.flags;
                    Function1 onSelect = (Function1) this.value;
                    NowPaymentsCheckout.Pack body = (NowPaymentsCheckout.Pack) this.action;
                    if (i == 0) {
                        // Each style has its own replace-group key. Switching flags between zero
                        // and non-zero therefore replaces the group instead of reusing the other
                        // button's slots.
                        composer.startReplaceGroup(1224399285);
                        boolean changed = composer.changedInstance(onSelect) | composer.changedInstance(body);
                        obj3 = composer.rememberedValue();
                        // The handler is rebuilt when the callback or pack instance changes, or
                        // when the slot is still empty on first composition. Otherwise the
                        // remembered one is reused, so Button sees a stable lambda.
                        if (changed || obj3 == composerKey) {
                            obj3 = new PackSelectAction(0, body, onSelect);
                            composer.updateRememberedValue(obj3);
                        }
                        ButtonKt.Button((Function0) obj3, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), false, null,
                                null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(825884157, true, new PackButtonContent(body, 0), composer, 54),
                                composer, 805306416, 508);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1224403997);
                        boolean changed = composer.changedInstance(onSelect) | composer.changedInstance(body);
                        obj3 = composer.rememberedValue();
                        if (changed || obj3 == composerKey) {
                            // Same as the filled branch, but built with selector 1 and passed to
                            // OutlinedButton; the label is PackButtonContent with the matching
                            // selector.
                            obj3 = new PackSelectAction(1, body, onSelect);
                            composer.updateRememberedValue(obj3);
                        }
                        ButtonKt.OutlinedButton((Function0) obj3, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), false, null,
                                null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1827181806, true, new PackButtonContent(body, 1), composer, 54),
                                composer, 805306416, 508);
                        composer.endReplaceGroup();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
