package app.localmodels;

import app.chat.Language;
import app.network.ConnectionState;
import app.assist.ScanCardsContent;

import app.screens.ScreenCompat;
import app.ui.UiCompat;
import androidx.compose.foundation.ScrollKt;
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

/**
 * Composable content shared by two screens: the local models panel (kind 0)
 * and the Bluetooth & Wi-Fi bottom sheet (kind 1).
 */
public final class ModelsPanelContent implements Function3 {
    /**
     * Selects the branch of g: 0 is set only by the LocalModelsActivity constructor and 1 only by
     * the Language constructor. The field names fit kind 0. In kind 1 the same fields hold other
     * things: query holds a ConnectionState, and pendingDownload, downloadPercent, filterText,
     * statusState, running and onAction hold l5 callbacks.
     */
    public final int kind;
    public final Object host;
    public final MutableState query;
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
     * Six of these arguments are callbacks, not states. Kind 1 casts them back to l5.a_2, l5.k_2
     * and l5.n_2, so passing anything else fails with a ClassCastException in g.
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
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            default:
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                Modifier sheetModifier = ScreenCompat.padding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ScreenCompat.padding(ScrollKt.verticalScroll(SizeKt.fillMaxWidth(companion, 1.0f), ScrollKt.rememberScrollState(0, composer3, 0, 1), true, null, false), 16, 0.0f)), 0.0f, 0.0f, 0.0f, 24);
                Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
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
                ConnectionState connectionState = (ConnectionState) this.query.getValue();
                // A null state shows no message but still opens and closes an empty group (key
                // 773347604), keeping the group structure stable.
                if (connectionState != null) {
                    composer3.startReplaceGroup(773347605);
                    String message;
                    // Messages are matched by ordinal, so reordering or inserting ConnectionState
                    // constants silently changes which text appears. Any ordinal past 15 throws
                    // B3.n_2.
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
                        // Colour choice is wrapped in its own group, one key per branch, closed by
                        // the p(false) after the else.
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
                    composer3.startReplaceGroup(773347604);
                    composer3.endReplaceGroup();
                }
                Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                // In kind 1, errorText is handed to the first card, next to enabled, statusState,
                // onAction and the two callbacks in pendingDownload and downloadPercent.
                MutableState filterState = this.errorText;
                Function1 statusCallback = (Function1) this.statusState;
                Function2 actionCallback = (Function2) this.onAction;
                Function0 downloadAction = (Function0) this.pendingDownload;
                CardKt.Card(fillWidth, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1937895192, true, new ScanCardsContent(downloadAction, (Function0) this.downloadPercent, language, statusCallback, this.enabled, filterState, actionCallback), composer3, 54), composer3, 196614, 30);
                // The second card gets the other half of the fields: filterText, installState,
                // selectedFile, statusMessage and running.
                CardKt.Card(SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1041697249, true, new ScanCardsContent((Function0) this.filterText, language, statusCallback, this.installState, this.selectedFile, this.statusMessage, (Function1) this.running), composer3, 54), composer3, 196614, 30);
                // p(true) closes the sheet column opened above.
                composer3.endNode();
                return unit;
        }
    }
}
