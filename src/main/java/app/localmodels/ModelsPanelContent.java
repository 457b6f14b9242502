package app.localmodels;

import app.chat.Language;
import app.network.ConnectionState;
import app.assist.ScanCardsContent;

import app.screens.ScreenCompat;
import app.ui.UiCompat;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.io.File;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.CardKt;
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
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Composable content shared by two screens: the local models panel (kind 0)
 * and the Bluetooth & Wi-Fi bottom sheet (kind 1).
 */
public final class ModelsPanelContent implements Function3 {
    /**
     * Chooses the branch in invoke: 0 from the activity constructor, 1 from the Language
     * constructor. Any value other than 0 falls into the default branch.
     */
    public final int kind;
    /**
     * Holds a LocalModelsActivity for kind 0 or a Language for kind 1, and invoke casts it to
     * match, so the type must agree with kind.
     */
    public final Object host;
    public final MutableState query;
    /**
     * Typed Object because kind 0 stores a MutableState here and kind 1 a Function0. The same
     * holds for the other Object fields, and a value that doesn't fit the kind fails with
     * ClassCastException at the cast in invoke.
     */
    public final Object pendingDownload;
    public final Object downloadPercent;
    public final Object statusState;
    public final MutableState enabled;
    public final MutableState errorText;
    public final Object onAction;
    public final Object filterText;
    public final MutableState installState;
    public final MutableState selectedFile;
    public final MutableState statusMessage;
    public final Object running;
    /**
     * Kind 0: every argument is a MutableState. The parameter order differs from the field order,
     * so each assignment pairs fields by name, not by position.
     */
    public ModelsPanelContent(LocalModelsActivity localModelsActivity, MutableState query, MutableState enabled, MutableState errorText, MutableState installState, MutableState selectedFile, MutableState statusMessage, MutableState pendingDownload, MutableState downloadPercent, MutableState statusState, MutableState onAction, MutableState filterText, MutableState running) {
        this.kind = 0;
        this.host = localModelsActivity;
        this.query = query;
        this.enabled = enabled;
        this.errorText = errorText;
        this.installState = installState;
        this.selectedFile = selectedFile;
        this.statusMessage = statusMessage;
        this.pendingDownload = pendingDownload;
        this.downloadPercent = downloadPercent;
        this.statusState = statusState;
        this.onAction = onAction;
        this.filterText = filterText;
        this.running = running;
    }
    /**
     * Kind 1: the fields keep their names but carry different roles here. For example, query holds
     * the ConnectionState shown in the sheet, and pendingDownload, downloadPercent and filterText
     * hold Function0 callbacks passed on to ScanCardsContent.
     */
    public ModelsPanelContent(Language language, MutableState query, Function0 pendingDownload, Function0 downloadPercent, Function1 statusState, MutableState enabled, MutableState errorText, Function2 onAction, Function0 filterText, MutableState installState, MutableState selectedFile, MutableState statusMessage, Function1 running) {
        this.kind = 1;
        this.host = language;
        this.query = query;
        this.pendingDownload = pendingDownload;
        this.downloadPercent = downloadPercent;
        this.statusState = statusState;
        this.enabled = enabled;
        this.errorText = errorText;
        this.statusMessage = statusMessage;
        this.onAction = onAction;
        this.filterText = filterText;
        this.installState = installState;
        this.selectedFile = selectedFile;
        this.running = running;
    }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Modifier.Companion is the empty base modifier that every chain below starts from.
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                PaddingValues padding = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Skip recomposition when the padding is unchanged.
                if ((intValue & 6) == 0) {
                    // When the caller hasn't reported the padding's state (bits 2 and 4 clear), it
                    // is checked here. For example, 16 becomes 18 if the padding is unchanged, or
                    // 20 if it changed.
                    intValue |= composer2.changed(padding) ? 4 : 2;
                }
                // 18 & 19 is 18, so an unchanged padding with bit 1 clear can skip when the
                // composer allows it. 20 & 19 gives 16, which forces a full pass.
                if ((intValue & 19) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                // The column fills the screen, then applies the scaffold padding, then adds 16
                // more on top of it.
                Modifier contentModifier = NodeCompat.padding(PaddingKt.padding(SizeKt.fillMaxSize(companion, 1.0f), padding), 16);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                // The key hash, locals and materialized modifier are read before the node is
                // started, so they describe the call site and not the child.
                int compositeHash = composer2.getCompoundKeyHash();
                CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer2, contentModifier);
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();
                // On first composition a fresh layout node is created. On later passes the
                // existing node in the slot table is reused.
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory);
                } else {
                    composer2.useNode();
                }
                // These four setter functions are kept in locals because the row at 170–175 reuses
                // them for its own node.
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                NodeCompat.set(columnPolicy, setPolicy, composer2);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                NodeCompat.set(localMap, setLocalMap, composer2);
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when the remembered value differs,
                // which avoids a redundant write on every recomposition.
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeHash))) {
                    NodeCompat.setKeyHash(compositeHash, composer2, setHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                NodeCompat.set(materialized, setModifier, composer2);
                LocalModelsActivity localModelsActivity = (LocalModelsActivity) this.host;
                // localized takes the Arabic text first and the English text second and returns
                // the one to show.
                String s = LocalModelsActivity.localized("نماذج LiteRT-LM المتوافقة", "Compatible LiteRT-LM models");
                ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                UiCompat.text(s, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer2.consume(typographyLocal)).getTitleMedium(), composer2, 0, 0, 65534);
                // The card uses the theme's primary container color, and its content is a
                // ModelScreenContent built with variant 1 for the activity.
                CardKt.Card(ScreenCompat.padding(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 6), null, ScreenCompat.cardColors(NodeCompat.primaryContainer(MaterialTheme.INSTANCE.getColorScheme(composer2, 0)), composer2, 0), null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1924379127, true, new ModelScreenContent(localModelsActivity, 1), composer2, 54), composer2, 196614, 26);
                UiCompat.text(LocalModelsActivity.localized("يعرض هذا القسم الملفات المنشورة بصيغة .litertlm فقط. تنزيل النموذج لا يعني أن كل نموذج من Hugging Face متوافق تلقائياً.", "This list shows only files published in the .litertlm format. Not every Hugging Face model is compatible."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer2.consume(typographyLocal)).getBodySmall(), composer2, 0, 0, 65534);
                SpacerKt.Spacer(NodeCompat.height(companion, 10), composer2, 0);
                MutableState queryState = this.query;
                String queryText = (String) queryState.getValue();
                // The remember has no key, so this ValueSetter over queryState is created on the
                // first composition only and then reused.
                Object queryChange = composer2.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (queryChange == empty) {
                    queryChange = new ValueSetter(queryState, 0);
                    composer2.updateRememberedValue(queryChange);
                }
                // The search field shows the current query text and writes edits back through the
                // remembered setter, and its label comes from ScreenAction variant 1.
                OutlinedTextFieldKt.OutlinedTextField(queryText, (Function1) queryChange, SizeKt.fillMaxWidth(companion, 1.0f), false, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-923364193, true, new ScreenAction(localModelsActivity, 1, (byte) 0), composer2, 54), null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer2, 1573296, 12582912, 0, 8257464);
                MutableState enabledState = this.enabled;
                MutableState installStateValue = this.installState;
                MutableState errorState = this.errorText;
                // The row places its two buttons 8 apart, aligned to the top.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getTop(), composer2, 6);
                int rowHash = composer2.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composer2.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer2, companion);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(nodeFactory);
                } else {
                    composer2.useNode();
                }
                NodeCompat.set(rowPolicy, setPolicy, composer2);
                NodeCompat.set(rowLocalMap, setLocalMap, composer2);
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(rowHash))) {
                    NodeCompat.setKeyHash(rowHash, composer2, setHash);
                }
                NodeCompat.set(rowModifier, setModifier, composer2);
                boolean activityChanged = composer2.changed(localModelsActivity);
                Object loadClick = composer2.rememberedValue();
                // The load handler is rebuilt whenever the activity instance changes, so it never
                // calls into a stale activity.
                if (activityChanged || loadClick == empty) {
                    loadClick = new ActionRunner(localModelsActivity, enabledState, errorState, installStateValue, 0);
                    composer2.updateRememberedValue(loadClick);
                }
                // The enabled argument is the inverse of enabledState, so a true value in that
                // state disables the load button. ButtonContent reads the same state for its
                // label.
                ButtonKt.Button((Function0) loadClick, null, !((Boolean) enabledState.getValue()).booleanValue(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(235544025, true, new ButtonContent(localModelsActivity, enabledState, 1), composer2, 54), composer2, 805306368, 506);
                MutableState selectedState = this.selectedFile;
                MutableState messageState = this.statusMessage;
                Object fileClick = composer2.rememberedValue();
                // The file-pick handler captures only selectedState and messageState, so it is
                // created once and kept.
                if (fileClick == empty) {
                    fileClick = new ModelActionHandler(selectedState, messageState, 0);
                    composer2.updateRememberedValue(fileClick);
                }
                ButtonKt.OutlinedButton((Function0) fileClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(235379931, true, new ModelScreenContent(localModelsActivity, 0), composer2, 54), composer2, 805306374, 510);
                // Closes the row node opened at 164. The nodes that follow are children of the
                // outer column again.
                composer2.endNode();
                MutableState pendingState = (MutableState) this.pendingDownload;
                // Progress is shown only while a download is pending.
                if (((Long) pendingState.getValue()) != null) {
                    // Each branch gets its own group key so Compose can tell which branch ran
                    // before. Both branches share the endReplaceGroup below.
                    composer2.startReplaceGroup(1223865554);
                    MutableState percentState = (MutableState) this.downloadPercent;
                    Object progress = composer2.rememberedValue();
                    if (progress == empty) {
                        // ModelStateUpdater over percentState is handed to the progress bar as its
                        // Function0 progress source.
                        progress = new ModelStateUpdater(percentState, 0);
                        composer2.updateRememberedValue(progress);
                    }
                    NodeCompat.linearProgress((Function0) progress, SizeKt.fillMaxWidth(companion, 1.0f), composer2, 54);
                    // Both language variants are built before one is picked, and each reads the
                    // percent as an int. A value of 42 shows "Downloading: 42%".
                    UiCompat.text(LocalModelsActivity.localized("التنزيل: " + ((Number) percentState.getValue()).intValue() + "%", "Downloading: " + ((Number) percentState.getValue()).intValue() + "%"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.startReplaceGroup(1216335933);
                }
                composer2.endReplaceGroup();
                String errorValue = (String) errorState.getValue();
                // A non-null error string appears in the theme's error color, and null shows
                // nothing.
                if (errorValue != null) {
                    composer2.startReplaceGroup(1224120932);
                    UiCompat.text(errorValue, null, ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer2, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131066);
                } else {
                    composer2.startReplaceGroup(1224120931);
                }
                composer2.endReplaceGroup();
                Arrangement.HorizontalOrVertical spacing = ScreenCompat.spacedBy(10);
                // A weight of 1 with fill true makes the list take all height left in the column,
                // which keeps the chat section visible below it.
                Modifier listModifier = ColumnScopeInstance.INSTANCE.weight(companion, 1.0f, true);
                boolean listChanged = composer2.changed(localModelsActivity);
                Object listContent = composer2.rememberedValue();
                // The list builder captures eight states and the activity but is rebuilt only when
                // the activity changes. statusState and onAction are cast to MutableState because
                // this is kind 0.
                if (listChanged || listContent == empty) {
                    listContent = new ModelListContent(installStateValue, queryState, localModelsActivity, (MutableState) this.statusState, pendingState, selectedState, messageState, (MutableState) this.onAction);
                    composer2.updateRememberedValue(listContent);
                }
                LazyDslKt.LazyColumn(listModifier, null, null, false, spacing, null, null, false, null, null, (Function1) listContent, composer2, 24576, 0, 1006);
                File file = (File) selectedState.getValue();
                // Chat section appears once a model file is selected.
                if (file != null) {
                    // A divider and a title with the file's name start the chat section, for
                    // example "Local chat: model.litertlm".
                    composer2.startReplaceGroup(1229160974);
                    ScreenCompat.divider(null, 0.0f, 0L, composer2, 0, 7);
                    UiCompat.text(LocalModelsActivity.localized("محادثة محلية: " + file.getName(), "Local chat: " + file.getName()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer2.consume(typographyLocal)).getTitleMedium(), composer2, 0, 0, 65534);
                    // In kind 0, filterText holds the chat input text, and it gets its own
                    // remembered setter, variant 1.
                    MutableState inputState = (MutableState) this.filterText;
                    String inputText = (String) inputState.getValue();
                    Object inputChange = composer2.rememberedValue();
                    if (inputChange == empty) {
                        inputChange = new ValueSetter(inputState, 1);
                        composer2.updateRememberedValue(inputChange);
                    }
                    OutlinedTextFieldKt.OutlinedTextField(inputText, (Function1) inputChange, SizeKt.fillMaxWidth(companion, 1.0f), false, false, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-201768881, true, new ScreenAction(localModelsActivity, 5, (byte) 0), composer2, 54), null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer2, 1573296, 0, 0, 8388536);
                    MutableState runningState = (MutableState) this.running;
                    // Send is enabled only when no reply is running and the input isn't blank. An
                    // input of "   " keeps it disabled.
                    boolean canSend = !((Boolean) runningState.getValue()).booleanValue() && !StringsKt.isBlank((String) inputState.getValue());
                    // The non-short-circuit | makes both changed calls run on every pass, so each
                    // keeps its slot. The handler is rebuilt when either the activity or the
                    // selected file changes, so it always sends with the current file.
                    boolean sendChanged = composer2.changed(localModelsActivity) | composer2.changed(file);
                    Object sendClick = composer2.rememberedValue();
                    if (sendChanged || sendClick == empty) {
                        sendClick = new ActionCallback(localModelsActivity, inputState, runningState, messageState, file, 0);
                        composer2.updateRememberedValue(sendClick);
                    }
                    ButtonKt.Button((Function0) sendClick, null, canSend, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-303494343, true, new ButtonContent(localModelsActivity, runningState, 0), composer2, 54), composer2, 805306368, 506);
                    // Shows statusMessage, the same state that the file-pick handler, the list
                    // content and the send handler receive.
                    UiCompat.text((String) messageState.getValue(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.startReplaceGroup(1229160973);
                }
                composer2.endReplaceGroup();
                // Closes the outer column node opened at 125.
                composer2.endNode();
                return unit;
            // Kind 1, the sheet. obj is never read, so the scaffold padding plays no part here.
            default:
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // Only the composer's state is checked. Without a padding argument there is no
                // parameter bit to test, just bits 1 and 16.
                if ((intValue2 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                // The scroll modifier comes before the padding calls, so the padding scrolls with
                // the content. The chain then adds a ScreenCompat.padding with 16 and 0, the
                // navigation-bar insets, and a last ScreenCompat.padding whose final argument is
                // 24.
                Modifier sheetModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(companion, 1.0f), ScrollKt.rememberScrollState(0, composer3, 0, 1), true, null, false), 16, 0.0f)), 0.0f, 0.0f, 0.0f, 24);
                Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
                // Children of the sheet column are spaced 12 apart.
                MeasurePolicy sheetPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(12), Alignment.Companion.getStart(), composer3, 6);
                int sheetHash = composer3.getCompoundKeyHash();
                CompositionLocalMap sheetLocalMap = composer3.getCurrentCompositionLocalMap();
                Modifier sheetMaterialized = ComposedModifierKt.materializeModifier(composer3, sheetModifier);
                Function0 sheetNodeFactory = ComposeUiNode.Companion.getConstructor();
                composer3.startReusableNode();
                if (composer3.getInserting()) {
                    composer3.createNode(sheetNodeFactory);
                } else {
                    composer3.useNode();
                }
                NodeCompat.set(sheetPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer3);
                NodeCompat.set(sheetLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer3);
                Function2 sheetSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(sheetHash))) {
                    NodeCompat.setKeyHash(sheetHash, composer3, sheetSetHash);
                }
                NodeCompat.set(sheetMaterialized, ComposeUiNode.Companion.getSetModifier(), composer3);
                Language language = (Language) this.host;
                UiCompat.text(language.localized("البلوتوث والواي فاي", "Bluetooth & Wi-Fi"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer3, 0).getTitleLarge(), composer3, 0, 0, 65534);
                UiCompat.text(language.localized("التقط الأجهزة وشبكات الواي فاي القريبة واربط هاتفك بها. يطلب الأندرويد منك الأذونات اللازمة عند أول بحث.", "Find nearby devices and Wi-Fi networks and link your phone with them. Android asks for the needed permissions on the first scan."), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer3, 0).getBodySmall(), composer3, 0, 0, 65534);
                // In kind 1, query holds the latest ConnectionState, and null shows no status
                // line.
                ConnectionState connectionState = (ConnectionState) this.query.getValue();
                if (connectionState != null) {
                    composer3.startReplaceGroup(773347605);
                    String message;
                    // Messages are chosen by ordinal, 0 through 15, so reordering ConnectionState
                    // changes which text each state shows. A constant past 15 reaches the default
                    // case and throws NoWhenBranchMatchedException.
                    switch (connectionState.ordinal()) {
                        case 0:
                            message = language.localized("هذا الجهاز لا يدعم البلوتوث.", "This device has no Bluetooth.");
                            break;
                        case 1:
                            message = language.localized("هذا الجهاز لا يدعم الواي فاي.", "This device has no Wi-Fi.");
                            break;
                        case 2:
                            message = language.localized("الواي فاي مطفأ. شغّله من إعدادات النظام ثم أعد البحث.", "Wi-Fi is off. Turn it on in system settings, then scan again.");
                            break;
                        case 3:
                            message = language.localized("فعّل خدمة الموقع في الهاتف، فأندرويد يشترطها لعرض نتائج البحث.", "Turn on Location in the phone: Android requires it to show scan results.");
                            break;
                        case 4:
                            message = language.localized("لم تُمنح الأذونات المطلوبة. اسمح بها من إعدادات التطبيق ثم أعد المحاولة.", "The required permissions were not granted. Allow them in the app settings and try again.");
                            break;
                        case 5:
                            message = language.localized("تعذّر بدء البحث عن أجهزة البلوتوث.", "Couldn't start the Bluetooth scan.");
                            break;
                        case 6:
                            message = language.localized("أندرويد يحدّ من عدد مرات البحث. أعرض آخر النتائج، حاول بعد دقيقة.", "Android limits how often Wi-Fi can be scanned. Showing the last results; try again in a minute.");
                            break;
                        case 7:
                            message = language.localized("بدأ الاقتران. أكّد الطلب على الجهازين.", "Pairing started. Confirm the request on both devices.");
                            break;
                        case 8:
                            message = language.localized("تم الاقتران بنجاح.", "Paired successfully.");
                            break;
                        case 9:
                            message = language.localized("فشل الاقتران.", "Pairing failed.");
                            break;
                        case 10:
                            message = language.localized("الجهاز مقترن بالفعل.", "Already paired.");
                            break;
                        case 11:
                            message = language.localized("جارٍ الاتصال بالشبكة…", "Connecting to the network…");
                            break;
                        case 12:
                            message = language.localized("تم الاتصال بالشبكة.", "Connected to the network.");
                            break;
                        case 13:
                            message = language.localized("تعذّر الاتصال. تأكد من كلمة المرور وأن الشبكة في المدى.", "Couldn't connect. Check the password and that the network is in range.");
                            break;
                        case 14:
                            message = language.localized("كلمة المرور غير صالحة (8 أحرف على الأقل).", "Invalid password (at least 8 characters).");
                            break;
                        case 15:
                            message = language.localized("هذا النوع من الشبكات (WEP / مؤسسية) غير مدعوم هنا. استخدم إعدادات النظام.", "This network type (WEP / enterprise) isn't supported here. Use the system settings.");
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    TextStyle style = MaterialTheme.INSTANCE.getTypography(composer3, 0).getBodyMedium();
                    long color;
                    // Error states use the error color, the rest the primary color.
                    if (connectionState.isError) {
                        composer3.startReplaceGroup(-1812377346);
                        color = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer3, 0));
                    } else {
                        composer3.startReplaceGroup(-1812376160);
                        color = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer3, 0));
                    }
                    composer3.endReplaceGroup();
                    UiCompat.text(message, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer3, 0, 0, 65530);
                    composer3.endReplaceGroup();
                } else {
                    // An empty group with its own key keeps the group structure the same whether
                    // or not a status is shown.
                    composer3.startReplaceGroup(773347604);
                    composer3.endReplaceGroup();
                }
                Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                // errorText and enabled go to the first card, so in kind 1 these states belong to
                // that card's content.
                MutableState filterState = this.errorText;
                Function1 statusCallback = (Function1) this.statusState;
                Function2 actionCallback = (Function2) this.onAction;
                Function0 downloadAction = (Function0) this.pendingDownload;
                // The first card gets the pendingDownload and downloadPercent callbacks, the
                // status and action callbacks, and the enabled and errorText states.
                CardKt.Card(fillWidth, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1937895192, true, new ScanCardsContent(downloadAction, (Function0) this.downloadPercent, language, statusCallback, this.enabled, filterState, actionCallback), composer3, 54), composer3, 196614, 30);
                // The second card receives the filterText callback, the same status callback as
                // the first card, three of the states and the running callback.
                CardKt.Card(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1041697249, true, new ScanCardsContent((Function0) this.filterText, language, statusCallback, this.installState, this.selectedFile, this.statusMessage, (Function1) this.running), composer3, 54), composer3, 196614, 30);
                // Closes the sheet column node opened at 269.
                composer3.endNode();
                return unit;
        }
    }
}
