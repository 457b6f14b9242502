/*
 * Builds the body of a modal drawer sheet as one full-size column. The column holds a filled
 * button and an outlined button wired to the two Function0 callbacks, a token-usage line, a search
 * text field bound to query, and then one of three bodies chosen from the query, the searching
 * flag and the two lists. All inputs arrive through the constructor and are only read, so the
 * enclosing screen owns the state and gets changes back only through the callbacks. The column
 * node is opened and closed by hand around all its children, and the lazy list builder is
 * remembered across recompositions until one of its inputs changes.
 */
package app.assistant.ui;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.assistant.SavedSession;
import app.assistant.SessionHit;
import app.assistant.UsageInfo;
import app.assistant.UsageStore;
import app.chat.Language;

// Content of the modal chat drawer: actions, token usage, search field and chat list.
public final class ChatDrawerContent implements Function3 {
    public final Function0 onClearSearch;
    public final Function0 onNewChat;
    public final Language strings;
    public final Function0 onDismiss;
    /**
     * Drives both the text field's shown value and the choice of list: a blank query means the
     * full saved list is shown instead of chats.
     */
    public final String query;
    public final Function1 onQueryChange;
    /**
     * Shown as it stands when the query is not blank; its emptiness, together with searching,
     * decides whether the progress text appears.
     */
    public final List chats;
    /**
     * Used only for a blank query, with each entry wrapped into a SessionHit before display.
     */
    public final List sourceChats;
    /**
     * Consulted only when the query is not blank and chats is empty; with a blank query it has no
     * effect.
     */
    public final boolean searching;
    public final Function1 onSelectChat;
    /**
     * Only passed on to the list builder; a different instance counts as a change and rebuilds the
     * remembered builder.
     */
    public final SimpleDateFormat dateFormat;
    public final Function1 onDeleteChat;
    public final Function1 onRenameChat;
    public final Function1 onOpenChat;

    public ChatDrawerContent(final Function0 onClearSearch,
            final Function0 onNewChat,
            final Language strings,
            final Function0 onDismiss,
            final String query,
            final Function1 onQueryChange,
            final List chats,
            final List sourceChats,
            final boolean searching,
            final Function1 onSelectChat,
            final SimpleDateFormat dateFormat,
            final Function1 onDeleteChat,
            final Function1 onRenameChat,
            final Function1 onOpenChat) {
        this.onClearSearch = onClearSearch;
        this.onNewChat = onNewChat;
        this.strings = strings;
        this.onDismiss = onDismiss;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.chats = chats;
        this.sourceChats = sourceChats;
        this.searching = searching;
        this.onSelectChat = onSelectChat;
        this.dateFormat = dateFormat;
        this.onDeleteChat = onDeleteChat;
        this.onRenameChat = onRenameChat;
        this.onOpenChat = onOpenChat;
    }

