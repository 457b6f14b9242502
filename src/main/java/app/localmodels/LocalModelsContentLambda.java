/*
 * Renders one item of a Compose lazy list. Kind 0 shows a card for a downloadable model, and any
 * other kind shows a clickable row for a saved session with three icon buttons. The list and six
 * captured objects are stored in fields whose types depend on kind, so each branch casts them
 * differently: for models the captured objects are MutableState values, while for sessions they
 * are callbacks, a SimpleDateFormat and a Language. Each branch first checks whether the composer
 * may skip the item, then reads the item at the given index and emits its UI inside a replace
 * group. Remembered values are rebuilt only when their inputs change or when the composer still
 * holds its empty sentinel.
 */
package app.localmodels;

import app.assistant.SavedSession;
import app.assistant.SessionHit;

import app.assistant.ui.ExportDeleteContent;
import app.assistant.ui.MenuItemContent2;
import app.assistant.ui.PublishLongAction;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.chat.Language;
import app.screens.ScreenCompat;
import app.ui.EditorCompat;
import app.ui.UiCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;
import java.util.regex.Pattern;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Kind 0 draws one row of the model list, the other kind one row of the session list.
// Kind 0 is in LocalModelsContentLambdaCases.
public final class LocalModelsContentLambda extends Lambda implements Function4 {
    /**
     * Selects the branch in invoke: 0 is the model row and every other value is the session row.
     */
    public final int kind;
    public final Object userFeedbackLauncher;
    public final Object userFeedbackLauncher2;
    public final Object userFeedbackLauncher3;
    public final Object userFeedbackLauncher4;
    public final Object userFeedbackLauncher5;
    public final Object userFeedbackLauncher7;
    /**
     * Holds the items shown by the list: ModelInfo entries for kind 0, read as an ArrayList, and
     * SessionHit entries otherwise. The index passed to invoke must be within its size, or get
     * throws.
     */
    public final List userFeedbackLauncher8;

