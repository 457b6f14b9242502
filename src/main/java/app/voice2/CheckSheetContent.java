/*
 * Supplies the content lambda for two Compose call sites and switches on mode each time invoke
 * runs. Both branches read loading, and read result only when not loading, from the shared
 * MutableState objects, so a change to either state recomposes the content. Mode 0 emits one
 * spinner or one text label inside a button row. Other modes emit a scrolling column layout node
 * by hand, following the Compose node protocol: start the node, create or reuse it, set its
 * properties, then end it. Both branches return Unit.
 */
package app.voice2;

import java.util.List;

import app.assistant.AppNotification;
import app.chat.Language;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.UiCompat;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared body for two Compose call sites. Mode 0 fills a button row and reads result as a Boolean;
 * every other mode fills the bottom sheet column and reads result as a List<AppNotification>. The
 * same result state therefore has to hold the type its mode casts to.
 */
public final class CheckSheetContent implements Function3 {
    /**
     * Selects the branch in invoke: 0 is the button, and any other value is the sheet.
     */
    public final int mode;
    public final Language language;
    /**
     * Both branches read this with a cast to Boolean, so it must hold a non-null Boolean; unboxing
     * null would throw a NullPointerException.
     */
    public final MutableState loading;
    /**
     * Never read while loading is true, so its value only needs the right type once loading
     * becomes false.
     */
    public final MutableState result;

    public CheckSheetContent(int mode, Language language, MutableState loading, MutableState result) {
        this.mode = mode;
        this.language = language;
        this.loading = loading;
        this.result = result;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        State result = this.result;
        State loading = this.loading;
        Language language = this.language;
        Modifier.Companion modifier = Modifier.Companion;
        switch (mode) {
            case 0:
                {
                    // Button content: spinner while loading, otherwise the check/refresh label.
                    RowScope rowScope = (RowScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    // When the changed flags report no changed input and the composer allows
                    // skipping, the previous output is kept and nothing below runs.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if ((Boolean) loading.getValue()) {
                        // Each branch sits in its own replace group with its own key, so switching
                        // between spinner and label replaces that content instead of matching it
                        // slot by slot.
                        composer.startReplaceGroup(-1823187754);
                        ScreenCompat.circularProgress(ScreenCompat.size(modifier, 18), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1823056655);
                        String arabic;
                        String english;
                        // A true result switches the label from the check wording to the refresh
                        // wording, and both the Arabic and the English string go to language.pick.
                        if ((Boolean) result.getValue()) {
                            arabic = "تحديث";
                            english = "Refresh";
                        } else {
                            arabic = "فحص";
                            english = "Check";
                        }
                        UiCompat.text(language.pick(arabic, english), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
            default:
                {
                    // Bottom sheet content: title, then a spinner or the list of items.
                    ColumnScope columnScope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObj;
                    int changed = (Integer) changedObj;
                    Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The modifier chain runs fill width, then vertical scroll with a
                        // remembered scroll state, then padding of 16, then navigation bar
                        // padding. Because the padding comes after the scroll, it scrolls along
                        // with the content, and the remembered state keeps the scroll position
                        // across recompositions.
                        Modifier columnModifier = WindowInsetsPadding_skikoKt.navigationBarsPadding(NodeCompat.padding(ScrollKt.verticalScroll(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier,
                                1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16));
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        // Children are laid out top to bottom, spaced 12 apart and aligned to the
                        // start edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                        // The key hash, the composition locals and the materialized modifier are
                        // captured before the node starts, because they describe the position and
                        // context the new node belongs to.
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // The endNode at the end of this branch must balance startReusableNode.
                        // Between the two, the node is created on first insertion and reused on
                        // recomposition.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        NodeCompat.set(columnPolicy, setMeasurePolicy, composer);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        NodeCompat.set(localMap, setLocalMap, composer);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The compound key hash is written only on first insertion or when it
                        // differs from the remembered value, so an unchanged hash costs no update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            NodeCompat.setKeyHash(keyHash, composer, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        NodeCompat.set(materialized, setModifier, composer);
                        // The title is always shown, in the titleLarge style from the current
                        // LocalTypography, and comes before both the spinner and the list.
                        UiCompat.text(language.pick("الإشعارات والتحديثات", "Notifications & Updates"), null, 0L, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), composer, 0, 0, 65534);
                        // While loading, a full-width box with 32 padding centres a single default
                        // spinner. The box is a nested node built with the same protocol, and it
                        // reuses the factory and setters fetched for the column.
                        if ((Boolean) loading.getValue()) {
                            composer.startReplaceGroup(-1576889655);
                            Modifier boxModifier = NodeCompat.padding(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier,
                                    1.0F), 32);
                            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                            int boxKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeCompat.set(boxPolicy, setMeasurePolicy, composer);
                            NodeCompat.set(boxLocalMap, setLocalMap, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                                NodeCompat.setKeyHash(boxKeyHash, composer, setKeyHash);
                            }
                            NodeCompat.set(boxMaterialized, setModifier, composer);
                            ScreenCompat.circularProgress(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // Closes the box node, which must happen before its replace group ends
                            // so that groups and nodes nest correctly.
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1576695223);
                            // The cast needs a List of AppNotification here. An empty list leaves
                            // only the title and the spacer; otherwise each item becomes one
                            // NotificationCard with its title, content and date.
                            for (AppNotification item : (List<AppNotification>) result.getValue()) {
                                NotificationCardKt.NotificationCard(item.title, item.content, item.date, composer, 0);
                            }
                            composer.endReplaceGroup();
                        }
                        // A fixed 24 spacer closes the column in both states, below the spinner or
                        // below the last card.
                        SpacerKt.Spacer(NodeCompat.height(modifier, 24), composer, 0);
                        // Ends the column node started above. It is reached only on the
                        // non-skipping path, matching the single startReusableNode there.
                        composer.endNode();
                    }
                    return unit;
                }
        }
    }
}
