/*
 * Builds the body of two composable screens chosen by kind: kind 0, from the first constructor,
 * shows license and account details in a column, and kind 3, from the second, shows a music-ready
 * title above an open button and a save button. Both constructors store their arguments in the
 * five shared Object fields, which invoke casts back according to kind. Each branch emits layout
 * nodes by hand through the composer, so every started node and replace group must be closed in
 * matching order. Any other kind throws.
 */
package app.assistant.ui;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.assistant.AccountInfo;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.assist.MediaLinkAction;
import app.assist.SaveMediaAction;
import app.chat.Language;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenContent implements Function2 {
    // Selects which composable content this instance renders.
    public final int kind;
    /**
     * Field use depends on kind: first is the translate function (kind 0) or the Language (kind
     * 3), second the license or media string, third the loading or saving flag state, fourth the
     * account state or the Context, fifth the DateFormat or CoroutineScope.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object fifth;

    public ScreenContent(Function2 translate, String license, MutableState loading, MutableState account, DateFormat dateFormat) {
        this.kind = 0;
        this.first = translate;
        this.second = license;
        this.third = loading;
        this.fourth = account;
        this.fifth = dateFormat;
    }

    /**
     * Assigns context to fourth and saving to third, out of parameter order; kind 3 in invoke
     * reads them back under those fields, so both places must change together.
     */
    public ScreenContent(Language language, String media, Context context, MutableState saving, CoroutineScope scope) {
        this.kind = 3;
        this.first = language;
        this.second = media;
        this.fourth = context;
        this.third = saving;
        this.fifth = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 0 clear and bit 1 set, as with flags of 2 (2 & 3 = 2), mean not forced and
                // unchanged, so a skipping composer keeps the earlier column; flags of 3 or 0
                // rebuild it.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    // Column children are start-aligned with ScreenCompat.spacedBy(12) between
                    // them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the column's layout node: a new node is created only while inserting,
                    // otherwise the existing one is reused, and the endNode at the close of this
                    // branch must pair with this call.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is pushed to the node only on insert or when it differs from
                    // the remembered value.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        NodeCompat.setKeyHash(keyHash, composer, setCompositeKeyHash);
                    }
                    NodeCompat.set(modifier, ComposeUiNode.Companion.getSetModifier(), composer);
                    Function2 translate = (Function2) this.first;
                    // The license row always comes first and shows the string passed in, whatever
                    // the loading or account state.
                    OnboardingScreensKt.LabeledText((String) translate.invoke("\u0627\u0644\u062a\u0631\u062e\u064a\u0635", "License"), (String) this.second, composer, 0);
                    // While loading holds true only the progress indicator follows the license
                    // row; once false the account branch renders. Each branch opens its own
                    // replace group with a distinct key so the composer can tell them apart when
                    // the flag flips.
                    if ((Boolean) ((MutableState) this.third).getValue()) {
                        composer.startReplaceGroup(-2143756236);
                        ScreenCompat.circularProgress(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2143656230);
                        AccountInfo account = (AccountInfo) ((MutableState) this.fourth).getValue();
                        // A null account shows a single message tinted with ScreenCompat.error of
                        // the theme colours, in bodyMedium type, in place of the detail rows.
                        if (account == null) {
                            composer.startReplaceGroup(-2143596059);
                            UiCompat.text((String) translate.invoke("\u062a\u0639\u0630\u0631 \u062a\u062d\u0645\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.", "Could not load account data. Check your internet connection."), null, ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), composer, 0, 0, 65530);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2143130160);
                            String firstLoginLabel = (String) translate.invoke("\u062a\u0627\u0631\u064a\u062e \u0623\u0648\u0644 \u062f\u062e\u0648\u0644", "First login");
                            String lastLoginText = "-";
                            // createdAt is read by Date as epoch milliseconds; null shows "-",
                            // otherwise it is formatted with the given DateFormat, so 0 renders as
                            // the start of 1970 UTC.
                            Long firstLogin = account.createdAt;
                            DateFormat format = (DateFormat) this.fifth;
                            String firstLoginText;
                            if (firstLogin == null) {
                                firstLoginText = "-";
                            } else {
                                firstLoginText = format.format(new Date(firstLogin.longValue()));
                            }
                            OnboardingScreensKt.LabeledText(firstLoginLabel, firstLoginText, composer, 0);
                            String lastLoginLabel = (String) translate.invoke("\u0622\u062e\u0631 \u062f\u062e\u0648\u0644", "Last login");
                            Long lastLogin = account.lastLogin;
                            // lastLoginText starts as "-" and is replaced only when lastLogin is
                            // set, matching the createdAt handling.
                            if (lastLogin != null) {
                                lastLoginText = format.format(new Date(lastLogin.longValue()));
                            }
                            OnboardingScreensKt.LabeledText(lastLoginLabel, lastLoginText, composer, 0);
                            String serverLicense = account.serverLicense;
                            // Both outcomes open a group, with keys differing by one, so the
                            // single endReplaceGroup below closes either; the server license row
                            // appears only when the account carries one.
                            if (serverLicense == null) {
                                composer.startReplaceGroup(-2142899242);
                            } else {
                                composer.startReplaceGroup(-2142899241);
                                OnboardingScreensKt.LabeledText((String) translate.invoke("\u062d\u0627\u0644\u0629 \u0627\u0644\u062a\u0631\u062e\u064a\u0635 (\u0627\u0644\u0633\u064a\u0631\u0641\u0631)", "License (server)"), serverLicense, composer, 0);
                            }
                            composer.endReplaceGroup();
                            // Closes the group opened for a non-null account.
                            composer.endReplaceGroup();
                        }
                        // Closes the non-loading group, reached on both the null and non-null
                        // account paths.
                        composer.endReplaceGroup();
                    }
                    // Closes the column node opened by startReusableNode.
                    composer.endNode();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A padding of 12 wraps the column, whose children, like those of the row
                    // below, are spaced by 8.
                    Modifier padded = NodeCompat.padding(companion, 12);
                    Arrangement.Vertical arrangement2 = Arrangement.INSTANCE.getTop();
                    float spacing = 8;
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getStart(), composer4, 6);
                    int keyHash2 = composer4.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer4.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer4, padded);
                    // The same node constructor and setter functions are reused for the inner row
                    // node below.
                    Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(constructor2);
                    } else {
                        composer4.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    NodeCompat.set(columnPolicy2, setMeasurePolicy, composer4);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    NodeCompat.set(localMap2, setLocalMap, composer4);
                    Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(keyHash2))) {
                        NodeCompat.setKeyHash(keyHash2, composer4, setCompositeKeyHash2);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    NodeCompat.set(modifier2, setModifier, composer4);
                    Language language = (Language) this.first;
                    UiCompat.text(language.localize("\ud83c\udfb5 \u0645\u0642\u0637\u0639 \u0645\u0648\u0633\u064a\u0642\u064a \u062c\u0627\u0647\u0632", "\ud83c\udfb5 Music ready"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer4, 0).getTitleSmall(), composer4, 0, 0, 65534);
                    // The row holding both buttons is nested inside the column; its node opens
                    // before the column's closes, which is why two endNode calls end this branch.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(spacing), Alignment.Companion.getTop(), composer4, 6);
                    int keyHash3 = composer4.getCompoundKeyHash();
                    CompositionLocalMap localMap3 = composer4.getCurrentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materializeModifier(composer4, companion);
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(constructor2);
                    } else {
                        composer4.useNode();
                    }
                    NodeCompat.set(rowPolicy, setMeasurePolicy, composer4);
                    NodeCompat.set(localMap3, setLocalMap, composer4);
                    if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(keyHash3))) {
                        NodeCompat.setKeyHash(keyHash3, composer4, setCompositeKeyHash2);
                    }
                    NodeCompat.set(modifier3, setModifier, composer4);
                    String media = (String) this.second;
                    boolean mediaChanged = composer4.changed(media);
                    Context context = (Context) this.fourth;
                    // The bitwise | makes every changed call run on each pass; a short-circuit ||
                    // would skip some and shift the composer's slot positions. The open action is
                    // rebuilt when media, the Context instance or the language ordinal changes, or
                    // on first composition when the slot still holds the empty marker.
                    boolean changed = mediaChanged | composer4.changedInstance(context) | composer4.changed(language.ordinal());
                    Object rememberedValue = composer4.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new MediaLinkAction(media, context, language);
                        composer4.updateRememberedValue(rememberedValue);
                    }
                    // The primary button runs the remembered MediaLinkAction; its label comes from
                    // ButtonLabelContent kind 9, kept across recompositions under a fixed key.
                    ButtonKt.Button((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1406921248, true, new ButtonLabelContent(language, 9), composer4, 54), composer4, 805306368, 510);
                    MutableState saving = (MutableState) this.third;
                    // The save button is disabled whenever saving holds true.
                    boolean enabled = !(Boolean) saving.getValue();
                    boolean changed2 = composer4.changed(saving) | composer4.changedInstance(context) | composer4.changed(language.ordinal());
                    CoroutineScope scope = (CoroutineScope) this.fifth;
                    // SaveMediaAction is rebuilt when the saving state object, Context, language,
                    // scope or media changes; the same | chaining keeps all five checks running.
                    boolean changed3 = changed2 | composer4.changedInstance(scope) | composer4.changed(media);
                    Object rememberedValue2 = composer4.rememberedValue();
                    if (changed3 || rememberedValue2 == empty) {
                        rememberedValue2 = new SaveMediaAction(context, language, scope, saving, media, 0);
                        composer4.updateRememberedValue(rememberedValue2);
                    }
                    // The outlined save button is labelled by ButtonLabelContent kind 10.
                    ButtonKt.OutlinedButton((Function0) rememberedValue2, null, enabled, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(553958690, true, new ButtonLabelContent(language, 10), composer4, 54), composer4, 805306368, 506);
                    // Closes the row node, then the column node, in reverse of their opening.
                    composer4.endNode();
                    composer4.endNode();
                }
                return unit;
            // Kinds 1, 2, 4 and the default (FAQ, example browser, code check, app shell) are in
            // ScreenContentCases.java.
            default:
                // Any kind reaching this point fails at once with a message such as "kind 5".
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