    /**
     * Called by Compose as the sheet content with the column-scope receiver, the composer and the
     * changed-flags int; it always returns Unit.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        final ColumnScope columnScope = (ColumnScope) obj;
        final Composer composer = (Composer) obj2;
        final int n = (Integer) obj3;
        Intrinsics.checkNotNullParameter(columnScope, "$this$ModalDrawerSheet");
        // When the changed flags report no change and the composer allows skipping, the whole
        // column is skipped and its previous output kept.
        if ((n & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final Modifier.Companion companion = Modifier.Companion;
            final Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // Children stack from the top and align to the start edge.
            final MeasurePolicy rememberColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            final int compoundKeyHash = composer.getCompoundKeyHash();
            final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier materialize = ComposedModifierKt.materializeModifier(composer, fillElement);
            final Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the layout node that every later child is emitted into; it is balanced by the
            // endNode at the close of this branch, and removing either call leaves the node
            // structure unbalanced.
            composer.startReusableNode();
            if (composer.getInserting()) {
                // A fresh node is created only on first insertion; on recomposition the existing
                // node is reused and only its properties are updated below.
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeCompat.set(rememberColumnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
            NodeCompat.set(currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
            final Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only on insertion or when the remembered value
            // differs, so an unchanged hash costs no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                NodeCompat.setKeyHash(compoundKeyHash, composer, setCompoundKeyHash);
            }
            NodeCompat.set(materialize, ComposeUiNode.Companion.getSetModifier(), composer);
            final Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            // This 16-unit inset is reused for the buttons, the usage text, the search field and
            // the empty-state texts.
            final float horizontalPadding = 16;
            final Modifier buttonModifier = ScreenCompat.padding(fullWidth, horizontalPadding, 0.0F);
            // Remembered under a fixed key so the same label lambda instance survives
            // recompositions; the second argument of ButtonLabelContent selects which label it
            // draws.
            final ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(2134237233, true, new ButtonLabelContent(strings, 2), composer, 54);
            // The default mask 508 has bits 2 through 8 set, so enabled, shape, colors, elevation,
            // border, content padding and interaction source take their defaults and the false and
            // nulls passed in those positions are not used.
            ButtonKt.Button(onClearSearch, buttonModifier, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) buttonContent, composer,
                    805306416, 508);
            final Modifier padding = ScreenCompat.padding(
                    SizeKt.fillMaxWidth(companion, 1.0F),
                    horizontalPadding, 0.0F, horizontalPadding, 12);
            final ComposableLambda secondButtonContent = ComposableLambdaKt.rememberComposableLambda(-1359525709, true, new ButtonLabelContent(strings, 3), composer, 54);
            // Same default mask 508 as the filled button; this button invokes onNewChat when
            // pressed.
            ButtonKt.OutlinedButton(onNewChat, padding, false, null, null, null, null, null, null, (Function3) (Function3<?, ?, ?, ?>) secondButtonContent, composer, 805306416,
                    508);
            // Not in the tree (an app composable R8 merged into a billing class): com.google.android.gms.internal.play_billing.M0_2.b(strings, onDismiss, composer, 0);
            final State usage = SnapshotStateKt.collectAsState(UsageStore.state, null, null, composer, 0, 3);
            ((UsageInfo) usage.getValue()).getClass();
            ((UsageInfo) usage.getValue()).getClass();
            final String tokensText = strings.pick(
                    "\u0627\u0644\u062a\u0648\u0643\u0646\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u0647\u0644\u0643\u0629: 0",
                    "Tokens used: 0");
            // Style and colour are read from the current theme through the composer, so a theme
            // change recomposes this text.
            final TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            final long textColor = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
            // The 4-unit value is the vertical inset for the usage text and the search field, the
            // list's top and bottom content padding, and the gap between list rows.
            final float verticalPadding = 4;
            UiCompat.text(tokensText, ScreenCompat.padding(companion, horizontalPadding, verticalPadding),
                    textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65528);
            final Modifier padding3 = ScreenCompat.padding(
                    SizeKt.fillMaxWidth(companion, 1.0F), horizontalPadding, verticalPadding);
            final ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(-2099867398, true, new ChatUiContentLambda(strings, 1), composer, 54);
            final ComposableLambda icon = DrawerSingletons.searchFieldIcon;
            // The trailing slot captures the current query and onQueryChange along with strings.
            final ComposableLambda trailing = ComposableLambdaKt.rememberComposableLambda(-386567112, true,
                    new QueryFieldContent(query, onQueryChange, strings, 2), composer, 54);
            // The field is fully controlled: it shows query and reports each edit through
            // onQueryChange, so typed text appears only once the owner passes the new query back
            // in.
            OutlinedTextFieldKt.OutlinedTextField(query, onQueryChange, padding3, false, false, null, null, (Function2) (Function2<?, ?, ?>) label, (Function2) (Function2<?, ?, ?>) icon, (Function2) (Function2<?, ?, ?>) trailing, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, null, composer, 918552960, 12582912, 0, 8256632);
            // isBlank is true for an empty or whitespace-only query, so a query of three spaces
            // still shows the full saved list.
            final boolean blank = StringsKt.isBlank(query);
            final List list = this.chats;
            final List hits6;
            if (!blank) {
                hits6 = list;
            } else {
                final Iterable source = this.sourceChats;
                // Initial capacity is the source size when source is a Collection, otherwise 10.
                final ArrayList list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
                for (SavedSession item : (Iterable<SavedSession>) source) {
                    // Each saved session becomes a SessionHit with a null second argument, keeping
                    // the order of sourceChats.
                    list3.add(new SessionHit(item, null));
                }
                hits6 = list3;
            }
            // Worked cases: query abc with searching true and chats empty shows the progress text;
            // query abc with searching false and chats empty shows the no-match text; an empty
            // query with empty sourceChats shows the no-previous-chats text whatever searching is;
            // any non-empty hit list shows the lazy list.
            if (!blank && this.searching && list.isEmpty()) {
                // Each branch has its own replace-group key, so switching branches replaces that
                // part of the composition instead of reusing another branch's slots; every start
                // must meet its endReplaceGroup.
                composer.startReplaceGroup(-1083938893);
                UiCompat.text(strings.pick("\u062c\u0627\u0631\u064d \u0627\u0644\u0628\u062d\u062b\u2026", "Searching\u2026"),
                        ScreenCompat.padding(companion, horizontalPadding, 8), 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 48, 0, 65532);
                composer.endReplaceGroup();
            } else if (hits6.isEmpty()) {
                composer.startReplaceGroup(-1083929908);
                // With a non-blank query the empty state reports no matches; with a blank one it
                // reports no previous chats.
                UiCompat.text(!blank
                        ? strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0646\u062a\u0627\u0626\u062c \u0645\u0637\u0627\u0628\u0642\u0629.",
                        "No matching chats.")
                        : strings.pick("\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u062d\u0627\u062f\u062b\u0627\u062a \u0633\u0627\u0628\u0642\u0629.",
                        "No previous chats."),
                        ScreenCompat.padding(companion, horizontalPadding, 8), 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer, 48, 0, 65532);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1083913677);
                // Weight 1 with fill true gives the list all the height left in the column after
                // the fixed rows above, so the list scrolls inside the drawer instead of growing
                // the column.
                final Modifier listModifier = SizeKt.fillMaxWidth(ColumnScopeInstance.INSTANCE.weight(companion, 1.0F, true), 1.0F);
                final float outerPadding = 8;
                final PaddingValues paddingValues = ScreenCompat.paddingValues(outerPadding, verticalPadding, outerPadding, verticalPadding);
                final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                final Arrangement.Vertical spacing = ScreenCompat.spacedBy(verticalPadding);
                // Non-short-circuit | makes every changed call run on each pass; each call reads
                // its own remembered slot, so skipping one with || would shift the slots read by
                // the calls after it. The language takes part through its ordinal.
                final boolean changed = composer.changed(hits6) | composer.changedInstance(onSelectChat);
                final boolean changed1 = changed | composer.changed(dateFormat);
                final boolean changed2 = changed1 | composer.changedInstance(onDeleteChat) | composer.changed(strings.ordinal());
                final boolean changed3 = changed2 | composer.changedInstance(onRenameChat);
                final boolean changed4 = changed3 | composer.changedInstance(onOpenChat);
                Object rememberedValue3 = composer.rememberedValue();
                // The builder is rebuilt only when a captured input changed or nothing is
                // remembered yet; otherwise the cached instance is handed to LazyColumn unchanged.
                if (changed4 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    final LazyListContentBuilder lambda48 = new LazyListContentBuilder(hits6, onSelectChat,
                            onDeleteChat, onRenameChat, onOpenChat, dateFormat, strings);
                    composer.updateRememberedValue(lambda48);
                    rememberedValue3 = lambda48;
                }
                LazyDslKt.LazyColumn(listModifier, null, paddingValues, false, spacing, null, null, false, null, null, (Function1) rememberedValue3,
                        composer, 24960, 0, 1002);
                composer.endReplaceGroup();
            }
            // Closes the node opened before the children; each of the three branches closes its
            // own group first, so this runs in every pass that was not skipped.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
