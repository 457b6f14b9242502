/*
 * Holds five lambda bodies for a payment sheet and related screens, with caseIndex choosing which
 * one invoke(first, second, third) runs. Cases 0 and 2 draw button labels, case 1 draws one
 * onboarding slide by page index, and case 3 cancels a continuation with a throwable. The default
 * case lays out the sheet's scrolling column: a title, an intro text, one entry per checkout pack,
 * a footer and a spacer. Each composable case first checks the change flags and skips its body
 * when the composer allows it.
 */
package app.assistant.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

import com.elraro.assistant.billing.NowPaymentsCheckout;

import java.util.Iterator;
import java.util.List;

import app.assist.PackActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.assistant.SuspendAction;

/* Several lambda bodies in one class; caseIndex selects which one runs. */
public final class PaymentSheetContent implements Function3 {
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: a Function2 label resolver in case 0, a List of
     * OnboardingSlide in case 1, a String in case 2, a CancellableContinuation in case 3, and the
     * Function1 pack action in the default case.
     */
    public final Object capturedValue;

    public PaymentSheetContent(int caseIndex, Object capturedValue) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Used only in case 1 as the "index unchanged" flag value. The value 4 marks the index as
        // changed.
        int sameFlag = 2;
        final Modifier.Companion modifier = Modifier.Companion;
        final Unit unit = Unit.INSTANCE;
        final Object captured = this.capturedValue;
        switch (this.caseIndex) {
            case 0:
                RowScope rowScope = (RowScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The body is skipped only when the masked flags equal 16 and the composer can
                // skip. For example, changed=16 skips, while changed=17 (bit 0 set) gives 17 and
                // forces the body to run.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The resolver takes a pair of labels in two languages and returns the one to
                    // show.
                    UiCompat.text((String) ((Function2) captured).invoke("\u0625\u063a\u0644\u0627\u0642", "Close"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            case 1:
                int intValue = ((Integer) first).intValue();
                Composer composer2 = (Composer) second;
                int intValue2 = ((Integer) third).intValue();
                // When the incoming flags do not yet say whether the index changed, they are
                // filled in here. For example, third=16 with an unchanged index becomes 18, which
                // the next check skips; a changed index gives 20, and 20&19=16, so the slide is
                // redrawn.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(intValue) ? 4 : sameFlag;
                }
                if ((intValue2 & 19) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // List.get throws IndexOutOfBoundsException if the pager asks for an index
                    // outside the captured list.
                    OnboardingScreensKt.FeatureSlide((OnboardingSlide) ((List) captured).get(intValue), composer2, 0);
                }
                return unit;
            case 2:
                RowScope buttonScope = (RowScope) first;
                Composer composer3 = (Composer) second;
                int changed3 = (Integer) third;
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                if ((changed3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The captured String is appended to a fixed prefix label. A null capture
                    // would make concat throw.
                    UiCompat.text("\u0644\u063a\u0629 \u0627\u0644\u062a\u0631\u062c\u0645\u0629: ".concat((String) captured), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                }
                return unit;
            case 3:
                ((CancellableContinuation) captured).cancel((Throwable) first);
                return unit;
            default:
                ColumnScope sheetScope = (ColumnScope) first;
                final Composer composer5 = (Composer) second;
                int intValue4 = ((Integer) third).intValue();
                Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
                if ((intValue4 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // The column fills the full width and scrolls vertically using remembered
                    // scroll state, so the scroll position survives recomposition.
                    Modifier sizedModifier = ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), ScrollKt.rememberScrollState(0, composer5, 0, 1), true, null, false);
                    Modifier padded = ScreenCompat.padding(sizedModifier, 20, 12);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    // Children are stacked from the top, aligned to the start edge, with a spacing
                    // of 12 between them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer5, 6);
                    final int compositeKeyHash2 = composer5.getCompoundKeyHash();
                    final CompositionLocalMap localMap2 = composer5.getCurrentCompositionLocalMap();
                    final Modifier materialized2 = ComposedModifierKt.materializeModifier(composer5, padded);
                    ComposeUiNode.Companion.getClass();
                    final Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    // The node protocol runs in order: start, then create or reuse the node, then
                    // set its properties, then emit the children, and finally endNode at the
                    // bottom closes it. Breaking this order corrupts the composition tree.
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory2);
                    } else {
                        composer5.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer5);
                    NodeCompat.set(localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer5);
                    final Function2 setKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current one, which avoids redundant updates on
                    // recomposition.
                    if (composer5.getInserting() || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                        NodeCompat.setKeyHash(compositeKeyHash2, composer5, setKeyHash2);
                    }
                    NodeCompat.set(materialized2, ComposeUiNode.Companion.getSetModifier(), composer5);
                    UiCompat.text("\u0627\u0634\u062d\u0646 \u0631\u0635\u064a\u062f \u062d\u0633\u0627\u0628\u0643", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer5.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer5, 6, 0, 65534);
                    UiCompat.text("\u0627\u062e\u062a\u0631 \u0628\u0627\u0642\u0629 \u0639\u0628\u0631 NOWPayments. \u062a\u064f\u0636\u0627\u0641 \u0627\u0644\u0646\u0642\u0627\u0637 \u0625\u0644\u0649 \u062d\u0633\u0627\u0628\u0643 \u0628\u0639\u062f \u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062f\u0641\u0639 \u0645\u0646 \u0627\u0644\u062e\u0627\u062f\u0645\u060c \u0648\u064a\u064f\u062d\u0633\u0628 \u0627\u0633\u062a\u0647\u0644\u0627\u0643 \u0627\u0644\u0646\u0635\u0648\u0635 \u0648\u0627\u0644\u0635\u0648\u0631 \u0648\u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0639\u0644\u0649 \u0627\u0644\u062e\u0627\u062f\u0645 \u0641\u0642\u0637.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer5.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer5, 6, 0, 65534);
                    // The replace group wraps the pack loop, so its variable number of children is
                    // tracked as one unit.
                    composer5.startReplaceGroup(1402099670);
                    Iterator<NowPaymentsCheckout.Pack> it = NowPaymentsCheckout.INSTANCE.getPacks().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        NowPaymentsCheckout.Pack next = it.next();
                        int nextIndex = index + 1;
                        // This guards against the counter wrapping negative past
                        // Integer.MAX_VALUE, which is the standard index-overflow check for
                        // indexed iteration.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Each pack gets a lambda built from its position, the pack itself and the
                        // shared action callback. The lambda is invoked immediately inside this
                        // column.
                        ComposableLambdaKt.rememberComposableLambda(854904424, true, new PackActionLambda(index, next, (Function1) captured), composer5, 54).invoke(composer5, 6);
                        index = nextIndex;
                    }
                    composer5.endReplaceGroup();
                    UiCompat.text("\u0627\u0644\u062f\u0641\u0639 \u064a\u062a\u0645 \u0641\u064a \u0635\u0641\u062d\u0629 NOWPayments \u0627\u0644\u0622\u0645\u0646\u0629.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer5.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer5, 6, 0, 65534);
                    // A bottom spacer of height 18 leaves room below the footer text.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(NodeCompat.height(modifier, 18), composer5, 0);
                    composer5.endNode();
                }
                return unit;
        }
    }
}
