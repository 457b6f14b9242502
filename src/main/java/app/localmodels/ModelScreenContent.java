/*
 * Supplies two composable content blocks for the local models screen, chosen by classId. Id 0 is
 * the label inside an OutlinedButton, and every other id is the body of a Card. The Card body
 * builds a column layout node by hand through the composer, then emits a title line, a paragraph,
 * a spacer and a second paragraph as that node's children. Each text comes from
 * LocalModelsActivity.localize, which is given two strings with the second in English, and is
 * drawn through UiCompat.text.
 */
package app.localmodels;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.ui.UiCompat;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ModelScreenContent implements Function3 {
    /**
     * 0 selects the button label; any other value selects the Card body.
     */
    public final int classId;
    /**
     * Used only for the null check before the static localize calls.
     */
    public final LocalModelsActivity $activity;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        LocalModelsActivity localModelsActivity = this.$activity;
        switch (this.classId) {
            case 0:
                RowScope OutlinedButton = (RowScope) obj;
                Composer composer = (Composer) obj2;
                // Changed flags from the caller; together with the composer they decide whether
                // this block can be skipped.
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                // When the masked flags equal 16 and the composer reports that it may skip, the
                // earlier output is kept and nothing is emitted.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // getClass throws NullPointerException on a null activity, so the static
                    // localize call is not reached in that case.
                    localModelsActivity.getClass();
                    String text = LocalModelsActivity.localize("\u0625\u062f\u0627\u0631\u0629 \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629",
                            "Manage chat");
                    // Drawn with no explicit style, unlike the Card texts below, which pass
                    // titleSmall or bodySmall.
                    UiCompat.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            default:
                ColumnScope Card = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(Card, "$this$Card");
                // Same skip rule as the button label: masked flags equal to 16 and a composer that
                // may skip.
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier modifierCompanion = Modifier.Companion;
                    // The 12 given to NodeCompat.padding applies to the column node itself,
                    // through the modifier that is set on it below.
                    Modifier paddedModifier = NodeCompat.padding(modifierCompanion, 12);
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    // The key hash and composition locals are read from the composer before the
                    // node is started, and they are written onto it below.
                    int compositeKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localScope = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // emit the column layout node
                    composer2.startReusableNode();
                    // A new node is created only while inserting. On recomposition the node
                    // already in place is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    // These setters act on the current node, so they must come after it is started
                    // or reused and before any child is emitted.
                    NodeCompat.set(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    NodeCompat.set(localScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash is not rewritten on each
                    // recomposition.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compositeKeyHash)) {
                        NodeCompat.setKeyHash(compositeKeyHash, composer2, setCompositeKeyHash);
                    }
                    // The materialized padding modifier is set last, after the measure policy,
                    // locals and key hash.
                    NodeCompat.set(materialized, ComposeUiNode.Companion.getSetModifier(), composer2);
                    localModelsActivity.getClass();
                    String text2 = LocalModelsActivity.localize("\u2705 \u0646\u0645\u0627\u0630\u062c \u0630\u0643\u0627\u0621 \u0627\u0635\u0637\u0646\u0627\u0639\u064a \u0646\u0635\u064a\u0629 \u0645\u062c\u0627\u0646\u064a\u0629 \u0648\u062a\u0639\u0645\u0644 \u0628\u062f\u0648\u0646 \u0625\u0646\u062a\u0631\u0646\u062a",
                            "\u2705 Free text AI models that work offline");
                    // Typography is read from MaterialTheme at each text, giving titleSmall for
                    // the title and bodySmall for both paragraphs.
                    MaterialTheme appStringsLocal2 = MaterialTheme.INSTANCE;
                    UiCompat.text(text2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, appStringsLocal2.getTypography(composer2, 0).getTitleSmall(), composer2, 0, 0, 65534);
                    String lang3 = LocalModelsActivity.localize("\u0628\u0639\u062f \u062a\u0646\u0632\u064a\u0644 \u0623\u064a \u0646\u0645\u0648\u0630\u062c \u064a\u0645\u0643\u0646\u0643 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647 \u0644\u0644\u0645\u062d\u0627\u062f\u062b\u0629 \u062f\u0648\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u0628\u062f\u0648\u0646 \u0623\u064a \u062a\u0643\u0644\u0641\u0629. \u064a\u064f\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0645\u0641\u0639\u0651\u0644 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b \u0644\u0644\u0631\u062f \u0641\u064a \u0627\u0644\u0645\u062d\u0627\u062f\u062b\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 \u0639\u0646\u062f \u0627\u0646\u0642\u0637\u0627\u0639 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a\u060c \u0648\u062a\u064f\u0643\u062a\u0634\u0641 \u0645\u0644\u0641\u0627\u062a .litertlm \u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0641\u064a \u0645\u062c\u0644\u062f voice assistant 2 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b.",
                            "Once downloaded, a model can be used for chat with no internet connection and at no cost. The active model is used automatically for replies in the main chat when the internet is down, and .litertlm files placed in the 'voice assistant 2' folder are detected automatically.");
                    UiCompat.text(lang3, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, appStringsLocal2.getTypography(composer2, 0).getBodySmall(), composer2, 0, 0, 65534);
                    // The spacer from NodeCompat.height with 4 separates the first paragraph from
                    // the second.
                    SpacerKt.Spacer(NodeCompat.height(modifierCompanion, 4), composer2, 0);
                    String lang5 = LocalModelsActivity.localize("\ud83d\udcca \u0643\u0644\u0645\u0627 \u0643\u0627\u0646 \u062d\u062c\u0645 \u0627\u0644\u0646\u0645\u0648\u0630\u062c \u0623\u0643\u0628\u0631 \u0632\u0627\u062f\u062a \u0642\u062f\u0631\u062a\u0647 \u0639\u0644\u0649 \u0627\u0644\u062a\u062d\u0644\u064a\u0644 \u0648\u0627\u0644\u0628\u0631\u0645\u062c\u0629\u060c \u0644\u0643\u0646 \u064a\u0632\u062f\u0627\u062f \u0627\u0633\u062a\u0647\u0644\u0627\u0643 \u0627\u0644\u0645\u0639\u0627\u0644\u062c \u0648\u0627\u0644\u0630\u0627\u0643\u0631\u0629 (RAM). \u0627\u062e\u062a\u0631 \u0627\u0644\u062d\u062c\u0645 \u0627\u0644\u0645\u0646\u0627\u0633\u0628 \u0644\u0647\u0627\u062a\u0641\u0643.",
                            "\ud83d\udcca The larger the model, the better it is at analysis and coding, but the more CPU and RAM it uses. Choose a size that suits your phone.");
                    UiCompat.text(lang5, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, appStringsLocal2.getTypography(composer2, 0).getBodySmall(), composer2, 0, 0, 65534);
                    // Closes the node opened by startReusableNode, and must pair with that call.
                    // The three texts and the spacer above are its children.
                    composer2.endNode();
                }
                return unit;
        }
    }

    public ModelScreenContent(LocalModelsActivity localModelsActivity, int i2) {
        this.classId = i2;
        this.$activity = localModelsActivity;
    }
}
