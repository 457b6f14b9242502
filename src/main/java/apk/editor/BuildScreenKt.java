/*
 * Renders the app-builder screen and supplies its file and error-text helpers. BuildScreen keeps
 * every piece of screen state in composer slots, read in a fixed order on each pass. Action
 * objects receive those shared states, write to them, and so cause the next recomposition. When
 * openedApp holds an app, the screen shows a toolbar, an optional edit panel, status, progress, an
 * open-file button and a preview. Otherwise it shows a scrollable creation form and the saved-apps
 * list, and a dialog appears over either view while pendingApp is set. saveArtifact, openArtifact,
 * errorMessage and downloadLibraryMessage are static helpers for saving results, opening them and
 * wording failures.
 */
package apk.editor;

import app.account.EditStarted;

import app.actions.ItemLambda;
import app.actions.ResultContent;
import app.voice2.ServiceToggleAction;
import app.voice2.SetStringAction;
import app.voice2.StateSetter;

import app.bridge.ActionLauncher;
import app.bridge.AppListing;
import app.bridge.AssistantKt;
import app.bridge.ButtonLabelContent2;
import app.bridge.DialogLambda;
import app.bridge.BuildButtonLabel;
import app.bridge.ListingTextLambda;
import app.bridge.ScopeUpdateLambda;

import app.voice.GenerationError;


import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.FileProvider;


import java.io.File;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.bridge.ProgressSink;
import app.ui.UiCompat;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;




import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.localmodels.NodeCompat;
import app.ui.EditorCompat;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import app.screens.ScreenCompat;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; callers use
 * BuildScreen or the helpers below.
 */
public abstract class BuildScreenKt {

    /**
     * Created once when the class is initialised, so it needs no remembered slot; its fixed key
     * identifies this content to the composition, and the opened-app toolbar uses it as the build
     * button's label.
     */
    public static final ComposableLambda primaryLabel = ComposableLambdaKt.composableLambdaInstance(32014452, false, new ComposableBlock(0));

    /**
     * Built the same way as primaryLabel, from ComposableBlock with the other index, so it is
     * shared rather than recreated on each composition.
     */
    public static final ComposableLambda secondaryLabel = ComposableLambdaKt.composableLambdaInstance(203492453, false, new ComposableBlock(1));