    /**
     * The arguments are stored out of order: first goes to userFeedbackLauncher7 and second to
     * userFeedbackLauncher, then third through sixth fill userFeedbackLauncher2 through
     * userFeedbackLauncher5 in turn.
     */
    public LocalModelsContentLambda(List list, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        super(4);
        this.kind = kind;
        this.userFeedbackLauncher8 = list;
        this.userFeedbackLauncher7 = first;
        this.userFeedbackLauncher = second;
        this.userFeedbackLauncher2 = third;
        this.userFeedbackLauncher3 = fourth;
        this.userFeedbackLauncher4 = fifth;
        this.userFeedbackLauncher5 = sixth;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        Unit unit = Unit.INSTANCE;
        // This is the sentinel that rememberedValue returns when nothing has been stored at the
        // current slot yet, and every remember check below compares against it.
        Object composerKey = Composer.Companion.getEmpty();
        Modifier.Companion companion = Modifier.Companion;
        switch (this.kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) o1;
                int index = ((Number) o2).intValue();
                Composer composer = (Composer) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                // The scope's changed state is merged into the flags only when the caller left
                // those bits unset.
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                // The item is skipped only when the masked flags equal the tested pattern and the
                // composer is skipping; otherwise it is composed again from the current list item.
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The list must be an ArrayList in this branch, or the cast throws.
                    ModelInfo modelInfo = (ModelInfo) ((ArrayList) userFeedbackLauncher8).get(index);
                    composer.startReplaceGroup(663229954);
                    int initialValue = LocalModelsActivity.initialValue;
                    // The selected model's index is read from the state, so this item recomposes
                    // when it changes; it is passed to the card unchanged.
                    int selected = ((Number) ((MutableState) userFeedbackLauncher).getValue()).intValue();
                    boolean idChanged = composer.changed(modelInfo.getId());
                    Object cached = composer.rememberedValue();
                    LocalModelsActivity localModelsActivity = (LocalModelsActivity) userFeedbackLauncher7;
                    // The stored-value state is recreated whenever the model id changes, so a
                    // reused slot never keeps another model's value. It starts from the activity's
                    // map entry for the id, or from -1 when the map has none.
                    if (idChanged || cached == composerKey) {
                        Long stored = (Long) localModelsActivity.userFeedbackLauncher.get(modelInfo.getId());
                        cached = SnapshotStateKt.mutableStateOf(stored != null ? stored.longValue() : -1L, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(cached);
                    }
                    MutableState storedState = (MutableState) cached;
                    String id = modelInfo.getId();
                    // The download effect lambda is rebuilt when the state, the activity or the
                    // model changes, so it never captures an outdated one.
                    boolean effectChanged = composer.changed(storedState) | composer.changed(localModelsActivity) | composer.changed(modelInfo);
                    Object effect = composer.rememberedValue();
                    if (effectChanged || effect == composerKey) {
                        effect = (Function2<Object, Continuation, Object>) (effectScope, continuation) -> DownloadStarterKt.startDownload(localModelsActivity, modelInfo, storedState, continuation);
                        composer.updateRememberedValue(effect);
                    }
                    // The effect is keyed on the id only. It starts when the item first appears
                    // and restarts, cancelling the previous run, only when the id changes; a new
                    // lambda with the same id does not restart it.
                    EffectsKt.LaunchedEffect(id, (Function2) effect, composer, 0);
                    File modelsDir = (File) localModelsActivity.modelsDir.getValue();
                    String fileName = modelInfo.fileName;
                    // Only the part after the last slash is kept, so dir/my model.litertlm gives
                    // my model.litertlm, and a name with no slash is used whole.
                    String baseName = StringsKt.substringAfterLast(fileName, '/', fileName);
                    // Replace characters that are unsafe in a file name.
                    Pattern pattern = Pattern.compile("[^A-Za-z0-9._-]");
                    // Each character outside letters, digits, dot, underscore and dash becomes an
                    // underscore, so my model.litertlm becomes my_model.litertlm. Names that
                    // differ only in such characters map to the same file.
                    String safeName = pattern.matcher(baseName).replaceAll("_");
                    // This is the local path for the model inside the models directory, and the
                    // card receives it as a File.
                    File file = new File(modelsDir, safeName);
                    Modifier modifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    MutableState state2 = (MutableState) userFeedbackLauncher2;
                    MutableState state1 = (MutableState) userFeedbackLauncher;
                    MutableState state5 = (MutableState) userFeedbackLauncher5;
                    LocalModelsActivity localModelsActivity2 = (LocalModelsActivity) userFeedbackLauncher7;
                    MutableState state3 = (MutableState) userFeedbackLauncher3;
                    MutableState state4 = (MutableState) userFeedbackLauncher4;
                    // The card content receives the activity, the model, the selected index, the
                    // file and the stored state. It then takes the shared states in the order
                    // userFeedbackLauncher2, userFeedbackLauncher3, userFeedbackLauncher4,
                    // userFeedbackLauncher and userFeedbackLauncher5.
                    CardKt.Card(modifier, null, null, null, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(13035406, true, new ModelCardContent(localModelsActivity2, modelInfo, selected, file, storedState, state2, state3, state4, state1, state5),
                            composer, 54), composer, 196614, 30);
                    composer.endReplaceGroup();
                }
                return unit;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) o1;
                int index = ((Number) o2).intValue();
                Composer composer = (Composer) o3;
                int changed = ((Number) o4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.changed(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Session rows read the list as a plain List. Each hit carries the session and
                    // an optional snippet.
                    SessionHit sessionHit = (SessionHit) userFeedbackLauncher8.get(index);
                    composer.startReplaceGroup(-1527332000);
                    SavedSession savedSession = sessionHit.session;
                    Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    Function1 openCallback = (Function1) userFeedbackLauncher7;
                    // The open action is remembered per callback instance and session instance. It
                    // wraps the callback from userFeedbackLauncher7 and this session in a
                    // PublishLongAction of kind 0.
                    boolean openChanged = composer.changedInstance(openCallback) | composer.changedInstance(savedSession);
                    Object openAction = composer.rememberedValue();
                    if (openChanged || openAction == composerKey) {
                        openAction = new PublishLongAction(openCallback, savedSession, 0);
                        composer.updateRememberedValue(openAction);
                    }
                    // The whole row is clickable and enabled, and a click runs the remembered open
                    // action.
                    Modifier clickableModifier = EditorCompat.clickable(rowModifier, true, (Function0) openAction);
                    float padding = 4;
                    Modifier paddedModifier = ScreenCompat.padding(clickableModifier, 12, padding, 0.0F, padding);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                    // The outer row starts its content at the leading edge and centers it
                    // vertically; it holds the text column followed by the three buttons.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48);
                    int rowHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Each layout node follows the same sequence: start a reusable node, create it
                    // on first insertion or reuse the existing one, then set the measure policy,
                    // the composition locals, the key hash and the modifier. The key hash is
                    // written only when inserting or when the remembered hash differs from the
                    // current one.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    NodeCompat.set(rowPolicy, setPolicy, composer);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    NodeCompat.set(rowLocals, setLocals, composer);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                        NodeCompat.setKeyHash(rowHash, composer, setHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    NodeCompat.set(rowMaterialized, setModifier, composer);
                    // The column takes weight 1 with fill, so it gets all the width that the
                    // fixed-size buttons leave.
                    Modifier columnModifier = RowScopeInstance.INSTANCE.weight(companion, 1.0F, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(columnPolicy, setPolicy, composer);
                    NodeCompat.set(columnLocals, setLocals, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                        NodeCompat.setKeyHash(columnHash, composer, setHash);
                    }
                    NodeCompat.set(columnMaterialized, setModifier, composer);
                    // The title row sits inside the column and holds an optional pin icon followed
                    // by the title.
                    MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48);
                    int titleHash = composer.getCompoundKeyHash();
                    CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                    Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(titlePolicy, setPolicy, composer);
                    NodeCompat.set(titleLocals, setLocals, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleHash)) {
                        NodeCompat.setKeyHash(titleHash, composer, setHash);
                    }
                    NodeCompat.set(titleMaterialized, setModifier, composer);
                    // Pinned sessions show a pin icon of size 14 in the primary color before the
                    // title. The two branches open groups with different keys, so the composer can
                    // tell them apart when pinned changes.
                    if (savedSession.pinned) {
                        composer.startReplaceGroup(411737853);
                        ImageVector icon = ScreenCompat.pushPinIcon();
                        long tint = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                        ScreenCompat.icon(icon, null,
                                ScreenCompat.padding(ScreenCompat.size(companion,
                                14), 0.0F, 0.0F, padding, 0.0F), tint, composer, 432, 0);
                    } else {
                        composer.startReplaceGroup(341128347);
                    }
                    composer.endReplaceGroup();
                    ProvidableCompositionLocal typography = TypographyKt.getLocalTypography();
                    TextStyle titleStyle = ((Typography) composer.consume(typography)).getBodyLarge();
                    UiCompat.text(savedSession.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, titleStyle, composer, 0, 3072, 57342);
                    // Closes the title row, so the snippet and date below stack in the column.
                    composer.endNode();
                    // The snippet line appears only for hits that have one, in the small body
                    // style and the surface-variant color.
                    if (sessionHit.snippet != null) {
                        composer.startReplaceGroup(1816564034);
                        TextStyle snippetStyle = ((Typography) composer.consume(typography)).getBodySmall();
                        long snippetColor = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                        UiCompat.text(sessionHit.snippet, null, snippetColor, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, snippetStyle, composer, 0, 3120, 55290);
                    } else {
                        composer.startReplaceGroup(1745038199);
                    }
                    composer.endReplaceGroup();
                    // Date reads the timestamp as milliseconds since the epoch, and the
                    // SimpleDateFormat held in userFeedbackLauncher4 decides how it is shown.
                    long timestamp = savedSession.timestamp;
                    Date date = new Date(timestamp);
                    String format = ((SimpleDateFormat) userFeedbackLauncher4).format(date);
                    UiCompat.text(format, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typography)).getBodySmall(), composer, 0, 0,
                            65534);
                    // Closes the text column, so the buttons that follow sit in the outer row.
                    composer.endNode();
                    // Each of the three buttons follows the open action's pattern. Its callback
                    // and this session go into a remembered PublishLongAction: kind 1 for
                    // userFeedbackLauncher, kind 2 for userFeedbackLauncher2 and kind 3 for
                    // userFeedbackLauncher3.
                    Function1 firstCallback = (Function1) userFeedbackLauncher;
                    boolean firstChanged = composer.changedInstance(firstCallback) | composer.changedInstance(savedSession);
                    Object firstAction = composer.rememberedValue();
                    if (firstChanged || firstAction == composerKey) {
                        firstAction = new PublishLongAction(firstCallback, savedSession, 1);
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 firstClick = (Function0) firstAction;
                    float buttonSize = 36;
                    Modifier buttonModifier = ScreenCompat.size(companion, buttonSize);
                    // The Language object in userFeedbackLauncher5 is passed to the icon content
                    // of every button.
                    Language resources = (Language) userFeedbackLauncher5;
                    // This button's icon content also receives the session.
                    IconButtonKt.IconButton(firstClick, buttonModifier, false, null, null, null, (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(292923492, true, new MenuItemContent2(savedSession, 0, resources), composer, 54), composer, 1572912, 60);
                    Function1 secondCallback = (Function1) userFeedbackLauncher2;
                    boolean secondChanged = composer.changedInstance(secondCallback) | composer.changedInstance(savedSession);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged || secondAction == composerKey) {
                        secondAction = new PublishLongAction(secondCallback, savedSession, 2);
                        composer.updateRememberedValue(secondAction);
                    }
                    IconButtonKt.IconButton((Function0) secondAction, ScreenCompat.size(companion, buttonSize), false, null, null, null,
                            (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(1119953997, true, new ExportDeleteContent(resources, 0), composer, 54), composer, 1572912, 60);
                    Function1 thirdCallback = (Function1) userFeedbackLauncher3;
                    boolean thirdChanged = composer.changedInstance(thirdCallback) | composer.changedInstance(savedSession);
                    Object thirdAction = composer.rememberedValue();
                    if (thirdChanged || thirdAction == composerKey) {
                        thirdAction = new PublishLongAction(thirdCallback, savedSession, 3);
                        composer.updateRememberedValue(thirdAction);
                    }
                    IconButtonKt.IconButton((Function0) thirdAction, ScreenCompat.size(companion, buttonSize), false, null, null, null,
                            (Function2) (Function2<?, ?, ?>) ComposableLambdaKt.rememberComposableLambda(77712684, true, new ExportDeleteContent(resources, 1), composer, 54), composer, 1572912, 60);
                    // Closes the outer row; the item's replace group closes right after it.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                return unit;
            }
        }
    }
}
