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
import app.bridge.DispatchLambda;
import app.bridge.ListingTextLambda;
import app.bridge.ScopeUpdateLambda;
import app.bridge.ValueChangeLambda;

import app.voice.GenerationError;

import a0.T_2;
import a0.V_2;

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

import com.google.android.gms.internal.play_billing.L0_2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import m1.H_2;

import p0.L1;
import p0.P0_2;
import p0.X1_2;
import p0.a3_2;
import p0.d0_2;
import p0.f0_2;
import p0.i3_2;
import p0.j3_2;

import s0.O_2;
import s0.U_2;
import s0.e0_2;
import s0.i0_2;

import x5.E_2;

public abstract class BuildScreenKt {

    public static final A0.c_2 primaryLabel = new A0.c_2(32014452, new ComposableBlock(0), false);

    public static final A0.c_2 secondaryLabel = new A0.c_2(203492453, new ComposableBlock(1), false);

    /**
     * One screen with two modes. While openedApp holds an app, it shows that app's toolbar, an
     * optional edit panel, the status, an open button and the preview. Otherwise it shows the
     * creation form with platform choice, details, the create button, the status and the list of
     * saved apps. The pending-app dialog is drawn after either mode.
     */
    public static final void BuildScreen(q5.a_2 onBack, s0.o_2 composer, int changed) {
        composer.W(-445813555);
        int dirty = changed | (composer.h(onBack) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            O_2 empty = s0.l_2.a;
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object scopeHolder = composer.K();
            R6.c_2 scope = ((s0.v_2) (scopeHolder == empty ? A.e_2.n(s0.d_2.y(composer), composer) : scopeHolder)).a;
            Object arabicValue = composer.K();
            if (arabicValue == empty) {
                // The language is worked out once, on the first pass, from the device locale. Only
                // "ar" gives Arabic, every other language gives English, and a later locale change
                // is not seen while this slot is kept.
                arabicValue = r5.j_2.a(Locale.getDefault().getLanguage(), "ar");
                composer.e0(arabicValue);
            }
            boolean arabic = (Boolean) arabicValue;
            String language = arabic ? "ar" : "en";
            Object clientIdValue = composer.K();
            if (clientIdValue == empty) {
                // The client id is read once and reused by every action built below.
                clientIdValue = AssistantKt.clientId(context);
                composer.e0(clientIdValue);
            }
            String clientId = (String) clientIdValue;
            Object appsValue = composer.K();
            if (appsValue == empty) {
                appsValue = s0.d_2.K();
                composer.e0(appsValue);
            }
            C0.u_2 apps = (C0.u_2) appsValue;
            Object appNameValue = composer.K();
            if (appNameValue == empty) {
                appNameValue = s0.d_2.M("");
                composer.e0(appNameValue);
            }
            U_2 appName = (U_2) appNameValue;
            Object platformValue = composer.K();
            if (platformValue == empty) {
                // "Android" must equal one of the option names further down, or no platform card
                // starts out selected.
                platformValue = s0.d_2.M("Android");
                composer.e0(platformValue);
            }
            U_2 platform = (U_2) platformValue;
            Object descriptionValue = composer.K();
            if (descriptionValue == empty) {
                descriptionValue = s0.d_2.M("");
                composer.e0(descriptionValue);
            }
            U_2 appDescription = (U_2) descriptionValue;
            Object editPromptValue = composer.K();
            if (editPromptValue == empty) {
                editPromptValue = s0.d_2.M("");
                composer.e0(editPromptValue);
            }
            U_2 editPrompt = (U_2) editPromptValue;
            Object busyValue = composer.K();
            if (busyValue == empty) {
                busyValue = s0.d_2.M(Boolean.FALSE);
                composer.e0(busyValue);
            }
            U_2 busy = (U_2) busyValue;
            Object statusValue = composer.K();
            if (statusValue == empty) {
                statusValue = s0.d_2.M("");
                composer.e0(statusValue);
            }
            U_2 status = (U_2) statusValue;
            Object openedAppValue = composer.K();
            if (openedAppValue == empty) {
                openedAppValue = s0.d_2.M(null);
                composer.e0(openedAppValue);
            }
            U_2 openedApp = (U_2) openedAppValue;
            Object previewSourceValue = composer.K();
            if (previewSourceValue == empty) {
                previewSourceValue = s0.d_2.M("");
                composer.e0(previewSourceValue);
            }
            U_2 previewSource = (U_2) previewSourceValue;
            Object previewFilesValue = composer.K();
            if (previewFilesValue == empty) {
                previewFilesValue = s0.d_2.M(d5.v_2.a);
                composer.e0(previewFilesValue);
            }
            U_2 previewFiles = (U_2) previewFilesValue;
            Object editPanelValue = composer.K();
            if (editPanelValue == empty) {
                editPanelValue = s0.d_2.M(Boolean.FALSE);
                composer.e0(editPanelValue);
            }
            U_2 editPanelOpen = (U_2) editPanelValue;
            Object pendingAppValue = composer.K();
            if (pendingAppValue == empty) {
                pendingAppValue = s0.d_2.M(null);
                composer.e0(pendingAppValue);
            }
            U_2 pendingApp = (U_2) pendingAppValue;
            Object artifactValue = composer.K();
            if (artifactValue == empty) {
                artifactValue = s0.d_2.M(null);
                composer.e0(artifactValue);
            }
            // These states are created only while their slot still holds the empty marker, so the
            // same objects are kept across passes. That is why the actions below list only scope,
            // language and context as the things that rebuild them.
            U_2 artifact = (U_2) artifactValue;
            c5.u_2 unit = c5.u_2.a;
            boolean contextChanged = composer.h(context);
            Object loadTask = composer.K();
            // The loading task is rebuilt when the context changes and receives the apps list.
            if (contextChanged || loadTask == empty) {
                loadTask = new LoadAppsTask(apps, context, null);
                composer.e0(loadTask);
            }
            s0.d_2.g(unit, (q5.n_2) loadTask, composer);
            // Gated on an app being open; its action is CloseAppAction variant 0, which receives
            // openedApp, editPanelOpen and status.
            boolean appOpen = (AppListing) openedApp.getValue() != null;
            Object closeOnBack = composer.K();
            if (closeOnBack == empty) {
                closeOnBack = new CloseAppAction(openedApp, editPanelOpen, status, 0);
                composer.e0(closeOnBack);
            }
            E_2.a(appOpen, (q5.a_2) closeOnBack, composer, 48, 0);
            // Gated on busy; this action receives only status and arabic, so it cannot clear busy
            // or stop the running work.
            boolean busyNow = readFlag(busy);
            Object busyOnBack = composer.K();
            if (busyOnBack == empty) {
                busyOnBack = new ServiceToggleAction(1, status, arabic);
                composer.e0(busyOnBack);
            }
            E_2.a(busyNow, (q5.a_2) busyOnBack, composer, 48, 0);
            AppListing value = (AppListing) openedApp.getValue();
            E0.h_2 verticalCenter = E0.b_2.T;
            E0.g_2 horizontalStart = E0.b_2.Y;
            E0.n_2 modifierBase = E0.n_2.a;
            if (value != null) {
                composer.U(-1177838768);
                E0.q_2 columnModifier = androidx.compose.foundation.layout.c_2.d(modifierBase);
                a0.d_2 top = a0.k_2.c;
                a0.u_2 columnPolicy = a0.s_2.a(top, horizontalStart, composer, 0);
                int columnHash = s0.d_2.E(composer);
                e0_2 columnLocals = composer.x();
                E0.q_2 columnMaterialized = E0.a_2.c(columnModifier, composer);
                d1.j_2.W.getClass();
                d1.n_2 columnFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(columnFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(columnPolicy, d1.i_2.c(), composer);
                s0.d_2.T(columnLocals, d1.i_2.e(), composer);
                d1.h_2 columnSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), columnHash)) {
                    A.e_2.q(columnHash, composer, columnHash, columnSetHash);
                }
                s0.d_2.T(columnMaterialized, d1.i_2.d(), composer);
                E0.q_2 rowBase = androidx.compose.foundation.layout.c_2.f(modifierBase);
                float horizontalPadding = 8;
                float verticalPadding = 4;
                E0.q_2 rowModifier = androidx.compose.foundation.layout.b_2.j(rowBase, horizontalPadding, verticalPadding);
                a0.U_2 rowPolicy = T_2.a(a0.k_2.g(horizontalPadding), verticalCenter, composer, 54);
                int rowHash = s0.d_2.E(composer);
                e0_2 rowLocals = composer.x();
                E0.q_2 rowMaterialized = E0.a_2.c(rowModifier, composer);
                d1.n_2 rowFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(rowFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(rowPolicy, d1.i_2.c(), composer);
                s0.d_2.T(rowLocals, d1.i_2.e(), composer);
                d1.h_2 rowSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), rowHash)) {
                    A.e_2.q(rowHash, composer, rowHash, rowSetHash);
                }
                s0.d_2.T(rowMaterialized, d1.i_2.d(), composer);
                // Every control on both screens reads busy and is disabled while it is true. This
                // is what stops a second build, edit or open from starting while one is running.
                boolean closeEnabled = !readFlag(busy);
                Object closeAction = composer.K();
                if (closeAction == empty) {
                    closeAction = new CloseAppAction(openedApp, editPanelOpen, status, 1);
                    composer.e0(closeAction);
                }
                P0_2.j((q5.a_2) closeAction, null, closeEnabled, null, null, null, A0.h_2.b(742553663, new DispatchLambda(5, arabic), composer), composer,
                        805306374, 506);
                a3_2.b(value.name, V_2.a(), 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, ((i3_2) composer.k(j3_2.a)).h, composer,
                        0, 3120, 55292);
                boolean buildEnabled = !readFlag(busy);
                // The build action is rebuilt when scope, language or context change; all other
                // state it captures is held in the stable states above.
                boolean buildChanged = composer.h(scope) | composer.f(language) | composer.h(context);
                Object buildAction = composer.K();
                if (buildChanged || buildAction == empty) {
                    buildAction = new BuildCurrentAppAction(scope, busy, openedApp, previewFiles, artifact, arabic, status,
                            clientId, language, platform, context);
                    composer.e0(buildAction);
                }
                P0_2.i((q5.a_2) buildAction, null, buildEnabled, null, null, null, null, BuildScreenKt.primaryLabel, composer, 805306368, 506);
                boolean editEnabled = !readFlag(busy);
                Object editToggle = composer.K();
                if (editToggle == empty) {
                    editToggle = new StateSetter(editPanelOpen, 24);
                    composer.e0(editToggle);
                }
                P0_2.i((q5.a_2) editToggle, null, editEnabled, null, null, null, null,
                        A0.h_2.b(1340729131, new DispatchLambda(6, arabic), composer), composer, 805306374, 506);
                composer.r();
                // The edit panel exists only inside the open-app view, so closing the app also
                // leaves this branch.
                if ((Boolean) editPanelOpen.getValue()) {
                    composer.U(-380029664);
                    E0.q_2 panelModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.f(modifierBase),
                            12, 0.0F, 2);
                    a0.u_2 panelPolicy = a0.s_2.a(top, horizontalStart, composer, 0);
                    int panelHash = s0.d_2.E(composer);
                    e0_2 panelLocals = composer.x();
                    E0.q_2 panelMaterialized = E0.a_2.c(panelModifier, composer);
                    d1.n_2 panelFactory = d1.i_2.a();
                    composer.Y();
                    if (composer.A()) {
                        composer.l(panelFactory);
                    } else {
                        composer.h0();
                    }
                    s0.d_2.T(panelPolicy, d1.i_2.c(), composer);
                    s0.d_2.T(panelLocals, d1.i_2.e(), composer);
                    d1.h_2 panelSetHash = d1.i_2.b();
                    if (composer.A() || !r5.j_2.a(composer.K(), panelHash)) {
                        A.e_2.q(panelHash, composer, panelHash, panelSetHash);
                    }
                    s0.d_2.T(panelMaterialized, d1.i_2.d(), composer);
                    String prompt = (String) editPrompt.getValue();
                    E0.q_2 fieldModifier = androidx.compose.foundation.layout.c_2.f(modifierBase);
                    boolean fieldEnabled = !readFlag(busy);
                    Object onPromptChange = composer.K();
                    if (onPromptChange == empty) {
                        onPromptChange = new ValueChangeLambda(editPrompt, 19);
                        composer.e0(onPromptChange);
                    }
                    L1.a(prompt, (q5.k_2) onPromptChange, fieldModifier, fieldEnabled, null, A0.h_2.b(325847497, new DialogLambda(6, arabic), composer), null,
                            null, null, false, null, null, null, false, 4, 2, null, null, composer, 1573296, 905969664,
                            7602096);
                    float spacing = 6;
                    a0.c_2.a(androidx.compose.foundation.layout.c_2.g(modifierBase, spacing), composer);
                    boolean submitEnabled = !readFlag(busy);
                    // The submit action captures apps, previewFiles and previewSource along with
                    // the prompt, so it has what it needs to update the list and the preview after
                    // an edit.
                    boolean submitChanged = composer.h(scope) | composer.f(language) | composer.h(context);
                    Object submitAction = composer.K();
                    if (submitChanged || submitAction == empty) {
                        submitAction = new SubmitEditAction(scope, busy, openedApp, editPrompt, arabic, status, clientId, language, apps,
                                previewFiles, context, previewSource, editPanelOpen);
                        composer.e0(submitAction);
                    }
                    P0_2.b((q5.a_2) submitAction, null, submitEnabled, null, null, null, null, null,
                            A0.h_2.b(-58581857, new DispatchLambda(4, arabic), composer), composer, 805306368, 506);
                    a0.c_2.a(androidx.compose.foundation.layout.c_2.g(modifierBase, spacing), composer);
                    composer.r();
                    composer.s();
                } else {
                    composer.U(-401128636);
                    composer.s();
                }
                if (!L6.l_2.A0(readText(status))) {
                    composer.U(-379257020);
                    String message = readText(status);
                    long color;
                    // The color is picked by searching the status for error phrases in both
                    // languages; the second color is used as soon as any one appears. These
                    // phrases are pieces of the texts built by errorMessage, so rewording an error
                    // there, or adding a new one that contains none of them, changes which color
                    // it gets. The same list is repeated in the creation form and the two must be
                    // kept in step.
                    if (!L6.l_2.r0(readText(status), "خطأ") && !L6.l_2.r0(readText(status), "تعذّر")
                            && !L6.l_2.r0(readText(status), "طلبات كثيرة")
                            && !L6.l_2.r0(readText(status), "فارغ")
                            && !L6.l_2.r0(readText(status), "غير صالح")
                            && !L6.l_2.r0(readText(status), "غير متاح")
                            && !L6.l_2.r0(readText(status), "Error") && !L6.l_2.r0(readText(status), "Could not")
                            && !L6.l_2.r0(readText(status), "Not enough") && !L6.l_2.r0(readText(status), "Invalid")
                            && !L6.l_2.r0(readText(status), "unavailable") && !L6.l_2.r0(readText(status), "too many")
                            && !L6.l_2.r0(readText(status), "empty") && !L6.l_2.r0(readText(status), "cannot be")) {
                        composer.U(-566403666);
                        color = ((d0_2) composer.k(f0_2.a)).a();
                    } else {
                        composer.U(-566404861);
                        color = ((d0_2) composer.k(f0_2.a)).w;
                    }
                    composer.s();
                    a3_2.b(message,
                            androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.f(modifierBase), 12,
                            verticalPadding), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                } else {
                    composer.U(-401128636);
                }
                composer.s();
                if (readFlag(busy)) {
                    composer.U(-566398823);
                    X1_2.c(androidx.compose.foundation.layout.c_2.f(modifierBase), 0L, 0L, 0, 0.0F, composer, 6);
                } else {
                    composer.U(-401128636);
                }
                composer.s();
                FileLocation file = (FileLocation) artifact.getValue();
                // The open button needs both a saved artifact and a uri. Before API 29 a failed
                // FileProvider lookup leaves the uri null, so no button is shown.
                if (file != null && file.uri != null) {
                    composer.U(-378313070);
                    boolean openEnabled = !readFlag(busy);
                    E0.q_2 openModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.f(modifierBase),
                            12, 0.0F, 2);
                    boolean openChanged = composer.h(context) | composer.h(file);
                    Object openAction = composer.K();
                    if (openChanged || openAction == empty) {
                        openAction = new OpenArtifactAction(file, context, arabic, status);
                        composer.e0(openAction);
                    }
                    P0_2.i((q5.a_2) openAction, openModifier, openEnabled, null, null, null, null, A0.h_2.b(-450527516, new DispatchLambda(9, arabic), composer), composer,
                            805306416, 504);
                } else {
                    composer.U(-401128636);
                }
                composer.s();
                // The preview takes the app id together with the source and file map.
                AssistantKt.AppPreview((String) previewSource.getValue(), value.id, a0.v_2.a(androidx.compose.foundation.layout.c_2.f(modifierBase)),
                        (Map) previewFiles.getValue(), composer, 0);
                composer.r();
                composer.s();
            } else {
                composer.U(-1174237250);
                E0.q_2 screenModifier = androidx.compose.foundation.layout.b_2.j(L0_2.P(androidx.compose.foundation.layout.c_2.d(modifierBase),
                        L0_2.K(composer)), 16, 12);
                a0.u_2 screenPolicy = a0.s_2.a(a0.k_2.g(14), horizontalStart, composer, 6);
                int screenHash = s0.d_2.E(composer);
                e0_2 screenLocals = composer.x();
                E0.q_2 screenMaterialized = E0.a_2.c(screenModifier, composer);
                d1.j_2.W.getClass();
                d1.n_2 screenFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(screenFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(screenPolicy, d1.i_2.c(), composer);
                s0.d_2.T(screenLocals, d1.i_2.e(), composer);
                d1.h_2 screenSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), screenHash)) {
                    A.e_2.q(screenHash, composer, screenHash, screenSetHash);
                }
                s0.d_2.T(screenMaterialized, d1.i_2.d(), composer);
                E0.q_2 headerModifier = androidx.compose.foundation.layout.c_2.f(modifierBase);
                a0.U_2 headerPolicy = T_2.a(a0.k_2.a, verticalCenter, composer, 48);
                int headerHash = s0.d_2.E(composer);
                e0_2 headerLocals = composer.x();
                E0.q_2 headerMaterialized = E0.a_2.c(headerModifier, composer);
                d1.n_2 headerFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(headerFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(headerPolicy, d1.i_2.c(), composer);
                s0.d_2.T(headerLocals, d1.i_2.e(), composer);
                d1.h_2 headerSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), headerHash)) {
                    A.e_2.q(headerHash, composer, headerHash, headerSetHash);
                }
                s0.d_2.T(headerMaterialized, d1.i_2.d(), composer);
                E0.q_2 titleModifier = V_2.a();
                a0.u_2 titlePolicy = a0.s_2.a(a0.k_2.c, horizontalStart, composer, 0);
                int titleHash = s0.d_2.E(composer);
                e0_2 titleLocals = composer.x();
                E0.q_2 titleMaterialized = E0.a_2.c(titleModifier, composer);
                d1.n_2 titleFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(titleFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(titlePolicy, d1.i_2.c(), composer);
                s0.d_2.T(titleLocals, d1.i_2.e(), composer);
                d1.h_2 titleSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), titleHash)) {
                    A.e_2.q(titleHash, composer, titleHash, titleSetHash);
                }
                s0.d_2.T(titleMaterialized, d1.i_2.d(), composer);
                String title = arabic ? "صانع التطبيقات الذكي" : "Smart App Builder";
                s0.L0_2 typography = j3_2.a;
                a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).f, composer, 0, 0, 65534);
                H_2 subtitleStyle = ((i3_2) composer.k(typography)).j;
                a3_2.b("Sample Builder Kit", null, ((d0_2) composer.k(f0_2.a)).a(), 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, subtitleStyle, composer, 6, 0, 65530);
                composer.r();
                // The back button is disabled while busy, so the screen cannot be left in the
                // middle of a create.
                P0_2.j(onBack, null, !readFlag(busy), null, null, null, A0.h_2.b(89851080, new DispatchLambda(13, arabic), composer), composer,
                        dirty & 0xe | 0x30000000, 506);
                composer.r();
                String stepOne = arabic ? "1. اختر نظام التشغيل المستهدف" : "1. Choose the target operating system";
                a3_2.b(stepOne, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).h, composer, 0, 0, 65534);
                E0.q_2 platformRowModifier = androidx.compose.foundation.layout.c_2.f(modifierBase);
                a0.U_2 platformRowPolicy = T_2.a(a0.k_2.g(8), E0.b_2.I, composer, 6);
                int platformRowHash = s0.d_2.E(composer);
                e0_2 platformRowLocals = composer.x();
                E0.q_2 platformRowMaterialized = E0.a_2.c(platformRowModifier, composer);
                d1.n_2 platformRowFactory = d1.i_2.a();
                composer.Y();
                if (composer.A()) {
                    composer.l(platformRowFactory);
                } else {
                    composer.h0();
                }
                s0.d_2.T(platformRowPolicy, d1.i_2.c(), composer);
                s0.d_2.T(platformRowLocals, d1.i_2.e(), composer);
                d1.h_2 platformRowSetHash = d1.i_2.b();
                if (composer.A() || !r5.j_2.a(composer.K(), platformRowHash)) {
                    A.e_2.q(platformRowHash, composer, platformRowHash, platformRowSetHash);
                }
                s0.d_2.T(platformRowMaterialized, d1.i_2.d(), composer);
                // platform name, output format and icon
                Iterable options = B.p_2.L(new c5.o_2[]{new c5.o_2("Android", "APK", "☄"),
                        new c5.o_2("iOS", "IPA", "▯"), new c5.o_2("Windows", "ZIP", "▰")});
                composer.U(384464517);
                for (c5.o_2 option : (Iterable<c5.o_2>) options) {
                    String name = (String) option.a;
                    String format = (String) option.b;
                    String icon = (String) option.d;
                    boolean selected = r5.j_2.a((String) platform.getValue(), name);
                    E0.q_2 cardModifier = V_2.a();
                    boolean cardEnabled = !readFlag(busy);
                    boolean nameChanged = composer.f(name);
                    Object selectAction = composer.K();
                    // Each card's select action is tied to its own name and is rebuilt only when
                    // that name changes.
                    if (nameChanged || selectAction == empty) {
                        selectAction = new SetStringAction(name, platform, 1);
                        composer.e0(selectAction);
                    }
                    E0.q_2 clickableCard = androidx.compose.foundation.a_2.e(cardModifier, cardEnabled, null, (q5.a_2) selectAction, 6);
                    long cardColor;
                    if (selected) {
                        composer.U(-336819578);
                        cardColor = ((d0_2) composer.k(f0_2.a)).a;
                    } else {
                        composer.U(-336818330);
                        cardColor = ((d0_2) composer.k(f0_2.a)).p;
                    }
                    composer.s();
                    P0_2.c(clickableCard, null, P0_2.k(cardColor, composer), null, null, A0.h_2.b(-421036627, new SuggestionCardLambda(icon, name, format, selected), composer),
                            composer, 196608, 26);
                }
                composer.s();
                composer.r();
                // Shown only while iOS is chosen, since IPA output is labelled experimental.
                if (r5.j_2.a((String) platform.getValue(), "iOS")) {
                    composer.U(1645783888);
                    String note = arabic
                            ? "تنبيه: ملف IPA الناتج هيكل تجريبي غير قابل للتشغيل على الآيفون حالياً."
                            : "Note: the generated IPA is an experimental package and cannot run on an iPhone yet.";
                    H_2 noteStyle = ((i3_2) composer.k(j3_2.a)).l;
                    a3_2.b(note, null, ((d0_2) composer.k(f0_2.a)).a(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0,
                            0, 65530);
                    composer.s();
                } else {
                    composer.U(1619618555);
                    composer.s();
                }
                String stepTwo = arabic ? "2. تفاصيل ومواصفات التطبيق" : "2. App details and specifications";
                a3_2.b(stepTwo, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).h, composer, 0, 0, 65534);
                P0_2.c(androidx.compose.foundation.layout.c_2.f(modifierBase), null, null, null, null,
                        A0.h_2.b(-297553063, new SuggestionCardLambda(appName, busy, arabic, appDescription), composer), composer,
                        196614, 30);
                boolean createEnabled = !readFlag(busy);
                E0.q_2 createModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.f(modifierBase), 58,
                        0.0F, 2);
                // The create action captures the full set of states because a successful create
                // fills the artifact, the app list and the preview, and switches to the open-app
                // view.
                boolean createChanged = composer.h(scope) | composer.f(language) | composer.h(context);
                Object createAction = composer.K();
                if (createChanged || createAction == empty) {
                    createAction = new CreateAppAction(scope, busy, arabic, status, appDescription, appName, platform, artifact, clientId, language, apps,
                            context, previewFiles, previewSource, openedApp, editPanelOpen);
                    composer.e0(createAction);
                }
                P0_2.b((q5.a_2) createAction, createModifier, createEnabled, null, null, null, null, null,
                        A0.h_2.b(1038518487, new ButtonLabelContent2(busy, arabic, 2), composer), composer, 805306416, 504);
                if (readFlag(busy)) {
                    composer.U(-777820286);
                    X1_2.c(androidx.compose.foundation.layout.c_2.f(modifierBase), 0L, 0L, 0, 0.0F, composer, 6);
                    composer.s();
                } else {
                    composer.U(1619618555);
                    composer.s();
                }
                if (!L6.l_2.A0(readText(status))) {
                    composer.U(-777816570);
                    String message = readText(status);
                    long color;
                    // Same phrase list and color rule as in the open-app view; a change to one
                    // must be copied to the other.
                    if (!L6.l_2.r0(readText(status), "خطأ") && !L6.l_2.r0(readText(status), "تعذّر")
                            && !L6.l_2.r0(readText(status), "طلبات كثيرة")
                            && !L6.l_2.r0(readText(status), "فارغ")
                            && !L6.l_2.r0(readText(status), "غير صالح")
                            && !L6.l_2.r0(readText(status), "غير متاح")
                            && !L6.l_2.r0(readText(status), "Error") && !L6.l_2.r0(readText(status), "Could not")
                            && !L6.l_2.r0(readText(status), "Not enough") && !L6.l_2.r0(readText(status), "Invalid")
                            && !L6.l_2.r0(readText(status), "unavailable") && !L6.l_2.r0(readText(status), "too many")
                            && !L6.l_2.r0(readText(status), "empty") && !L6.l_2.r0(readText(status), "cannot be")) {
                        composer.U(-777796713);
                        color = ((d0_2) composer.k(f0_2.a)).a();
                    } else {
                        composer.U(-777797908);
                        color = ((d0_2) composer.k(f0_2.a)).w;
                    }
                    composer.s();
                    a3_2.b(message, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    composer.s();
                } else {
                    composer.U(1619618555);
                    composer.s();
                }
                FileLocation file = (FileLocation) artifact.getValue();
                if (file != null && file.uri != null) {
                    composer.U(1658266968);
                    boolean openEnabled = !readFlag(busy);
                    E0.q_2 openModifier = androidx.compose.foundation.layout.c_2.f(modifierBase);
                    boolean openChanged = composer.h(context) | composer.h(file);
                    Object openAction = composer.K();
                    if (openChanged || openAction == empty) {
                        openAction = new OpenArtifactAction(context, file, arabic, status);
                        composer.e0(openAction);
                    }
                    P0_2.i((q5.a_2) openAction, openModifier, openEnabled, null, null, null, null, A0.h_2.b(942239917, new DispatchLambda(3, arabic), composer), composer,
                            805306416, 504);
                } else {
                    composer.U(1619618555);
                }
                composer.s();
                // The saved-apps list appears only when apps is not empty; opening an item is
                // disabled while busy, like every other control.
                if (!apps.isEmpty()) {
                    composer.U(1659186211);
                    a0.c_2.a(androidx.compose.foundation.layout.c_2.g(modifierBase, 4), composer);
                    String heading = arabic ? "تطبيقاتي" : "My apps";
                    a3_2.b(heading, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((i3_2) composer.k(typography)).h, composer, 0, 0,
                            65534);
                    Iterator iterator = apps.iterator();
                    while (true) {
                        C0.A_2 appIterator = (C0.A_2) iterator;
                        if (!appIterator.hasNext()) {
                            break;
                        }
                        AppListing app = (AppListing) appIterator.next();
                        composer.Q(app.id, -577314987, null, 0);
                        E0.q_2 itemModifier = androidx.compose.foundation.layout.c_2.f(modifierBase);
                        boolean itemEnabled = !readFlag(busy);
                        // The open action is rebuilt per app when scope, context or that app
                        // changes.
                        boolean itemChanged = composer.h(scope) | composer.h(context) | composer.f(app);
                        Object openAppAction = composer.K();
                        if (itemChanged || openAppAction == empty) {
                            openAppAction = new ActionLauncher(app, scope, context, arabic, status, previewFiles, previewSource, openedApp,
                                    editPanelOpen, editPrompt);
                            composer.e0(openAppAction);
                        }
                        P0_2.c(androidx.compose.foundation.a_2.e(itemModifier, itemEnabled, null, (q5.a_2) openAppAction, 6), null, null, null,
                                null, A0.h_2.b(-407311834, new ItemLambda(app, busy, pendingApp, 2), composer), composer, 196608, 30);
                        composer.p(false);
                    }
                } else {
                    composer.U(1619618555);
                }
                composer.s();
                composer.r();
                composer.s();
            }
            AppListing pending = (AppListing) pendingApp.getValue();
            // The dialog is drawn whenever pendingApp holds an app, in either mode; its dismiss
            // action receives only pendingApp.
            if (pending != null) {
                composer.U(-1157199557);
                Object dismissAction = composer.K();
                if (dismissAction == empty) {
                    dismissAction = new StateSetter(pendingApp, 23);
                    composer.e0(dismissAction);
                }
                P0_2.a((q5.a_2) dismissAction,
                        A0.h_2.b(1805668439, new ResultContent(pending, apps, scope, context, pendingApp, status, arabic), composer),
                        null, A0.h_2.b(1220896789, new EditStarted(pendingApp, arabic), composer),
                        A0.h_2.b(636125139, new ListingTextLambda(13, pending), composer), A0.h_2.b(343739314, new DialogLambda(5, arabic), composer), null,
                        0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
            } else {
                composer.U(-1197984459);
            }
            composer.s();
        }
        i0_2 recomposeScope = composer.t();
        if (recomposeScope != null) {
            recomposeScope.d = new ScopeUpdateLambda(changed, 2, onBack);
        }
    }

    /**
     * The state must hold a Boolean; a null value would fail when unboxed.
     */
    public static final boolean readFlag(U_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * The state must hold a String; every text state here starts as "".
     */
    public static final String readText(U_2 state) {
        return (String) state.getValue();
    }

    /**
     * Writes Boolean.FALSE, so readFlag can always unbox it afterwards.
     */
    public static final void resetFlag(U_2 state) {
        state.setValue(Boolean.FALSE);
    }

    // 0 opened, 1 install permission requested, 2 no app to open it, 3 failed or no uri
    public static final int openArtifact(Context context, FileLocation fileLocation) {
        // An empty uri is checked before the try block, so it returns 3 without touching the
        // package manager.
        String str = fileLocation.mimeType;
        Uri uri = fileLocation.uri;
        if (uri == null) {
            return 3;
        }
        try {
            // An APK can only be handed to the installer once this app may request package
            // installs. Without that, the user is sent to the settings page for this package and 1
            // is returned without opening anything, so the caller has to try again after
            // permission is granted.
            if (str.equals("application/vnd.android.package-archive") && !context.getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName()));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the context passed in need
                // not be an Activity.
                intent.addFlags(268435456);
                context.startActivity(intent);
                return 1;
            }
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setDataAndType(uri, str);
            // 268435457 is FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION; without the
            // grant the viewer could not read a content or FileProvider uri.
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
     * z selects Arabic text. Codes are compared in order and the first match wins; a code matching
     * none of them is shown after the "Server error:" prefix. The wording here feeds the phrase
     * list the screen uses to color errors.
     */
    public static final String errorMessage(boolean z, GenerationError generationError) {
        String str = generationError.code;
        return r5.j_2.a(str, "BAD_APP_NAME") ? z ? "اسم التطبيق غير صالح" : "Invalid app name" : r5.j_2.a(str, "BAD_PACKAGE_NAME") ? z ? "معرّف الحزمة غير صالح" : "Invalid package name" : r5.j_2.a(str, "BAD_PLATFORM") ? z ? "نظام التشغيل غير صالح" : "Invalid target platform" : r5.j_2.a(str, "BAD_PROJECT") ? z ? "بيانات المشروع غير صالحة" : "Invalid project data" : r5.j_2.a(str, "APPBUILDER_NOT_AVAILABLE") ? z ? "خدمة البناء غير متاحة على الخادم حالياً" : "The build service is unavailable on the server" : r5.j_2.a(str, "BUILDER_BUSY") ? z ? "تعذّر البدء: خادم البناء مشغول، أعد المحاولة بعد قليل" : "Could not start: the build server is busy, try again shortly" : r5.j_2.a(str, "DISPATCH_FAILED") ? z ? "تعذّر بدء البناء على GitHub، أعد المحاولة" : "Could not start the build on GitHub, try again" : r5.j_2.a(str, "JOB_NOT_FOUND") ? z ? "تعذّر العثور على عملية البناء (ربما أُعيد تشغيل الخادم)" : "Could not find the build job (the server may have restarted)" : r5.j_2.a(str, "BUILD_FAILED") ? (z ? "تعذّر بناء التطبيق: " : "Could not build the app: ").concat(L6.l_2.U0(300, L6.l_2.V0(generationError.message).toString())) : r5.j_2.a(str, "RATE_LIMIT") ? z ? "طلبات كثيرة، انتظر قليلاً" : "Too many requests, wait a moment" : r5.j_2.a(str, "BAD_PROMPT") ? z ? "الوصف فارغ أو طويل جداً" : "The description is empty or too long" : r5.j_2.a(str, "BAD_APP") ? z ? "ملف التطبيق غير صالح للتعديل" : "The app file cannot be edited" : r5.j_2.a(str, "EDIT_NOT_SUPPORTED") ? z ? "تعديل التطبيق غير متاح على الخادم حالياً" : "Editing is unavailable on the server right now" : r5.j_2.a(str, "AI_BAD_REPLY") ? z ? "لم ينتج الذكاء الاصطناعي تطبيقاً صالحاً، أعد المحاولة" : "The AI did not produce a valid app, try again" : (L6.s_2.l0(str, "AI_FAILED", false) || str.equals("AI_ERROR")) ? z ? "تعذّر على الذكاء الاصطناعي الرد الآن، أعد المحاولة" : "The AI could not answer right now, try again" : str.equals("NET_TIMEOUT") ? z ? "السيرفر لم يرد في الوقت المناسب" : "The server did not answer in time" : str.equals("NET_ERROR") ? z ? "تعذّر الاتصال بالسيرفر" : "Could not reach the server" : str.equals("OUT_OF_MEMORY") ? z ? "ذاكرة الجهاز غير كافية لهذا الطلب، أغلق التطبيقات الأخرى وأعد المحاولة" : "Not enough device memory for this request, close other apps and try again" : str.equals("CLIENT_ERROR") ? z ? "حدث خطأ غير متوقع في التطبيق، أعد المحاولة" : "Unexpected error in the app, try again" : L6.s_2.l0(str, "HTTP_", false) ? z ? A.e_2.r("السيرفر غير متاح الآن (", L6.l_2.I0(str, "HTTP_"), ")، أعد المحاولة بعد قليل") : A.e_2.r("The server is unavailable right now (", L6.l_2.I0(str, "HTTP_"), "), try again shortly") : (z ? "خطأ من السيرفر: " : "Server error: ").concat(str);
    }

    public static final String downloadLibraryMessage(List list, boolean z) {
        // An empty list yields an empty string, not a bare prefix.
        if (list.isEmpty()) {
            return "";
        }
        return A.e_2.g(z ? "تعذّر تنزيل مكتبة المعاينة: " : "Could not download the preview library: ", d5.n_2.u0(list, ", ", null, null, null, 62));
    }

    public static final FileLocation saveArtifact(Context context, String fileName, byte[] bytes) throws IOException {
        // Every character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore and the length stays the same. For example "My App!.apk" becomes
        // "My_App_.apk".
        Pattern patternCompile = Pattern.compile("[^A-Za-z0-9._-]");
        String strReplaceAll = patternCompile.matcher(fileName).replaceAll("_");
        // A name rejected by this check is replaced by app.bin, which then gets the generic binary
        // type below.
        if (L6.l_2.A0(strReplaceAll)) {
            strReplaceAll = "app.bin";
        }
        // The type comes from the .apk and .zip checks; anything else, including IPA output, is
        // saved as application/octet-stream. openArtifact relies on the exact APK type string to
        // take the install-permission path.
        String mimeType = L6.s_2.d0(strReplaceAll, ".apk", true) ? "application/vnd.android.package-archive" : L6.s_2.d0(strReplaceAll, ".zip", true) ? "application/zip" : "application/octet-stream";
        // From API 29 the file goes into the shared Downloads collection through MediaStore, with
        // no storage permission. Older versions write into app storage instead.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", strReplaceAll);
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            Uri uriInsert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            // A null insert or null stream is turned into an exception so the caller gets the same
            // failure path as a write error.
            if (uriInsert == null) {
                throw new IllegalStateException("could not create the download entry");
            }
            OutputStream outputStreamOpenOutputStream = context.getContentResolver().openOutputStream(uriInsert);
            if (outputStreamOpenOutputStream == null) {
                throw new IllegalStateException("could not open the download entry");
            }
            // A failed write rethrows its original exception once the stream has been passed to
            // the cleanup call.
            try {
                outputStreamOpenOutputStream.write(bytes);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    A2.f_2.j(outputStreamOpenOutputStream, th);
                }
            }
            outputStreamOpenOutputStream.close();
            // The returned path is relative, such as Download/name, and only for display; the uri
            // is the handle used to open the file.
            return new FileLocation(A.e_2.h(Environment.DIRECTORY_DOWNLOADS, "/", strReplaceAll), uriInsert, mimeType);
        }
        // getExternalFilesDir returns null when shared storage is not available, so internal files
        // storage is used instead. The mkdirs result is not checked; a failure shows up in the
        // write that follows.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        externalFilesDir.mkdirs();
        File file = new File(externalFilesDir, strReplaceAll);
        n5.c_2.e0(file, bytes);
        Uri uri = null;
        try {
            // The authority is the package name plus ".appbuilder.fileprovider" and must match the
            // provider declared for this app. If the lookup throws, the uri stays null; the screen
            // then hides the open button, and openArtifact would return 3.
            uri = FileProvider.d(context, context.getPackageName() + ".appbuilder.fileprovider", file);
        } catch (Throwable unused) {
        }
        return new FileLocation(file.getAbsolutePath(), uri, mimeType);
    }
}