    /**
     * Entry point composable: onBack is invoked by the form header's back button, and changed
     * carries the caller's parameter-change bits, which decide whether this pass may be skipped.
     */
    public static final void BuildScreen(Function0 onBack, Composer composer, int changed) {
        composer.startRestartGroup(-445813555);
        // Adds 4 when onBack differs from the last composition and 2 when it is the same. With
        // changed 0 and the same onBack, dirty is 2, so (dirty & 3) == 2 and the body can be
        // skipped; a new onBack gives 4, the test fails, and the body runs.
        int dirty = changed | (composer.changed(onBack) ? 4 : 2);
        // Skipping is only allowed when the composer itself reports it may skip; otherwise the
        // whole body is re-executed even with unchanged input.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The empty sentinel marks a slot that has never been written. Every remembered value
            // below is compared against it, so the read order of slots must stay identical across
            // compositions or values land in the wrong variables.
            Object empty = Composer.Companion.getEmpty();
            // The Context comes from the composition locals. It is used for the client id, the
            // load task, the build, create, edit and open actions, and their change keys.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            Object scopeHolder = composer.rememberedValue();
            // On the first pass the slot is empty, so rememberScope creates the holder and stores
            // it in this same slot. Later passes reuse the stored holder, so every action below
            // shares one coroutine scope tied to this composition.
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) (scopeHolder == empty ? rememberScope(composer) : scopeHolder)).getCoroutineScope();
            Object arabicValue = composer.rememberedValue();
            if (arabicValue == empty) {
                // Computed only once while the slot lives: a later change to the default locale
                // does not switch the screen language until this composition is recreated.
                arabicValue = Intrinsics.areEqual(Locale.getDefault().getLanguage(), "ar");
                composer.updateRememberedValue(arabicValue);
            }
            boolean arabic = (Boolean) arabicValue;
            // Only two languages exist: "ar" when the default language is Arabic, "en" for every
            // other locale.
            String language = arabic ? "ar" : "en";
            Object clientIdValue = composer.rememberedValue();
            if (clientIdValue == empty) {
                // Fetched once and cached in the slot, so repeated recompositions do not call
                // clientId again. The same string is passed to the build, edit and create actions.
                clientIdValue = AssistantKt.clientId(context);
                composer.updateRememberedValue(clientIdValue);
            }
            String clientId = (String) clientIdValue;
            Object appsValue = composer.rememberedValue();
            if (appsValue == empty) {
                // The saved-apps list is a snapshot list shared by reference with the load task,
                // the edit and create actions and the dialog content, so changes any of them make
                // redraw the form's list.
                appsValue = SnapshotStateKt.mutableStateListOf();
                composer.updateRememberedValue(appsValue);
            }
            SnapshotStateList apps = (SnapshotStateList) appsValue;
            Object appNameValue = composer.rememberedValue();
            if (appNameValue == empty) {
                // appName and appDescription start empty and are edited inside the details card,
                // which receives both states.
                appNameValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(appNameValue);
            }
            MutableState appName = (MutableState) appNameValue;
            Object platformValue = composer.rememberedValue();
            if (platformValue == empty) {
                // Starts as "Android", the name of the first platform option below, so that card
                // is drawn selected on first display.
                platformValue = SnapshotStateKt.mutableStateOf("Android", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(platformValue);
            }
            MutableState platform = (MutableState) platformValue;
            Object descriptionValue = composer.rememberedValue();
            if (descriptionValue == empty) {
                descriptionValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(descriptionValue);
            }
            MutableState appDescription = (MutableState) descriptionValue;
            Object editPromptValue = composer.rememberedValue();
            if (editPromptValue == empty) {
                editPromptValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(editPromptValue);
            }
            MutableState editPrompt = (MutableState) editPromptValue;
            Object busyValue = composer.rememberedValue();
            if (busyValue == empty) {
                // The busy flag disables nearly every control, shows a progress bar and enables
                // the second back handler. It always holds a Boolean, so readFlag never unboxes
                // null here.
                busyValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(busyValue);
            }
            MutableState busy = (MutableState) busyValue;
            Object statusValue = composer.rememberedValue();
            if (statusValue == empty) {
                // Status text starts empty. A blank value hides the status line in both views, and
                // its wording decides whether it is drawn in the error colour.
                statusValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(statusValue);
            }
            MutableState status = (MutableState) statusValue;
            Object openedAppValue = composer.rememberedValue();
            if (openedAppValue == empty) {
                // Null selects the creation form. Any AppListing switches the whole screen to the
                // opened-app view on the next recomposition.
                openedAppValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(openedAppValue);
            }
            MutableState openedApp = (MutableState) openedAppValue;
            Object previewSourceValue = composer.rememberedValue();
            if (previewSourceValue == empty) {
                // previewSource and previewFiles feed AppPreview in the opened-app view; the edit,
                // create and list-open actions receive both states to fill them.
                previewSourceValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(previewSourceValue);
            }
            MutableState previewSource = (MutableState) previewSourceValue;
            Object previewFilesValue = composer.rememberedValue();
            if (previewFilesValue == empty) {
                previewFilesValue = SnapshotStateKt.mutableStateOf(MapsKt.emptyMap(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(previewFilesValue);
            }
            MutableState previewFiles = (MutableState) previewFilesValue;
            Object editPanelValue = composer.rememberedValue();
            if (editPanelValue == empty) {
                editPanelValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(editPanelValue);
            }
            MutableState editPanelOpen = (MutableState) editPanelValue;
            Object pendingAppValue = composer.rememberedValue();
            if (pendingAppValue == empty) {
                // Non-null only while the dialog at the end of BuildScreen should be visible; list
                // item cards receive this state.
                pendingAppValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(pendingAppValue);
            }
            MutableState pendingApp = (MutableState) pendingAppValue;
            Object artifactValue = composer.rememberedValue();
            if (artifactValue == empty) {
                // Holds the FileLocation of the last saved build output. The open buttons appear
                // only when it and its uri are both non-null.
                artifactValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(artifactValue);
            }
            MutableState artifact = (MutableState) artifactValue;
            Unit unit = Unit.INSTANCE;
            boolean contextChanged = composer.changed(context);
            Object loadTask = composer.rememberedValue();
            // The task is rebuilt when the Context instance changes. LaunchedEffect is keyed on
            // Unit, so the load runs once when the screen enters composition and a rebuilt task
            // alone does not restart it.
            if (contextChanged || loadTask == empty) {
                loadTask = new LoadAppsTask(apps, context, null);
                composer.updateRememberedValue(loadTask);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) loadTask, composer, 6);
            // The close handler below is enabled only while this is true, so a back press on the
            // form is left to other handlers.
            boolean appOpen = (AppListing) openedApp.getValue() != null;
            Object closeOnBack = composer.rememberedValue();
            if (closeOnBack == empty) {
                closeOnBack = new CloseAppAction(openedApp, editPanelOpen, status, 0);
                composer.updateRememberedValue(closeOnBack);
            }
            // Remembered once, because it captures only state objects that never change identity;
            // it receives openedApp, editPanelOpen and status.
            BackHandlerKt.BackHandler(appOpen, (Function0) closeOnBack, composer, 48, 0);
            // Read at this point so the second handler is enabled exactly while a task has set
            // busy to true.
            boolean busyNow = readFlag(busy);
            Object busyOnBack = composer.rememberedValue();
            if (busyOnBack == empty) {
                busyOnBack = new ServiceToggleAction(1, status, arabic);
                composer.updateRememberedValue(busyOnBack);
            }
            // Registered after the close handler and active only while busy. It receives status
            // and arabic but neither opened-app state.
            BackHandlerKt.BackHandler(busyNow, (Function0) busyOnBack, composer, 48, 0);
            // Read once and reused as the branch test, the toolbar title and the preview id, so
            // all three agree within one pass.
            AppListing value = (AppListing) openedApp.getValue();
            Alignment.Vertical verticalCenter = Alignment.Companion.getCenterVertically();
            Alignment.Horizontal horizontalStart = Alignment.Companion.getStart();
            Modifier.Companion modifierBase = Modifier.Companion;
            // Each branch opens a replace group with its own key, so switching views discards the
            // other branch's slots instead of mixing their positional state.
            if (value != null) {
                // The outer column fills the screen. It contains the toolbar row, the optional
                // edit panel, status, progress, the open button and the preview.
                composer.startReplaceGroup(-1177838768);
                Modifier columnModifier = SizeKt.fillMaxSize(modifierBase, 1.0f);
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer, 0);
                int columnHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                ComposeUiNode.Companion.getClass();
                Function0 columnFactory = ComposeUiNode.Companion.getConstructor();
                // Creates a layout node when inserting for the first time; on later passes it
                // reuses the existing node and only refreshes its properties.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(columnFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 columnSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insertion or when it differs from the stored
                // value, avoiding a redundant node update on every pass. The same pattern repeats
                // for each layout node below.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                    NodeCompat.setKeyHash(columnHash, composer, columnSetHash);
                }
                NodeCompat.set(columnMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                Modifier rowBase = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                // The value 8 serves both as the row's horizontal padding and, in spacedBy below,
                // as the gap between the toolbar's children.
                float horizontalPadding = 8;
                float verticalPadding = 4;
                Modifier rowModifier = ScreenCompat.padding(rowBase, horizontalPadding, verticalPadding);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(horizontalPadding), verticalCenter, composer, 54);
                int rowHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 rowSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    NodeCompat.setKeyHash(rowHash, composer, rowSetHash);
                }
                NodeCompat.set(rowMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                // Close, build and edit are all disabled while busy, so the open app cannot change
                // under a running task.
                boolean closeEnabled = !readFlag(busy);
                Object closeAction = composer.rememberedValue();
                if (closeAction == empty) {
                    closeAction = new CloseAppAction(openedApp, editPanelOpen, status, 1);
                    composer.updateRememberedValue(closeAction);
                }
                // Mode 1 of CloseAppAction is used here, while the back handler uses mode 0; both
                // receive the same three states.
                EditorCompat.textButton((Function0) closeAction, null, closeEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(742553663, true, new BuildButtonLabel(5, arabic), composer, 54), composer, 0);
                // The weight of 1 makes the title take all width left over by the three buttons,
                // so the buttons stay at their natural size.
                UiCompat.text(value.title, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer,
                        0, 3120, 55292);
                boolean buildEnabled = !readFlag(busy);
                // Only scope, language and context are keys. The other captured values are either
                // state objects with stable identity or values remembered once above, so they
                // never require a rebuilt action.
                boolean buildChanged = composer.changed(scope) | composer.changedInstance(language) | composer.changed(context);
                Object buildAction = composer.rememberedValue();
                if (buildChanged || buildAction == empty) {
                    buildAction = new BuildCurrentAppAction(scope, busy, openedApp, previewFiles, artifact, arabic, status,
                            clientId, language, platform, context);
                    composer.updateRememberedValue(buildAction);
                }
                // Label content comes from the shared static lambda, so no per-call composable
                // needs remembering.
                EditorCompat.outlinedButton((Function0) buildAction, null, buildEnabled, (Function3) BuildScreenKt.primaryLabel, composer, 0);
                boolean editEnabled = !readFlag(busy);
                Object editToggle = composer.rememberedValue();
                if (editToggle == empty) {
                    // Captures only editPanelOpen, so a single remembered instance serves every
                    // recomposition.
                    editToggle = new StateSetter(editPanelOpen, 24);
                    composer.updateRememberedValue(editToggle);
                }
                EditorCompat.outlinedButton((Function0) editToggle, null, editEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(1340729131, true, new BuildButtonLabel(6, arabic), composer, 54), composer, 0);
                // Ends the toolbar row; everything that follows is a child of the outer column.
                composer.endNode();
                // The edit panel exists only while editPanelOpen is true. The else branch still
                // opens and closes an empty group, so the slot layout stays balanced either way.
                if ((Boolean) editPanelOpen.getValue()) {
                    composer.startReplaceGroup(-380029664);
                    // Panel content is indented 12 horizontally with no vertical padding.
                    Modifier panelModifier = ScreenCompat.padding(SizeKt.fillMaxWidth(modifierBase, 1.0f), 12, 0);
                    MeasurePolicy panelPolicy = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer, 0);
                    int panelHash = composer.getCompoundKeyHash();
                    CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
                    Modifier panelMaterialized = ComposedModifierKt.materializeModifier(composer, panelModifier);
                    Function0 panelFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(panelFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeCompat.set(panelPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                    NodeCompat.set(panelLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                    Function2 panelSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), panelHash)) {
                        NodeCompat.setKeyHash(panelHash, composer, panelSetHash);
                    }
                    NodeCompat.set(panelMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                    String prompt = (String) editPrompt.getValue();
                    Modifier fieldModifier = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                    boolean fieldEnabled = !readFlag(busy);
                    Object onPromptChange = composer.rememberedValue();
                    if (onPromptChange == empty) {
                        // Field changes are routed into editPrompt, so the text typed survives
                        // recomposition and is what SubmitEditAction reads.
                        onPromptChange = new ProgressSink(editPrompt, 19);
                        composer.updateRememberedValue(onPromptChange);
                    }
                    EditorCompat.textField(prompt, (Function1) onPromptChange, fieldModifier, fieldEnabled, (Function2) ComposableLambdaKt.rememberComposableLambda(325847497, true, new DialogLambda(6, arabic), composer, 54), null, false, 4, 2, composer, 0);
                    float spacing = 6;
                    // The 6 dp spacers separate the field from the submit button and the button
                    // from the rest of the column.
                    SpacerKt.Spacer(NodeCompat.height(modifierBase, spacing), composer, 0);
                    boolean submitEnabled = !readFlag(busy);
                    // Rebuilt under the same three keys as the build action; it also receives
                    // apps, previewSource and editPanelOpen, which it can update after an edit.
                    boolean submitChanged = composer.changed(scope) | composer.changedInstance(language) | composer.changed(context);
                    Object submitAction = composer.rememberedValue();
                    if (submitChanged || submitAction == empty) {
                        submitAction = new SubmitEditAction(scope, busy, openedApp, editPrompt, arabic, status, clientId, language, apps,
                                previewFiles, context, previewSource, editPanelOpen);
                        composer.updateRememberedValue(submitAction);
                    }
                    EditorCompat.button((Function0) submitAction, null, submitEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(-58581857, true, new BuildButtonLabel(4, arabic), composer, 54), composer, 0);
                    SpacerKt.Spacer(NodeCompat.height(modifierBase, spacing), composer, 0);
                    // Closes the panel column before the replace group ends, so node nesting and
                    // group nesting match.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // The same empty-group key is used for every absent optional block in this
                    // view, keeping the structure consistent when blocks appear or vanish.
                    composer.startReplaceGroup(-401128636);
                    composer.endReplaceGroup();
                }
                // isBlank treats whitespace-only text like the empty string, so a status of spaces
                // shows nothing.
                if (!StringsKt.isBlank(readText(status))) {
                    composer.startReplaceGroup(-379257020);
                    String message = readText(status);
                    long color;
                    // Arabic fragments are matched case-sensitively and English ones ignoring
                    // case. For example, "Could not reach the server" contains "Could not" and
                    // gets the error colour, while a message with none of the fragments uses
                    // onSurfaceVariant. Texts from errorMessage such as "Invalid app name" or
                    // "Server error: X" fall in the error case.
                    if (!StringsKt.contains((CharSequence) readText(status), "خطأ", false) && !StringsKt.contains((CharSequence) readText(status), "تعذّر", false)
                            && !StringsKt.contains((CharSequence) readText(status), "طلبات كثيرة", false)
                            && !StringsKt.contains((CharSequence) readText(status), "فارغ", false)
                            && !StringsKt.contains((CharSequence) readText(status), "غير صالح", false)
                            && !StringsKt.contains((CharSequence) readText(status), "غير متاح", false)
                            && !StringsKt.contains((CharSequence) readText(status), "Error", true) && !StringsKt.contains((CharSequence) readText(status), "Could not", true)
                            && !StringsKt.contains((CharSequence) readText(status), "Not enough", true) && !StringsKt.contains((CharSequence) readText(status), "Invalid", true)
                            && !StringsKt.contains((CharSequence) readText(status), "unavailable", true) && !StringsKt.contains((CharSequence) readText(status), "Too many", true)
                            && !StringsKt.contains((CharSequence) readText(status), "empty", true) && !StringsKt.contains((CharSequence) readText(status), "cannot be", true)
                            && !StringsKt.contains((CharSequence) readText(status), "did not answer", true)) {
                        composer.startReplaceGroup(-566403666);
                        color = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    } else {
                        composer.startReplaceGroup(-566404861);
                        color = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    }
                    composer.endReplaceGroup();
                    // Uses the same 12 horizontal padding as the edit panel and the value 4 chosen
                    // above as vertical padding.
                    UiCompat.text(message,
                            ScreenCompat.padding(SizeKt.fillMaxWidth(modifierBase, 1.0f), 12,
                            verticalPadding), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                } else {
                    composer.startReplaceGroup(-401128636);
                }
                composer.endReplaceGroup();
                // A progress bar is shown beneath the status while busy. It appears and disappears
                // inside its own keyed group.
                if (readFlag(busy)) {
                    composer.startReplaceGroup(-566398823);
                    EditorCompat.linearProgress(SizeKt.fillMaxWidth(modifierBase, 1.0f), composer, 0);
                } else {
                    composer.startReplaceGroup(-401128636);
                }
                composer.endReplaceGroup();
                // A FileLocation without a uri, which saveArtifact can return on older systems
                // when no content uri is produced, hides the open button.
                FileLocation file = (FileLocation) artifact.getValue();
                if (file != null && file.uri != null) {
                    composer.startReplaceGroup(-378313070);
                    boolean openEnabled = !readFlag(busy);
                    Modifier openModifier = ScreenCompat.padding(SizeKt.fillMaxWidth(modifierBase, 1.0f), 12, 0);
                    // Rebuilt when the Context or the FileLocation instance changes, so a newly
                    // saved file is never opened through an action that captured the old one.
                    boolean openChanged = composer.changed(context) | composer.changed(file);
                    Object openAction = composer.rememberedValue();
                    if (openChanged || openAction == empty) {
                        openAction = new OpenArtifactAction(file, context, arabic, status);
                        composer.updateRememberedValue(openAction);
                    }
                    EditorCompat.outlinedButton((Function0) openAction, openModifier, openEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(-450527516, true, new BuildButtonLabel(9, arabic), composer, 54), composer, 0);
                } else {
                    composer.startReplaceGroup(-401128636);
                }
                composer.endReplaceGroup();
                // The weight gives the preview all the column height left below the toolbar and
                // optional blocks. value.id ties the preview to the open app.
                AssistantKt.AppPreview((String) previewSource.getValue(), value.id, ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(modifierBase, 1.0f), 1.0f, true),
                        (Map) previewFiles.getValue(), composer, 0);
                // Closes the outer column, matching the startReusableNode at the top of this
                // branch.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // The form branch is a single scrollable column holding the header, the platform
                // choice, the details card, the actions and the saved-apps list.
                composer.startReplaceGroup(-1174237250);
                // The vertical scroll is applied before the padding, so padding scrolls with the
                // content. The remembered scroll state keeps its position across recompositions.
                Modifier screenModifier = ScreenCompat.padding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(modifierBase, 1.0f),
                        ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16, 12);
                // Spacing 14 separates every direct child of the form column.
                MeasurePolicy screenPolicy = ColumnKt.columnMeasurePolicy(ScreenCompat.spacedBy(14), horizontalStart, composer, 6);
                int screenHash = composer.getCompoundKeyHash();
                CompositionLocalMap screenLocals = composer.getCurrentCompositionLocalMap();
                Modifier screenMaterialized = ComposedModifierKt.materializeModifier(composer, screenModifier);
                ComposeUiNode.Companion.getClass();
                Function0 screenFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(screenFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(screenPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(screenLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 screenSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), screenHash)) {
                    NodeCompat.setKeyHash(screenHash, composer, screenSetHash);
                }
                NodeCompat.set(screenMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                Modifier headerModifier = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                // The header row puts a weighted title column on the left and the back button at
                // its natural width on the right.
                MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalCenter, composer, 48);
                int headerHash = composer.getCompoundKeyHash();
                CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                Function0 headerFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(headerFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(headerPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(headerLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 headerSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                    NodeCompat.setKeyHash(headerHash, composer, headerSetHash);
                }
                NodeCompat.set(headerMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                Modifier titleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalStart, composer, 0);
                int titleHash = composer.getCompoundKeyHash();
                CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
                Function0 titleFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(titleFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(titlePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(titleLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 titleSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleHash)) {
                    NodeCompat.setKeyHash(titleHash, composer, titleSetHash);
                }
                NodeCompat.set(titleMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                String title = arabic ? "صانع التطبيقات الذكي" : "Smart App Builder";
                MaterialTheme typography = MaterialTheme.INSTANCE;
                // Title and subtitle are stacked inside the weighted column opened above.
                UiCompat.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getHeadlineSmall(), composer, 0, 0, 65534);
                TextStyle subtitleStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyLarge();
                UiCompat.text("Sample Builder Kit", null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, subtitleStyle, composer, 6, 0, 65530);
                // Ends the title column, so the back button that follows sits in the header row
                // beside it.
                composer.endNode();
                // The caller's onBack is used directly. The button is disabled while busy, so the
                // screen cannot be left in the middle of a task.
                EditorCompat.textButton(onBack, null, !readFlag(busy), (Function3) ComposableLambdaKt.rememberComposableLambda(89851080, true, new BuildButtonLabel(13, arabic), composer, 54), composer, 0);
                // Ends the header row; the step text after it belongs to the form column.
                composer.endNode();
                String stepOne = arabic ? "1. اختر نظام التشغيل المستهدف" : "1. Choose the target operating system";
                UiCompat.text(stepOne, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0, 65534);
                Modifier platformRowModifier = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                // Cards in this row are 8 apart and top-aligned, and each takes an equal share of
                // the width through weight 1.
                MeasurePolicy platformRowPolicy = RowKt.rowMeasurePolicy(ScreenCompat.spacedBy(8), Alignment.Companion.getTop(), composer, 6);
                int platformRowHash = composer.getCompoundKeyHash();
                CompositionLocalMap platformRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier platformRowMaterialized = ComposedModifierKt.materializeModifier(composer, platformRowModifier);
                Function0 platformRowFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(platformRowFactory);
                } else {
                    composer.useNode();
                }
                NodeCompat.set(platformRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), composer);
                NodeCompat.set(platformRowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer);
                Function2 platformRowSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), platformRowHash)) {
                    NodeCompat.setKeyHash(platformRowHash, composer, platformRowSetHash);
                }
                NodeCompat.set(platformRowMaterialized, ComposeUiNode.Companion.getSetModifier(), composer);
                // platform name, output format and icon
                Iterable options = CollectionsKt.listOf(new Triple[]{new Triple("Android", "APK", "☄"),
                        new Triple("iOS", "IPA", "▯"), new Triple("Windows", "ZIP", "▰")});
                // The loop's slots sit in one group. The option list is constant, so each
                // iteration keeps the same slot positions on every pass.
                composer.startReplaceGroup(384464517);
                for (Triple option : (Iterable<Triple>) options) {
                    String name = (String) option.getFirst();
                    String format = (String) option.getSecond();
                    String icon = (String) option.getThird();
                    // A card is selected when its name matches platform exactly, so only one card
                    // can be highlighted at a time.
                    boolean selected = Intrinsics.areEqual((String) platform.getValue(), name);
                    Modifier cardModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    boolean cardEnabled = !readFlag(busy);
                    // Keyed on name as well as the empty check, so each card's action stays bound
                    // to its own platform name.
                    boolean nameChanged = composer.changedInstance(name);
                    Object selectAction = composer.rememberedValue();
                    if (nameChanged || selectAction == empty) {
                        selectAction = new SetStringAction(name, platform, 1);
                        composer.updateRememberedValue(selectAction);
                    }
                    // Clicking is disabled while busy. The remembered action writes this card's
                    // name into platform.
                    Modifier clickableCard = EditorCompat.clickable(cardModifier, cardEnabled, (Function0) selectAction);
                    long cardColor;
                    // The selected card uses the primary colour and the others use the surface
                    // colour. The card content also receives selected to style its text.
                    if (selected) {
                        composer.startReplaceGroup(-336819578);
                        cardColor = ScreenCompat.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    } else {
                        composer.startReplaceGroup(-336818330);
                        cardColor = EditorCompat.surface(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    }
                    composer.endReplaceGroup();
                    EditorCompat.card(clickableCard, cardColor, (Function3) ComposableLambdaKt.rememberComposableLambda(-421036627, true, new SuggestionCardLambda(icon, name, format, selected), composer, 54), composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
                // The note appears only while the exact value "iOS" is selected; other platforms
                // open an empty group instead.
                if (Intrinsics.areEqual((String) platform.getValue(), "iOS")) {
                    composer.startReplaceGroup(1645783888);
                    String note = arabic
                            ? "تنبيه: ملف IPA الناتج هيكل تجريبي غير قابل للتشغيل على الآيفون حالياً."
                            : "Note: the generated IPA is an experimental package and cannot run on an iPhone yet.";
                    TextStyle noteStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall();
                    UiCompat.text(note, null, EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0,
                            0, 65530);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1619618555);
                    composer.endReplaceGroup();
                }
                String stepTwo = arabic ? "2. تفاصيل ومواصفات التطبيق" : "2. App details and specifications";
                UiCompat.text(stepTwo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0, 65534);
                // A colour of 0L is passed here and on the list cards, unlike the platform cards.
                // The content receives appName, busy, arabic and appDescription, so the fields it
                // draws edit the shared form states.
                EditorCompat.card(SizeKt.fillMaxWidth(modifierBase, 1.0f), 0L,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-297553063, true, new SuggestionCardLambda(appName, busy, arabic, appDescription), composer, 54), composer,
                        0);
                boolean createEnabled = !readFlag(busy);
                // heightIn with 58 enlarges the main action button, so it stands out in the form.
                Modifier createModifier = EditorCompat.heightIn(SizeKt.fillMaxWidth(modifierBase, 1.0f), 58);
                // Same three keys as the other network actions. The create action receives almost
                // every state, including openedApp and editPanelOpen, so it can move the screen to
                // the opened-app view once it finishes.
                boolean createChanged = composer.changed(scope) | composer.changedInstance(language) | composer.changed(context);
                Object createAction = composer.rememberedValue();
                if (createChanged || createAction == empty) {
                    createAction = new CreateAppAction(scope, busy, arabic, status, appDescription, appName, platform, artifact, clientId, language, apps,
                            context, previewFiles, previewSource, openedApp, editPanelOpen);
                    composer.updateRememberedValue(createAction);
                }
                // The label content receives busy, so the button text can follow the running state
                // while the button itself is disabled.
                EditorCompat.button((Function0) createAction, createModifier, createEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(1038518487, true, new ButtonLabelContent2(busy, arabic, 2), composer, 54), composer, 0);
                if (readFlag(busy)) {
                    composer.startReplaceGroup(-777820286);
                    EditorCompat.linearProgress(SizeKt.fillMaxWidth(modifierBase, 1.0f), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1619618555);
                    composer.endReplaceGroup();
                }
                // Uses the same blank check and error-fragment test as the opened-app view, so a
                // message has one colour in either view.
                if (!StringsKt.isBlank(readText(status))) {
                    composer.startReplaceGroup(-777816570);
                    String message = readText(status);
                    long color;
                    if (!StringsKt.contains((CharSequence) readText(status), "خطأ", false) && !StringsKt.contains((CharSequence) readText(status), "تعذّر", false)
                            && !StringsKt.contains((CharSequence) readText(status), "طلبات كثيرة", false)
                            && !StringsKt.contains((CharSequence) readText(status), "فارغ", false)
                            && !StringsKt.contains((CharSequence) readText(status), "غير صالح", false)
                            && !StringsKt.contains((CharSequence) readText(status), "غير متاح", false)
                            && !StringsKt.contains((CharSequence) readText(status), "Error", true) && !StringsKt.contains((CharSequence) readText(status), "Could not", true)
                            && !StringsKt.contains((CharSequence) readText(status), "Not enough", true) && !StringsKt.contains((CharSequence) readText(status), "Invalid", true)
                            && !StringsKt.contains((CharSequence) readText(status), "unavailable", true) && !StringsKt.contains((CharSequence) readText(status), "Too many", true)
                            && !StringsKt.contains((CharSequence) readText(status), "empty", true) && !StringsKt.contains((CharSequence) readText(status), "cannot be", true)
                            && !StringsKt.contains((CharSequence) readText(status), "did not answer", true)) {
                        composer.startReplaceGroup(-777796713);
                        color = EditorCompat.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    } else {
                        composer.startReplaceGroup(-777797908);
                        color = ScreenCompat.error(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
                    }
                    composer.endReplaceGroup();
                    // Unlike the opened-app status line, this text has no padding of its own; it
                    // relies on the form column's padding and spacing.
                    UiCompat.text(message, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1619618555);
                    composer.endReplaceGroup();
                }
                // Same visibility rule as in the opened-app view: the button needs both a saved
                // FileLocation and its uri.
                FileLocation file = (FileLocation) artifact.getValue();
                if (file != null && file.uri != null) {
                    composer.startReplaceGroup(1658266968);
                    boolean openEnabled = !readFlag(busy);
                    Modifier openModifier = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                    boolean openChanged = composer.changed(context) | composer.changed(file);
                    Object openAction = composer.rememberedValue();
                    if (openChanged || openAction == empty) {
                        openAction = new OpenArtifactAction(context, file, arabic, status);
                        composer.updateRememberedValue(openAction);
                    }
                    EditorCompat.outlinedButton((Function0) openAction, openModifier, openEnabled, (Function3) ComposableLambdaKt.rememberComposableLambda(942239917, true, new BuildButtonLabel(3, arabic), composer, 54), composer, 0);
                } else {
                    composer.startReplaceGroup(1619618555);
                }
                composer.endReplaceGroup();
                // The heading and list appear only when at least one app has been loaded or
                // created. An empty list opens an empty group instead.
                if (!apps.isEmpty()) {
                    composer.startReplaceGroup(1659186211);
                    SpacerKt.Spacer(NodeCompat.height(modifierBase, 4), composer, 0);
                    String heading = arabic ? "تطبيقاتي" : "My apps";
                    UiCompat.text(heading, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 0, 0,
                            65534);
                    // The snapshot list is iterated directly. Each item's slots are isolated by
                    // the movable group opened below.
                    Iterator iterator = apps.iterator();
                    while (true) {
                        Iterator appIterator = iterator;
                        if (!appIterator.hasNext()) {
                            break;
                        }
                        AppListing app = (AppListing) appIterator.next();
                        // Keyed by app.id, so when apps is reordered or shrinks, each app's
                        // remembered action and card state move with it instead of staying at a
                        // list position.
                        composer.startMovableGroup(-577314987, app.id);
                        Modifier itemModifier = SizeKt.fillMaxWidth(modifierBase, 1.0f);
                        boolean itemEnabled = !readFlag(busy);
                        // changedInstance(app) rebuilds the open action when the list holds a
                        // different AppListing object for the same id.
                        boolean itemChanged = composer.changed(scope) | composer.changed(context) | composer.changedInstance(app);
                        Object openAppAction = composer.rememberedValue();
                        if (itemChanged || openAppAction == empty) {
                            openAppAction = new ActionLauncher(app, scope, context, arabic, status, previewFiles, previewSource, openedApp,
                                    editPanelOpen, editPrompt);
                            composer.updateRememberedValue(openAppAction);
                        }
                        // The card content receives pendingApp, so an action inside an item can
                        // set it and open the dialog below.
                        EditorCompat.card(EditorCompat.clickable(itemModifier, itemEnabled, (Function0) openAppAction), 0L,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-407311834, true, new ItemLambda(app, busy, pendingApp, 2), composer, 54), composer, 0);
                        composer.endMovableGroup();
                    }
                } else {
                    composer.startReplaceGroup(1619618555);
                }
                composer.endReplaceGroup();
                // Closes the form column; the dialog that follows is composed outside both views.
                composer.endNode();
                composer.endReplaceGroup();
            }
            // Checked after either view, so the dialog can appear over the form. Its dismiss
            // action is bound to pendingApp and is remembered once.
            AppListing pending = (AppListing) pendingApp.getValue();
            if (pending != null) {
                composer.startReplaceGroup(-1157199557);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new StateSetter(pendingApp, 23);
                    composer.updateRememberedValue(dismissAction);
                }
                // All four dialog parts are built from the same pending listing. The first
                // receives apps, scope, context and status, so it can act on the list and report
                // the outcome.
                EditorCompat.alertDialog((Function0) dismissAction,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1805668439, true, new ResultContent(pending, apps, scope, context, pendingApp, status, arabic), composer, 54),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1220896789, true, new EditStarted(pendingApp, arabic), composer, 54),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(636125139, true, new ListingTextLambda(13, pending), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(343739314, true, new DialogLambda(5, arabic), composer, 54), composer, 0);
            } else {
                composer.startReplaceGroup(-1197984459);
            }
            composer.endReplaceGroup();
        }
        // A null result means nothing read in this body can trigger a recomposition, so no restart
        // lambda is registered.
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda reruns this composable with the same onBack and change bits when
            // state it read changes.
            recomposeScope.updateScope(new ScopeUpdateLambda(changed, 2, onBack));
        }
    }

    /** rememberCoroutineScope's first pass: a scope tied to this composition, stored in the slot just read. */
    private static CompositionScopedCoroutineScopeCanceller rememberScope(Composer composer) {
        // The holder is stored in the slot the caller found empty, so later passes read it back
        // instead of creating a second scope.
        CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(
                EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
        composer.updateRememberedValue(holder);
        return holder;
    }

    /**
     * Unboxes the stored Boolean. It is only used on states initialised with Boolean.FALSE, so the
     * value is never null here.
     */
    public static final boolean readFlag(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Casts the stored value to String. The status state starts as "" and is passed to isBlank and
     * contains by its callers.
     */
    public static final String readText(MutableState state) {
        return (String) state.getValue();
    }

    /**
     * Writes Boolean.FALSE, so readFlag on the same state returns false afterwards.
     */
    public static final void resetFlag(MutableState state) {
        state.setValue(Boolean.FALSE);
    }

    // 0 opened, 1 install permission requested, 2 no app to open it, 3 failed or no uri
    public static final int openArtifact(Context context, FileLocation fileLocation) {
        // mimeType decides between the install-permission path and a plain view intent;
        // saveArtifact sets it from the file name's extension.
        String str = fileLocation.mimeType;
        Uri uri = fileLocation.uri;
        // A location without a uri can never be opened, so it returns 3 before any intent is
        // built.
        if (uri == null) {
            return 3;
        }
        try {
            // For an APK while the app may not request installs, the permission settings page for
            // this package is opened instead. It returns 1 and the file itself is not opened on
            // this call.
            if (str.equals("application/vnd.android.package-archive") && !context.getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(268435456);
                context.startActivity(intent);
                return 1;
            }
            // Any other type, or an APK with install permission, is handed to whichever activity
            // views uri with this MIME type.
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setDataAndType(uri, str);
            intent2.addFlags(268435457);
            context.startActivity(intent2);
            return 0;
        } catch (ActivityNotFoundException unused) {
            return 2;
        } catch (Throwable th) {
            return 3;
        }
    }

    /**
     * Maps a GenerationError code to user text: z selects Arabic, otherwise English. Exact codes
     * are tried first, then the AI_FAILED prefix, then HTTP_, then a generic fallback.
     */
    public static final String errorMessage(boolean z, GenerationError generationError) {
        String str = generationError.code;
        // For example, code "HTTP_503" gives "The server is unavailable right now (503), try again
        // shortly". BUILD_FAILED appends details trimmed and cut to 300 characters. An unknown
        // code "X" gives "Server error: X". These wordings contain the fragments BuildScreen
        // checks when picking the status colour.
        return Intrinsics.areEqual(str, "BAD_APP_NAME") ? z ? "اسم التطبيق غير صالح" : "Invalid app name" : Intrinsics.areEqual(str, "BAD_PACKAGE_NAME") ? z ? "معرّف الحزمة غير صالح" : "Invalid package name" : Intrinsics.areEqual(str, "BAD_PLATFORM") ? z ? "نظام التشغيل غير صالح" : "Invalid target platform" : Intrinsics.areEqual(str, "BAD_PROJECT") ? z ? "بيانات المشروع غير صالحة" : "Invalid project data" : Intrinsics.areEqual(str, "APPBUILDER_NOT_AVAILABLE") ? z ? "خدمة البناء غير متاحة على الخادم حالياً" : "The build service is unavailable on the server" : Intrinsics.areEqual(str, "BUILDER_BUSY") ? z ? "تعذّر البدء: خادم البناء مشغول، أعد المحاولة بعد قليل" : "Could not start: the build server is busy, try again shortly" : Intrinsics.areEqual(str, "DISPATCH_FAILED") ? z ? "تعذّر بدء البناء على GitHub، أعد المحاولة" : "Could not start the build on GitHub, try again" : Intrinsics.areEqual(str, "JOB_NOT_FOUND") ? z ? "تعذّر العثور على عملية البناء (ربما أُعيد تشغيل الخادم)" : "Could not find the build job (the server may have restarted)" : Intrinsics.areEqual(str, "BUILD_FAILED") ? (z ? "تعذّر بناء التطبيق: " : "Could not build the app: ").concat(StringsKt.take(StringsKt.trim((CharSequence) generationError.details).toString(), 300)) : Intrinsics.areEqual(str, "RATE_LIMIT") ? z ? "طلبات كثيرة، انتظر قليلاً" : "Too many requests, wait a moment" : Intrinsics.areEqual(str, "BAD_PROMPT") ? z ? "الوصف فارغ أو طويل جداً" : "The description is empty or too long" : Intrinsics.areEqual(str, "BAD_APP") ? z ? "ملف التطبيق غير صالح للتعديل" : "The app file cannot be edited" : Intrinsics.areEqual(str, "EDIT_NOT_SUPPORTED") ? z ? "تعديل التطبيق غير متاح على الخادم حالياً" : "Editing is unavailable on the server right now" : Intrinsics.areEqual(str, "AI_BAD_REPLY") ? z ? "لم ينتج الذكاء الاصطناعي تطبيقاً صالحاً، أعد المحاولة" : "The AI did not produce a valid app, try again" : (StringsKt.startsWith(str, "AI_FAILED", false) || str.equals("AI_ERROR")) ? z ? "تعذّر على الذكاء الاصطناعي الرد الآن، أعد المحاولة" : "The AI could not answer right now, try again" : str.equals("NET_TIMEOUT") ? z ? "السيرفر لم يرد في الوقت المناسب" : "The server did not answer in time" : str.equals("NET_ERROR") ? z ? "تعذّر الاتصال بالسيرفر" : "Could not reach the server" : str.equals("OUT_OF_MEMORY") ? z ? "ذاكرة الجهاز غير كافية لهذا الطلب، أغلق التطبيقات الأخرى وأعد المحاولة" : "Not enough device memory for this request, close other apps and try again" : str.equals("CLIENT_ERROR") ? z ? "حدث خطأ غير متوقع في التطبيق، أعد المحاولة" : "Unexpected error in the app, try again" : StringsKt.startsWith(str, "HTTP_", false) ? z ? "السيرفر غير متاح الآن (" + StringsKt.removePrefix(str, "HTTP_") + ")، أعد المحاولة بعد قليل" : "The server is unavailable right now (" + StringsKt.removePrefix(str, "HTTP_") + "), try again shortly" : (z ? "خطأ من السيرفر: " : "Server error: ").concat(str);
    }

    /**
     * Builds the status text for preview libraries that could not be downloaded.
     */
    public static final String downloadLibraryMessage(List list, boolean z) {
        // An empty list returns "", which BuildScreen treats as blank, so no status line is drawn.
        if (list.isEmpty()) {
            return "";
        }
        // A limit of -1 joins every name without truncation. For ["a", "b"] it yields "Could not
        // download the preview library: a, b", which contains "Could not" and is shown in the
        // error colour.
        return (z ? "تعذّر تنزيل مكتبة المعاينة: " : "Could not download the preview library: ") + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
    }

    public static final FileLocation saveArtifact(Context context, String fileName, byte[] bytes) throws IOException {
        // Each character outside letters, digits, dot, underscore and hyphen becomes "_". For
        // example, "my app!.apk" becomes "my_app_.apk", so the result is a single path segment.
        Pattern patternCompile = Pattern.compile("[^A-Za-z0-9._-]");
        String strReplaceAll = patternCompile.matcher(fileName).replaceAll("_");
        // Spaces are replaced above, so the name can only be blank when fileName was empty; that
        // case falls back to "app.bin".
        if (StringsKt.isBlank(strReplaceAll)) {
            strReplaceAll = "app.bin";
        }
        // The extension is compared ignoring case. ".apk" gives the package-archive type that
        // openArtifact checks, ".zip" gives application/zip, and every other name is a generic
        // binary.
        String mimeType = StringsKt.endsWith(strReplaceAll, ".apk", true) ? "application/vnd.android.package-archive" : StringsKt.endsWith(strReplaceAll, ".zip", true) ? "application/zip" : "application/octet-stream";
        // From API 29 the file is added to the shared Downloads collection through MediaStore;
        // older systems use app-specific storage instead.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", strReplaceAll);
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            // A null insert result means no entry was created. It is raised as
            // IllegalStateException rather than returning a location that cannot be written.
            Uri uriInsert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            if (uriInsert == null) {
                throw new IllegalStateException("could not create the download entry");
            }
            // A failure here leaves the inserted entry in place, since nothing deletes it before
            // the exception is thrown.
            OutputStream outputStreamOpenOutputStream = context.getContentResolver().openOutputStream(uriInsert);
            if (outputStreamOpenOutputStream == null) {
                throw new IllegalStateException("could not open the download entry");
            }
            // If the write throws, closeFinally closes the stream and the original exception
            // propagates to the caller.
            try {
                outputStreamOpenOutputStream.write(bytes);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(outputStreamOpenOutputStream, th);
                }
            }
            // Reached only after a successful write; closing here finishes the entry before its
            // uri is returned.
            outputStreamOpenOutputStream.close();
            // The path reported is relative, DIRECTORY_DOWNLOADS plus the cleaned name, while uri
            // is the content uri that openArtifact uses.
            return new FileLocation(Environment.DIRECTORY_DOWNLOADS + "/" + strReplaceAll, uriInsert, mimeType);
        }
        // The app-specific downloads folder can be unavailable, in which case internal files
        // storage is used instead.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        // mkdirs' result is ignored; if the folder still does not exist, writeBytes fails and the
        // exception reaches the caller.
        externalFilesDir.mkdirs();
        File file = new File(externalFilesDir, strReplaceAll);
        // An existing file with the same cleaned name is overwritten.
        FilesKt.writeBytes(file, bytes);
        Uri uri = null;
        // The authority is the package name plus ".appbuilder.fileprovider". Any failure is
        // swallowed and leaves uri null, so the file is saved but BuildScreen shows no open button
        // for it.
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".appbuilder.fileprovider", file);
        } catch (Throwable unused) {
        }
        // Returns the absolute path, the possibly-null content uri and the MIME type chosen above.
        return new FileLocation(file.getAbsolutePath(), uri, mimeType);
    }
}
