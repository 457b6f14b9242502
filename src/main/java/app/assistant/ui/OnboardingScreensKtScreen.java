/*
 * Functions of the OnboardingScreensKt facade that nothing built calls (the static lambda fields with their
 * SingletonLambdas/ScreenLambdas, LicenseDialog, LabeledText, SettingsCard, ChatScreen, InfoCard, FaqSection,
 * HistoryDrawer, VoicePicker, ExampleBrowser), moved here unchanged with the imports only they use: they need classes
 * the tree lacks. Not built.
 * SettingsCard, the guide's card, is back in OnboardingScreensKt (the tools menu's How to use).
 */
package app.assistant.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.WeakHashMap;
import app.assist.AvatarPreferences;
import app.assist.RememberKey;
import app.assist.SharedFile;
import app.assistant.AppEvents;
import app.assistant.LicenseManager2;
import app.assistant.UpdateState;
import app.assistant.VoiceCatalog;
import app.assistant.VoiceOption;
import app.chat.ChatUiState;
import app.chat.ChatViewModel;
import app.messages.ChatMessage;
import m0.E1_2;
import m0.v1_2;

// (imports the moved code shares with the built facade)
import android.content.Context;
import android.view.View;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.assistant.CallbackDispatcher;
import app.assistant.ViewEffects;
import app.chat.Language;
import app.common.StateLambdas;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

final class OnboardingScreensKtScreen {
    /**
     * Thirty-four prebuilt composable lambda holders, each created once in the static block from a
     * fixed int key and a SingletonLambdas or ScreenLambdas instance chosen by index.
     */
    public static final x0.a_2 lambdaA;
    public static final x0.a_2 lambdaB;
    public static final x0.a_2 lambdaC;
    public static final x0.a_2 lambdaD;
    public static final x0.a_2 lambdaE;
    public static final x0.a_2 lambdaF;
    public static final x0.a_2 lambdaG;
    public static final x0.a_2 lambdaH;
    public static final x0.a_2 lambdaI;
    public static final x0.a_2 lambdaJ;
    public static final x0.a_2 lambdaK;
    public static final x0.a_2 lambdaL;
    public static final x0.a_2 lambdaM;
    public static final x0.a_2 lambdaN;
    public static final x0.a_2 lambdaO;
    public static final x0.a_2 lambdaP;
    public static final x0.a_2 lambdaQ;
    public static final x0.a_2 lambdaR;
    public static final x0.a_2 lambdaS;
    public static final x0.a_2 lambdaT;
    public static final x0.a_2 lambdaU;
    public static final x0.a_2 lambdaV;
    public static final x0.a_2 lambdaW;
    public static final x0.a_2 lambdaX;
    public static final x0.a_2 lambdaY;
    public static final x0.a_2 lambdaZ;
    public static final x0.a_2 lambdaAA;
    public static final x0.a_2 lambdaAB;
    public static final x0.a_2 lambdaAC;
    public static final x0.a_2 lambdaAD;
    public static final x0.a_2 lambdaAE;
    public static final x0.a_2 lambdaAF;
    public static final x0.a_2 lambdaAG;
    public static final x0.a_2 lambdaAH;

    static {
        // Each field wraps one lambda index with its own int key and false as the last argument.
        // The indices do not follow the field letters (lambdaK takes 11, lambdaL takes 22, lambdaT
        // takes 1), so trace a field by its index, not its letter.
        lambdaA = new x0.a_2(46384958, new SingletonLambdas(0), false);
        lambdaB = new x0.a_2(405799295, new SingletonLambdas(2), false);
        lambdaC = new x0.a_2(765213632, new SingletonLambdas(14), false);
        lambdaD = new x0.a_2(1124627969, new SingletonLambdas(18), false);
        lambdaE = new x0.a_2(1484042306, new SingletonLambdas(19), false);
        lambdaF = new x0.a_2(1843456643, new SingletonLambdas(20), false);
        lambdaG = new x0.a_2(-1732681979, new SingletonLambdas(21), false);
        lambdaH = new x0.a_2(-1373267642, new SingletonLambdas(23), false);
        lambdaI = new x0.a_2(1554978140, new SingletonLambdas(24), false);
        lambdaJ = new x0.a_2(-2021160482, new SingletonLambdas(25), false);
        lambdaK = new x0.a_2(-1661746145, new SingletonLambdas(11), false);
        lambdaL = new x0.a_2(-1302331808, new SingletonLambdas(22), false);
        lambdaM = new x0.a_2(-942917471, new SingletonLambdas(26), false);
        lambdaN = new x0.a_2(-583503134, new SingletonLambdas(27), false);
        lambdaO = new x0.a_2(-224088797, new SingletonLambdas(28), false);
        lambdaP = new x0.a_2(135325540, new SingletonLambdas(29), false);
        // lambdaQ, lambdaR, lambdaS and lambdaAH use ScreenLambdas indices 0 to 3; the other
        // thirty fields use SingletonLambdas indices 0 through 29, each exactly once, which gives
        // the thirty-four fields.
        lambdaQ = new x0.a_2(494739877, new ScreenLambdas(0), false);
        lambdaR = new x0.a_2(-188079301, new ScreenLambdas(1), false);
        lambdaS = new x0.a_2(171335036, new ScreenLambdas(2), false);
        lambdaT = new x0.a_2(530749373, new SingletonLambdas(1), false);
        lambdaU = new x0.a_2(890163710, new SingletonLambdas(3), false);
        lambdaV = new x0.a_2(1249578047, new SingletonLambdas(4), false);
        lambdaW = new x0.a_2(1608992384, new SingletonLambdas(5), false);
        lambdaX = new x0.a_2(1968406721, new SingletonLambdas(6), false);
        lambdaY = new x0.a_2(-1967146238, new SingletonLambdas(7), false);
        lambdaZ = new x0.a_2(-1607731901, new SingletonLambdas(8), false);
        lambdaAA = new x0.a_2(-1931136742, new SingletonLambdas(9), false);
        lambdaAB = new x0.a_2(-1571722405, new SingletonLambdas(10), false);
        lambdaAC = new x0.a_2(-1212308068, new SingletonLambdas(12), false);
        lambdaAD = new x0.a_2(-852893731, new SingletonLambdas(13), false);
        lambdaAE = new x0.a_2(-493479394, new SingletonLambdas(15), false);
        lambdaAF = new x0.a_2(-134065057, new SingletonLambdas(16), false);
        lambdaAG = new x0.a_2(-1243217255, new SingletonLambdas(17), false);
        lambdaAH = new x0.a_2(-1449374460, new ScreenLambdas(3), false);
    }

    /**
     * Main chat screen. It resolves the ChatViewModel, collects its flows and some global flows
     * into state, and remembers many boolean dialog flags that all start false. It then registers
     * effects, permission requesters and a file picker, and passes everything to one
     * ChatScreenContent lambda under a layout direction taken from uiState.language. tab keys the
     * startup and tab effects. viewModel is used as given only when the default-value path is
     * skipped.
     */
    public static final void ChatScreen(int tab, ChatViewModel viewModel, p0.p_2 composer, int changed) {
        composer.S(709383474);
        // 0x10 is ORed in for the viewModel slot without any check, so that slot reads as 16 until
        // the bits 0x70 are cleared below.
        int changedFlags = (composer.d(tab) ? 4 : 2) | changed | 0x10;
        ChatViewModel resolvedViewModel;
        if ((changedFlags & 0x13) == 18 && composer.x()) {
            composer.L();
            resolvedViewModel = viewModel;
        } else {
            composer.N();
            int dirtyFlags;
            // When (changed & 1) != 0 and composer.w() is false, the passed viewModel is kept as
            // is. Otherwise a ChatViewModel is obtained from a view model store.
            if ((changed & 1) != 0 && !composer.w()) {
                composer.L();
                dirtyFlags = changedFlags & ~0x70;
                resolvedViewModel = viewModel;
            } else {
                composer.R(1729797275);
                p0.x_2 ownerLocal = a2.b_2.a;
                composer.R(-584162872);
                androidx.lifecycle.h0_2 owner = (androidx.lifecycle.h0_2) composer.k(a2.b_2.a);
                // With no owner from a2.b_2.a, this falls back to the owner found from the current
                // View. If that is also null, the IllegalStateException below is thrown.
                if (owner == null) {
                    composer.R(1382572291);
                    owner = androidx.lifecycle.W_2.e((View) composer.k(AndroidCompositionLocals_androidKt.f));
                    composer.p(false);
                }
                composer.p(false);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that are androidx.lifecycle.j_2 supply their own creation extras and
                // factory. Other owners get Z1.a_2.b and b2.b_2.a_3.
                boolean hasDefaults = owner instanceof androidx.lifecycle.j_2;
                Z1.b_2 defaultViewModelCreationExtras;
                if (hasDefaults) {
                    defaultViewModelCreationExtras = ((androidx.lifecycle.j_2) owner).getDefaultViewModelCreationExtras();
                } else {
                    defaultViewModelCreationExtras = Z1.a_2.b;
                }
                s5.c_2 modelClass = m5.v_2.a.b(ChatViewModel.class);
                composer.R(1673618944);
                m5.j_2.e("extras", defaultViewModelCreationExtras);
                P4.e_2 provider;
                if (hasDefaults) {
                    androidx.lifecycle.g0_2 viewModelStore = owner.getViewModelStore();
                    androidx.lifecycle.e0_2 defaultViewModelProviderFactory = ((androidx.lifecycle.j_2) owner)
                            .getDefaultViewModelProviderFactory();
                    m5.j_2.e("store", viewModelStore);
                    m5.j_2.e("factory", defaultViewModelProviderFactory);
                    provider = new P4.e_2(viewModelStore, defaultViewModelProviderFactory,
                            defaultViewModelCreationExtras);
                } else {
                    // In this branch hasDefaults is always false, so both checks below always
                    // choose b2.b_2.a_3 and Z1.a_2.b.
                    androidx.lifecycle.e0_2 defaultViewModelProviderFactory;
                    if (hasDefaults) {
                        defaultViewModelProviderFactory = ((androidx.lifecycle.j_2) owner)
                                .getDefaultViewModelProviderFactory();
                    } else {
                        defaultViewModelProviderFactory = b2.b_2.a_3;
                    }
                    Z1.b_2 defaultViewModelCreationExtras1;
                    if (hasDefaults) {
                        defaultViewModelCreationExtras1 = ((androidx.lifecycle.j_2) owner)
                                .getDefaultViewModelCreationExtras();
                    } else {
                        defaultViewModelCreationExtras1 = Z1.a_2.b;
                    }
                    m5.j_2.e("factory", defaultViewModelProviderFactory);
                    m5.j_2.e("extras", defaultViewModelCreationExtras1);
                    provider = new P4.e_2(owner.getViewModelStore(), defaultViewModelProviderFactory,
                            defaultViewModelCreationExtras1);
                }
                String className = modelClass.a();
                if (className == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // The store key is the fixed prefix plus the class name. Repeated calls with the
                // same owner therefore ask the store for the same entry. A null name, as for local
                // or anonymous classes, is rejected just above.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className);
                androidx.lifecycle.c0_2 created = ((U2.b_2) provider.b).k(modelClass, key);
                composer.p(false);
                composer.p(false);
                resolvedViewModel = (ChatViewModel) created;
                // Both branches clear the viewModel slot bits 0x70 once the instance is settled.
                dirtyFlags = changedFlags & ~0x70;
            }
            composer.q();
            // Each view model flow is collected into its own state. settingsFlow is collected
            // twice, as settings and as settingsState, and both are passed to the content.
            p0.V_2 uiState = w2.f_2.i(resolvedViewModel.uiState, composer);
            K6.w settingsFlow = resolvedViewModel.settings;
            p0.V_2 settings = w2.f_2.i(settingsFlow, composer);
            p0.V_2 models = w2.f_2.i(resolvedViewModel.models, composer);
            p0.V_2 selectedModel = w2.f_2.i(resolvedViewModel.selectedModel, composer);
            p0.V_2 attachments = w2.f_2.i(resolvedViewModel.attachments, composer);
            p0.V_2 listening = w2.f_2.i(resolvedViewModel.listening, composer);
            m0.y0_2 drawerState = E1_2.e(composer);
            Object rememberedScope = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedScope == empty) {
                // The coroutine scope is wrapped in a p0.w holder once, and its a field is reused
                // on every later pass.
                M6.c_2 createdScope = p0.d_2.y(composer);
                p0.w scopeHolder = new p0.w(createdScope);
                composer.a0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            M6.c_2 coroutineScope = ((p0.w) rememberedScope).a;
            p0.V_2 transcript = w2.f_2.i(resolvedViewModel.transcript, composer);
            Object rememberedMenu = composer.G();
            p0.P_2 policy = p0.P_2.q;
            if (rememberedMenu == empty) {
                // Each show flag below follows the same shape: a boolean state created false only
                // when nothing was stored, then cast and reused.
                rememberedMenu = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedMenu);
            }
            p0.V_2 showMenu = (p0.V_2) rememberedMenu;
            p0.V_2 toolStatus = w2.f_2.i(resolvedViewModel.toolStatus, composer);
            Object rememberedAttachSheet = composer.G();
            if (rememberedAttachSheet == empty) {
                rememberedAttachSheet = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAttachSheet);
            }
            p0.V_2 showAttachSheet = (p0.V_2) rememberedAttachSheet;
            Object rememberedSettings = composer.G();
            if (rememberedSettings == empty) {
                rememberedSettings = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedSettings);
            }
            p0.V_2 showSettings = (p0.V_2) rememberedSettings;
            Object rememberedHistory = composer.G();
            if (rememberedHistory == empty) {
                rememberedHistory = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedHistory);
            }
            p0.V_2 showHistory = (p0.V_2) rememberedHistory;
            Object rememberedExamples = composer.G();
            if (rememberedExamples == empty) {
                rememberedExamples = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedExamples);
            }
            p0.V_2 showExamples = (p0.V_2) rememberedExamples;
            p0.V_2 settingsState = w2.f_2.i(settingsFlow, composer);
            w2.f_2.i(AppEvents.events, composer);
            p0.V_2 notices = w2.f_2.i(resolvedViewModel.notices, composer);
            Object rememberedPaywall = composer.G();
            if (rememberedPaywall == empty) {
                rememberedPaywall = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedPaywall);
            }
            p0.V_2 showPaywall = (p0.V_2) rememberedPaywall;
            Object rememberedLicense = composer.G();
            if (rememberedLicense == empty) {
                rememberedLicense = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedLicense);
            }
            p0.V_2 showLicense = (p0.V_2) rememberedLicense;
            Object rememberedAbout = composer.G();
            if (rememberedAbout == empty) {
                rememberedAbout = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAbout);
            }
            p0.V_2 showAbout = (p0.V_2) rememberedAbout;
            Object rememberedAvatarEditor = composer.G();
            if (rememberedAvatarEditor == empty) {
                rememberedAvatarEditor = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedAvatarEditor);
            }
            p0.V_2 showAvatarEditor = (p0.V_2) rememberedAvatarEditor;
            Object rememberedVoicePicker = composer.G();
            if (rememberedVoicePicker == empty) {
                rememberedVoicePicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedVoicePicker);
            }
            p0.V_2 showVoicePicker = (p0.V_2) rememberedVoicePicker;
            // updateState follows the global UpdateState.state flow rather than anything on the
            // view model.
            p0.V_2 updateState = w2.f_2.i(UpdateState.state, composer);
            Object rememberedClearConfirm = composer.G();
            if (rememberedClearConfirm == empty) {
                rememberedClearConfirm = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedClearConfirm);
            }
            p0.V_2 showClearConfirm = (p0.V_2) rememberedClearConfirm;
            Object rememberedOnboarding = composer.G();
            if (rememberedOnboarding == empty) {
                rememberedOnboarding = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedOnboarding);
            }
            p0.V_2 showOnboarding = (p0.V_2) rememberedOnboarding;
            Object rememberedModelPicker = composer.G();
            if (rememberedModelPicker == empty) {
                rememberedModelPicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedModelPicker);
            }
            p0.V_2 showModelPicker = (p0.V_2) rememberedModelPicker;
            Object rememberedLanguagePicker = composer.G();
            if (rememberedLanguagePicker == empty) {
                rememberedLanguagePicker = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedLanguagePicker);
            }
            p0.V_2 showLanguagePicker = (p0.V_2) rememberedLanguagePicker;
            Object rememberedPermissions = composer.G();
            if (rememberedPermissions == empty) {
                rememberedPermissions = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedPermissions);
            }
            p0.V_2 showPermissions = (p0.V_2) rememberedPermissions;
            p0.M0_2 contextLocal = AndroidCompositionLocals_androidKt.b;
            Context context = (Context) composer.k(contextLocal);
            X4.u_2 unit = X4.u_2.a;
            int tabFlags = dirtyFlags & 0xe;
            // StartupEffect is keyed on the constant unit. It is rebuilt when tab's slot reads 4
            // or the context differs, and it receives showOnboarding.
            boolean startupChanged = tabFlags == 4 | composer.h(context);
            Object rememberedStartup = composer.G();
            if (startupChanged || rememberedStartup == empty) {
                rememberedStartup = new StartupEffect(tab, context, showOnboarding, null);
                composer.a0(rememberedStartup);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedStartup, composer);
            Y.z_2 listState = Y.C_2.a(composer);
            Object rememberedCanSend = composer.G();
            if (rememberedCanSend == empty) {
                // canSend and isGenerating are derived states over uiState through StateLambdas 17
                // and 4. They are created once and never rebuilt, so they keep the uiState holder
                // from the first pass.
                rememberedCanSend = p0.d_2.C(new StateLambdas(uiState, 17));
                composer.a0(rememberedCanSend);
            }
            p0.L0_2 canSend = (p0.L0_2) rememberedCanSend;
            Object rememberedGenerating = composer.G();
            if (rememberedGenerating == empty) {
                rememberedGenerating = p0.d_2.C(new StateLambdas(uiState, 4));
                composer.a0(rememberedGenerating);
            }
            p0.L0_2 isGenerating = (p0.L0_2) rememberedGenerating;
            boolean viewModelChanged = composer.f(resolvedViewModel);
            Object rememberedFileApplied = composer.G();
            if (viewModelChanged || rememberedFileApplied == empty) {
                // A bound reference to ChatViewModel.onFileApplied(String, String, String) with
                // arity 3. It is rebuilt when the view model differs.
                rememberedFileApplied = new FileAppliedReference(3, resolvedViewModel, ChatViewModel.class,
                        "onFileApplied", "onFileApplied(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 2);
                composer.a0(rememberedFileApplied);
            }
            s5.f_2 onFileApplied = (s5.f_2) rememberedFileApplied;
            WeakHashMap insetsCache = X.c0_2.v;
            X.c0_2 windowInsets = X.b_2.e(composer);
            u1.b_2 density = (u1.b_2) composer.k(a1.k0.f);
            // imeVisible is true whenever the d value of windowInsets.c.e() is above 0.
            boolean imeVisible = windowInsets.c.e().d > 0;
            Object rememberedFocused = composer.G();
            if (rememberedFocused == empty) {
                rememberedFocused = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedFocused);
            }
            p0.V_2 inputFocused = (p0.V_2) rememberedFocused;
            Object rememberedOpenedAt = composer.G();
            if (rememberedOpenedAt == empty) {
                // screenOpenedAt is taken once as wall-clock milliseconds at first composition and
                // stays the same on every later pass.
                rememberedOpenedAt = System.currentTimeMillis();
                composer.a0(rememberedOpenedAt);
            }
            long screenOpenedAt = ((Number) rememberedOpenedAt).longValue();
            G0.h_2 focusManager = (G0.h_2) composer.k(a1.k0.g);
            Context prefsContext = (Context) composer.k(contextLocal);
            Object rememberedAvatarPrefs = composer.G();
            if (rememberedAvatarPrefs == empty) {
                // Avatar preferences come from the avatar_prefs file, opened in private mode (0)
                // on the application context and wrapped once.
                SharedPreferences sharedPreferences = prefsContext.getApplicationContext()
                        .getSharedPreferences("avatar_prefs", 0);
                m5.j_2.d("getSharedPreferences(...)", sharedPreferences);
                rememberedAvatarPrefs = new AvatarPreferences(sharedPreferences);
                composer.a0(rememberedAvatarPrefs);
            }
            AvatarPreferences avatarPreferences = (AvatarPreferences) rememberedAvatarPrefs;
            Object rememberedInteraction = composer.G();
            if (rememberedInteraction == empty) {
                rememberedInteraction = new W.j_2();
                composer.a0(rememberedInteraction);
            }
            W.j_2 interactionSource = (W.j_2) rememberedInteraction;
            // Traces: an empty list skips the loop and gives true. [assistant, user] stops at the
            // user message and gives false. [assistant, assistant] runs the iterator out, breaks
            // notFound and gives true.
            List messages = ((ChatUiState) uiState.getValue()).messages;
            // True while no message in the conversation is from the user.
            boolean noUserMessages;
            found: {
                notFound: {
                    if (messages == null || !messages.isEmpty()) {
                        Iterator iterator = messages.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break notFound;
                            }
                        } while (!((ChatMessage) iterator.next()).fromUser);
                        noUserMessages = false;
                        break found;
                    }
                }
                noUserMessages = true;
            }
            a1.P0_2 keyboardController = (a1.P0_2) composer.k(a1.k0.n);
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            // orientation is a key together with the view, so a rotation gives ViewEffects(view,
            // 4, viewResizing) a new key. That effect receives the resizing flag.
            int orientation = ((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).orientation;
            Object rememberedResizing = composer.G();
            if (rememberedResizing == empty) {
                rememberedResizing = p0.d_2.J(Boolean.FALSE, policy);
                composer.a0(rememberedResizing);
            }
            p0.L0_2 viewResizing = (p0.V_2) rememberedResizing;
            Integer orientationKey = orientation;
            boolean viewChanged = composer.h(view);
            Object rememberedViewEffect = composer.G();
            if (viewChanged || rememberedViewEffect == empty) {
                rememberedViewEffect = new ViewEffects(view, 4, viewResizing);
                composer.a0(rememberedViewEffect);
            }
            p0.d_2.c(view, orientationKey, (l5.k_2) rememberedViewEffect, composer);
            boolean resizing = (Boolean) viewResizing.getValue();
            boolean keyboardVisible;
            // keyboardVisible is true if any of imeVisible, inputFocused or resizing is true.
            // Focus alone, with the IME still hidden, already counts.
            if (!imeVisible && !(Boolean) inputFocused.getValue() && !resizing) {
                keyboardVisible = false;
            } else {
                keyboardVisible = true;
            }
            // showWelcome needs no user messages, no visible keyboard, and neither the history
            // flag nor the settings flag set.
            boolean showWelcome = noUserMessages && !keyboardVisible && !(Boolean) showHistory.getValue()
                    && !(Boolean) showSettings.getValue();
            boolean focused = (Boolean) inputFocused.getValue();
            boolean backChanged = composer.f(keyboardController) | composer.h(focusManager);
            Object rememberedBack = composer.G();
            if (backChanged || rememberedBack == empty) {
                rememberedBack = new G6.i_2(keyboardController, 1, focusManager);
                composer.a0(rememberedBack);
            }
            // The back handler receives focused as its first argument and G6.i_2 built from
            // keyboardController and focusManager. It is rebuilt when either of those differs.
            c3.e_2.a(focused, (l5.a_2) rememberedBack, composer, 0, 0);
            // Three permission requesters are built the same way. Granted and denied callbacks
            // come from ViewModelCallbacks (0 and 1 for mic, 2 and 3 for notifications, 4 and 5
            // for overlay), each rebuilt when the view model differs, and each pair is joined by
            // B.p_2.S.
            boolean micGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedMicGranted = composer.G();
            if (micGrantedChanged || rememberedMicGranted == empty) {
                rememberedMicGranted = new ViewModelCallbacks(resolvedViewModel, 0);
                composer.a0(rememberedMicGranted);
            }
            l5.a_2 onMicGranted = (l5.a_2) rememberedMicGranted;
            boolean micDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedMicDenied = composer.G();
            if (micDeniedChanged || rememberedMicDenied == empty) {
                rememberedMicDenied = new ViewModelCallbacks(resolvedViewModel, 1);
                composer.a0(rememberedMicDenied);
            }
            l5.a_2 requestMic = B.p_2.S(onMicGranted, (l5.a_2) rememberedMicDenied, composer);
            boolean notificationsGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedNotificationsGranted = composer.G();
            if (notificationsGrantedChanged || rememberedNotificationsGranted == empty) {
                rememberedNotificationsGranted = new ViewModelCallbacks(resolvedViewModel, 2);
                composer.a0(rememberedNotificationsGranted);
            }
            l5.a_2 onNotificationsGranted = (l5.a_2) rememberedNotificationsGranted;
            boolean notificationsDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedNotificationsDenied = composer.G();
            if (notificationsDeniedChanged || rememberedNotificationsDenied == empty) {
                rememberedNotificationsDenied = new ViewModelCallbacks(resolvedViewModel, 3);
                composer.a0(rememberedNotificationsDenied);
            }
            l5.a_2 requestNotifications = B.p_2.S(onNotificationsGranted, (l5.a_2) rememberedNotificationsDenied,
                    composer);
            boolean overlayGrantedChanged = composer.h(resolvedViewModel);
            Object rememberedOverlayGranted = composer.G();
            if (overlayGrantedChanged || rememberedOverlayGranted == empty) {
                rememberedOverlayGranted = new ViewModelCallbacks(resolvedViewModel, 4);
                composer.a0(rememberedOverlayGranted);
            }
            l5.a_2 onOverlayGranted = (l5.a_2) rememberedOverlayGranted;
            boolean overlayDeniedChanged = composer.h(resolvedViewModel);
            Object rememberedOverlayDenied = composer.G();
            if (overlayDeniedChanged || rememberedOverlayDenied == empty) {
                rememberedOverlayDenied = new ViewModelCallbacks(resolvedViewModel, 5);
                composer.a0(rememberedOverlayDenied);
            }
            l5.a_2 requestOverlay = B.p_2.S(onOverlayGranted, (l5.a_2) rememberedOverlayDenied, composer);
            // The file picker uses the RememberKey(5) contract and sends results to
            // ViewModelResultCallback selector 0, rebuilt when the view model differs.
            RememberKey pickerContract = new RememberKey(5);
            boolean pickerChanged = composer.h(resolvedViewModel);
            Object rememberedPickerResult = composer.G();
            if (pickerChanged || rememberedPickerResult == empty) {
                rememberedPickerResult = new ViewModelResultCallback(resolvedViewModel, 0);
                composer.a0(rememberedPickerResult);
            }
            d.i_2 filePicker = androidx.work.A_2.K(pickerContract, (l5.k_2) rememberedPickerResult, composer, 0);
            // ViewModelCallbacks 7 and 8 are tied to ON_RESUME and ON_PAUSE. Selector 6 is not
            // used in this function.
            androidx.lifecycle.n_2 onResume = androidx.lifecycle.n_2.ON_RESUME;
            boolean resumeChanged = composer.h(resolvedViewModel);
            Object rememberedResume = composer.G();
            if (resumeChanged || rememberedResume == empty) {
                rememberedResume = new ViewModelCallbacks(resolvedViewModel, 7);
                composer.a0(rememberedResume);
            }
            F6.n_2.f(onResume, null, (l5.a_2) rememberedResume, composer, 6);
            androidx.lifecycle.n_2 onPause = androidx.lifecycle.n_2.ON_PAUSE;
            boolean pauseChanged = composer.h(resolvedViewModel);
            Object rememberedPause = composer.G();
            if (pauseChanged || rememberedPause == empty) {
                rememberedPause = new ViewModelCallbacks(resolvedViewModel, 8);
                composer.a0(rememberedPause);
            }
            F6.n_2.f(onPause, null, (l5.a_2) rememberedPause, composer, 6);
            Integer tabKey = tab;
            // TabChangeEffect is keyed on tab and receives requestNotifications. It is rebuilt
            // when tab's slot reads 4 or the requester differs.
            boolean tabChanged = tabFlags == 4 | composer.f(requestNotifications);
            Object rememberedTabEffect = composer.G();
            if (tabChanged || rememberedTabEffect == empty) {
                rememberedTabEffect = new TabChangeEffect(tab, requestNotifications, null);
                composer.a0(rememberedTabEffect);
            }
            p0.d_2.g(tabKey, (l5.n_2) rememberedTabEffect, composer);
            // noUserMessages is wrapped by p0.d_2.M before it goes to FocusEffect. That effect is
            // keyed on unit and gets the wrapper instead of the plain boolean.
            p0.V_2 noUserMessagesState = p0.d_2.M(noUserMessages, composer);
            boolean focusChanged = composer.f(noUserMessagesState) | composer.h(focusManager);
            Object rememberedFocusEffect = composer.G();
            if (focusChanged || rememberedFocusEffect == empty) {
                rememberedFocusEffect = new FocusEffect(noUserMessagesState, focusManager, null);
                composer.a0(rememberedFocusEffect);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedFocusEffect, composer);
            Object rememberedPendingFile = composer.G();
            if (rememberedPendingFile == empty) {
                rememberedPendingFile = p0.d_2.J(null, policy);
                composer.a0(rememberedPendingFile);
            }
            p0.V_2 pendingFile = (p0.V_2) rememberedPendingFile;
            // The pending-file effect is keyed on uiState.pendingFile, so each new string gives it
            // a new key. It receives uiState, the file picker and the local pendingFile state.
            String pendingFileKey = ((ChatUiState) uiState.getValue()).pendingFile;
            boolean pendingChanged = composer.f(uiState) | composer.h(filePicker);
            Object rememberedPendingEffect = composer.G();
            if (pendingChanged || rememberedPendingEffect == empty) {
                rememberedPendingEffect = new PendingFileEffect(uiState, filePicker, pendingFile, null);
                composer.a0(rememberedPendingEffect);
            }
            p0.d_2.g(pendingFileKey, (l5.n_2) rememberedPendingEffect, composer);
            String pendingFileValue = (String) pendingFile.getValue();
            // A null pendingFile emits an empty group. A value that a.a_2.x cannot turn into a
            // SharedFile also shows nothing but leaves pendingFile set.
            if (pendingFileValue == null) {
                composer.Q(2010731895);
                composer.p(false);
            } else {
                composer.Q(2010731896);
                SharedFile sharedFile = a.a_2.x(pendingFileValue);
                if (sharedFile != null) {
                    composer.Q(-435725539);
                    Language language = ((ChatUiState) uiState.getValue()).language;
                    boolean confirmChanged = composer.h(filePicker) | composer.f(pendingFileValue);
                    Object rememberedConfirm = composer.G();
                    if (confirmChanged || rememberedConfirm == empty) {
                        // Confirm is built from the file picker, the pending value and its state.
                        // Dismiss goes through ViewModelActions selector 7 with pendingFile.
                        rememberedConfirm = new FileActionCallback(filePicker, pendingFileValue, pendingFile, 0);
                        composer.a0(rememberedConfirm);
                    }
                    l5.a_2 onConfirm = (l5.a_2) rememberedConfirm;
                    boolean dismissChanged = composer.h(resolvedViewModel);
                    Object rememberedDismiss = composer.G();
                    if (dismissChanged || rememberedDismiss == empty) {
                        rememberedDismiss = new ViewModelActions(resolvedViewModel, pendingFile, 7);
                        composer.a0(rememberedDismiss);
                    }
                    a.a_2.a(sharedFile, language, onConfirm, (l5.a_2) rememberedDismiss, composer, 0);
                } else {
                    composer.Q(-451246898);
                }
                composer.p(false);
                composer.p(false);
            }
            boolean initChanged = composer.h(resolvedViewModel) | composer.h(context);
            Object rememberedInit = composer.G();
            if (initChanged || rememberedInit == empty) {
                // ViewModelInitEffect is keyed on unit and rebuilt only when the view model or the
                // context differs.
                rememberedInit = new ViewModelInitEffect(resolvedViewModel, context, null);
                composer.a0(rememberedInit);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedInit, composer);
            // ScrollToEndEffect is keyed on the message count. With 3 messages the key is 3, and
            // one more makes it 4, so every added or removed message gives the effect a new key.
            Integer messageCount = ((ChatUiState) uiState.getValue()).messages.size();
            boolean scrollChanged = composer.f(uiState) | composer.g(noUserMessages) | composer.f(listState);
            Object rememberedScroll = composer.G();
            if (scrollChanged || rememberedScroll == empty) {
                rememberedScroll = new ScrollToEndEffect(noUserMessages, listState, uiState, null);
                composer.a0(rememberedScroll);
            }
            p0.d_2.g(messageCount, (l5.n_2) rememberedScroll, composer);
            // KeyboardScrollEffect takes the same inputs but is keyed on keyboardVisible, so
            // showing or hiding the keyboard gives it a new key.
            Boolean keyboardKey = keyboardVisible;
            boolean keyboardScrollChanged = composer.f(uiState) | composer.g(noUserMessages) | composer.f(listState);
            Object rememberedKeyboardScroll = composer.G();
            if (keyboardScrollChanged || rememberedKeyboardScroll == empty) {
                rememberedKeyboardScroll = new KeyboardScrollEffect(noUserMessages, listState, uiState, null);
                composer.a0(rememberedKeyboardScroll);
            }
            p0.d_2.g(keyboardKey, (l5.n_2) rememberedKeyboardScroll, composer);
            // Direction is recomputed from uiState.language on every pass, unlike
            // OnboardingScreen, which fixes its language once.
            u1.k_2 layoutDirection = ((ChatUiState) uiState.getValue()).language == Language.ARABIC ? u1.k_2.Rtl
                    : u1.k_2.Ltr;
            // ChatScreenContent receives every state built above, in its constructor order. Many
            // of them share the p0.V_2 type, so swapping two arguments still compiles.
            p0.d_2.a(a1.k0.l.a(layoutDirection),
                    x0.f_2.b(-30103054,
                    new ChatScreenContent(resolvedViewModel, uiState, context, drawerState, showSettings,
                    showExamples, notices, showPaywall, showLicense, showVoicePicker, showOnboarding,
                    showAvatarEditor, showAbout, showHistory, showModelPicker, showLanguagePicker, showPermissions,
                    coroutineScope, models, selectedModel, attachments, listening, showClearConfirm, transcript,
                    toolStatus, requestOverlay, settingsState, updateState, avatarPreferences, keyboardVisible,
                    noUserMessages, showWelcome, interactionSource, listState, onFileApplied, canSend, isGenerating,
                    keyboardController, focusManager, requestMic, screenOpenedAt, inputFocused, settings),
                    composer), composer, 56);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart captures tab, the resolved view model (not the original argument) and
            // changed.
            restartScope.d = new ChatScreenRestart(tab, resolvedViewModel, changed);
        }
    }

    /**
     * A full-width row centered vertically: a column with the title and an optional subtitle, then
     * a button labeled buttonLabel that calls onClick. When subtitle is null, only the title is
     * drawn.
     */
    public static final void InfoCard(String title, String subtitle, String buttonLabel, l5.a_2 onClick,
            p0.p_2 composer, int changed) {
        composer.S(1538911089);
        int titleFlags = changed | (composer.f(title) ? 4 : 2);
        // The subtitle check runs only when (changed & 0x30) == 0; otherwise the caller's bits for
        // that slot are kept. The skip needs (flags & 0x493) == 1170 across the four slots.
        int changedFlags = ((changed & 0x30) == 0 ? titleFlags | (composer.f(subtitle) ? 32 : 16) : titleFlags)
                | (composer.f(buttonLabel) ? 256 : 128) | (composer.h(onClick) ? 2048 : 1024);
        if ((changedFlags & 0x493) == 1170 && composer.x()) {
            composer.L();
        } else {
            B0.r_2 fillWidth = androidx.compose.foundation.layout.c_2.d(B0.o_2.a, 1.0F);
            B0.h_2 centerVertically = B0.b_2.T;
            X.V_2 rowPolicy = X.U_2.a(X.k_2.a, centerVertically, composer, 48);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 rowModifier = B0.a_2.c(fillWidth, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            Z0.h_2 setMeasurePolicy = Z0.i_2.e;
            p0.d_2.Q(rowPolicy, setMeasurePolicy, composer);
            Z0.h_2 setLocalMap = Z0.i_2.d;
            p0.d_2.Q(localMap, setLocalMap, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            Z0.h_2 setModifier = Z0.i_2.c;
            p0.d_2.Q(rowModifier, setModifier, composer);
            // X.W_2.a() supplies the column's modifier inside the row.
            B0.r_2 weightModifier = X.W_2.a();
            X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
            int columnKeyHash = composer.P_3;
            p0.f0_2 columnLocalMap = composer.m();
            B0.r_2 columnModifier = B0.a_2.c(weightModifier, composer);
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
            p0.d_2.Q(columnLocalMap, setLocalMap, composer);
            if (composer.O || !m5.j_2.a(composer.G(), columnKeyHash)) {
                A.e_2.n(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(columnModifier, setModifier, composer);
            p0.M0_2 typographyLocal = j3_2.a;
            a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((i3_2) composer.k(typographyLocal)).j, composer, changedFlags & 0xe, 0, 65534);
            // Each branch calls Q with its own constant, and one p(false) follows both. The
            // subtitle uses style l and color s, and its slot is shifted down by >> 3.
            if (subtitle != null) {
                composer.Q(-738169132);
                i1.H_2 subtitleStyle = ((i3_2) composer.k(typographyLocal)).l;
                a3_2.b(subtitle, null, ((m0.e0_2) composer.k(m0.g0_2.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, subtitleStyle, composer, changedFlags >> 3 & 0xe, 0, 65530);
            } else {
                composer.Q(-803422985);
            }
            composer.p(false);
            // p(true) closes the column so the button below is placed in the row beside it.
            composer.p(true);
            // changedFlags >> 9 & 0xe moves onClick's slot to the first position (2048 becomes 4),
            // combined with the fixed 0x30000.
            m0.R0_2.g(onClick, null, false, null, x0.f_2.b(1815040370, new ButtonLabel(buttonLabel, 0), composer),
                    composer, changedFlags >> 9 & 0xe | 0x30000, 30);
            // Closes the row opened at the start of the body.
            composer.p(true);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // InfoRowRestart captures all four arguments and the original changed.
            restartScope.d = new InfoRowRestart(title, subtitle, buttonLabel, onClick, changed);
        }
    }

    /**
     * Passes onDismiss as the first argument of v1_2.a, with GuideCardContent for cards,
     * categories, language and onSelect as its content. onDismiss has no flag of its own, so the
     * (flags & 0x2493) == 9362 skip covers only the first four slots plus whatever the caller's
     * bits hold.
     */
    public static final void FaqSection(List cards, List categories, Language language, l5.k_2 onSelect,
            l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        composer.S(-1755793199);
        if (((changed | (composer.h(cards) ? 4 : 2) | (composer.h(categories) ? 32 : 16)
                | (composer.d(language.ordinal()) ? 256 : 128) | (composer.h(onSelect) ? 2048 : 1024)) & 0x2493) == 9362
                && composer.x()) {
            composer.L();
        } else {
            v1_2.a(onDismiss, null, null, 0.0F, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    x0.f_2.b(-366707564, new GuideCardContent(language, cards, categories, onSelect, 0), composer),
                    composer, 6, 4094);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenContent captures all five arguments and changed, with selector 1.
            restartScope.d = new ScreenContent(cards, categories, language, onSelect, onDismiss, changed, 1);
        }
    }

    /**
     * Chat history drawer: HistoryContent receives sessions, pinned ids, the selection, the
     * archive flag, every callback and a date formatter. At three bits per slot, ten parameters
     * fill 30 bits of changedFlags, so onExport, onClose and onClearAll go into changedFlags1.
     */
    public static final void HistoryDrawer(List sessions, Language language, String selectedId, List pinnedIds,
            boolean showArchived, l5.k_2 onSelect, l5.k_2 onRename, l5.k_2 onDelete, l5.a_2 onNewChat,
            l5.k_2 onTogglePin, l5.k_2 onExport, l5.a_2 onClose, l5.a_2 onClearAll, p0.p_2 composer, int changed) {
        composer.S(-405972441);
        int firstFlags = changed | (composer.h(sessions) ? 4 : 2) | (composer.d(language.ordinal()) ? 32 : 16);
        int changedFlags = firstFlags | (composer.f(selectedId) ? 256 : 128) | (composer.h(pinnedIds) ? 2048 : 1024)
                | (composer.g(showArchived) ? 16384 : 8192) | (composer.h(onSelect) ? 131072 : 65536)
                | (composer.h(onRename) ? 1048576 : 524288) | (composer.h(onDelete) ? 8388608 : 4194304)
                | (composer.h(onNewChat) ? 67108864 : 33554432) | (composer.h(onTogglePin) ? 536870912 : 268435456);
        int changedFlags1 = (composer.h(onExport) ? 4 : 2) | (composer.h(onClose) ? 32 : 16)
                | (composer.h(onClearAll) ? 256 : 128);
        // Both words must show only the 2-bit per slot. 306783378 is 0x12492492 under mask
        // 0x12492493 for the ten slots, and 146 is 0x92 under mask 0x93 for the other three.
        if ((changedFlags & 0x12492493) == 306783378 && (changedFlags1 & 0x93) == 146 && composer.x()) {
            composer.L();
        } else {
            Object rememberedFormat = composer.G();
            if (rememberedFormat == p0.l_2.a) {
                // Pattern yyyy-MM-dd HH:mm with Locale.US, giving 24-hour time and a layout that
                // does not follow the device locale. The formatter is built once and shared by
                // every row.
                rememberedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                composer.a0(rememberedFormat);
            }
            SimpleDateFormat dateFormat = (SimpleDateFormat) rememberedFormat;
            E1_2.b(0.0F, 1572864, 0L, 0L, null, null, null, composer,
                    x0.f_2.b(961750219, new HistoryContent(onNewChat, onClose, language, onClearAll, selectedId,
                    onSelect, pinnedIds, sessions, showArchived, onTogglePin, dateFormat, onRename, onDelete,
                    onExport), composer));
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // The restart records all thirteen arguments but only changed, so changedFlags1 is
            // worked out again on the next run.
            restartScope.d = new ChatPanelLambda(sessions, language, selectedId, pinnedIds, showArchived, onSelect,
                    onRename, onDelete, onNewChat, onTogglePin, onExport, onClose, onClearAll, changed);
        }
    }

    /**
     * A padded box with a button showing the selected voice's label and a menu of voices. The
     * expanded flag is local state: the button runs StateLambdas(expanded, 18) and the menu gets
     * StateLambdas(expanded, 19) as its second argument. Unlike the others, changed comes before
     * the composer here.
     */
    public static final void VoicePicker(int changed, p0.p_2 composer) {
        composer.S(64625474);
        // The body runs whenever changed is non-zero or composer.x() is false. Only changed == 0
        // with x() true takes the skip branch.
        if (changed != 0 || !composer.x()) {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedExpanded = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedExpanded == empty) {
                rememberedExpanded = p0.d_2.J(Boolean.FALSE, p0.P_2.q);
                composer.a0(rememberedExpanded);
            }
            p0.V_2 expanded = (p0.V_2) rememberedExpanded;
            // Linear search for the first voice whose id equals selectedVoiceId. With no match, or
            // an empty catalog, candidate ends null and the label falls back to a fixed escaped
            // string. equals is called on each voice id, so a null selectedVoiceId matches
            // nothing.
            String selectedVoiceId = (String) VoiceCatalog.selectedVoiceId.getValue();
            Iterator iterator = VoiceCatalog.voices.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((VoiceOption) candidate).id.equals(selectedVoiceId));
            VoiceOption selectedVoice = (VoiceOption) candidate;
            String voiceLabel = selectedVoice != null ? selectedVoice.label : "\u062a\u0644\u0642\u0627\u0626\u064a";
            X4.u_2 unit = X4.u_2.a;
            boolean contextChanged = composer.h(context);
            Object rememberedLoad = composer.G();
            if (contextChanged || rememberedLoad == empty) {
                // VoiceLoadEffect is keyed on unit and rebuilt when the context differs.
                rememberedLoad = new VoiceLoadEffect(context, null);
                composer.a0(rememberedLoad);
            }
            p0.d_2.g(unit, (l5.n_2) rememberedLoad, composer);
            B0.r_2 padding = androidx.compose.foundation.layout.a_2.l(B0.o_2.a, 0.0F, 4, 1);
            X0.F_2 boxPolicy = X.p_2.e(B0.b_2.a, false);
            int compoundKeyHash = composer.P_3;
            p0.f0_2 localMap = composer.m();
            B0.r_2 boxModifier = B0.a_2.c(padding, composer);
            Z0.j_2.S_3.getClass();
            Z0.n_2 nodeFactory = Z0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            p0.d_2.Q(boxPolicy, Z0.i_2.e, composer);
            p0.d_2.Q(localMap, Z0.i_2.d, composer);
            Z0.h_2 setCompositeKeyHash = Z0.i_2.f;
            if (composer.O || !m5.j_2.a(composer.G(), compoundKeyHash)) {
                A.e_2.n(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            p0.d_2.Q(boxModifier, Z0.i_2.c, composer);
            Object rememberedOpen = composer.G();
            if (rememberedOpen == empty) {
                rememberedOpen = new StateLambdas(expanded, 18);
                composer.a0(rememberedOpen);
            }
            m0.R0_2.i((l5.a_2) rememberedOpen, null, false, null, null, null, null,
                    x0.f_2.b(446104394, new VoiceLabel(2, voiceLabel), composer), composer, 805306374, 510);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object rememberedClose = composer.G();
            if (rememberedClose == empty) {
                rememberedClose = new StateLambdas(expanded, 19);
                composer.a0(rememberedClose);
            }
            // isExpanded comes from expanded on every pass. VoiceMenuContent gets the context,
            // selector 0 and the same expanded state.
            m0.k_2.a(isExpanded, (l5.a_2) rememberedClose, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    x0.f_2.b(1659425015, new VoiceMenuContent(context, 0, expanded), composer), composer, 48);
            composer.p(true);
        } else {
            composer.L();
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenLambdas captures changed with selector 4 for a re-run.
            restartScope.d = new ScreenLambdas(changed, 4);
        }
    }

    /**
     * Searchable browser over FeatureCatalog.cards. It keeps a query, a selected category and a
     * pending example in local state, filters the cards on every pass, and passes the result to
     * ChatPanelLambda with a permission launcher whose result handler is ExpansionHandler. Only
     * language, onTryExample and onOpenPaywall add change bits; paymentEnabled and onDismiss pass
     * through without their own bits.
     */
    public static final void ExampleBrowser(Language language, l5.n_2 onTryExample, l5.a_2 onOpenPaywall,
            l5.a_2 paymentEnabled, l5.a_2 onDismiss, p0.p_2 composer, int changed) {
        m5.j_2.e("language", language);
        m5.j_2.e("onTryExample", onTryExample);
        m5.j_2.e("onOpenPaywall", onOpenPaywall);
        m5.j_2.e("paymentEnabled", paymentEnabled);
        m5.j_2.e("onDismiss", onDismiss);
        composer.S(-645309773);
        int changedFlags = changed | (composer.d(language.ordinal()) ? 4 : 2) | (composer.h(onTryExample) ? 32 : 16)
                | (composer.h(onOpenPaywall) ? 256 : 128);
        if ((changedFlags & 0x2493) == 9362 && composer.x()) {
            composer.L();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedScope = composer.G();
            p0.P_2 empty = p0.l_2.a;
            if (rememberedScope == empty) {
                M6.c_2 createdScope = p0.d_2.y(composer);
                p0.w scopeHolder = new p0.w(createdScope);
                composer.a0(scopeHolder);
                rememberedScope = scopeHolder;
            }
            M6.c_2 coroutineScope = ((p0.w) rememberedScope).a;
            Object rememberedQuery = composer.G();
            p0.P_2 policy = p0.P_2.q;
            if (rememberedQuery == empty) {
                rememberedQuery = p0.d_2.J("", policy);
                composer.a0(rememberedQuery);
            }
            p0.V_2 query = (p0.V_2) rememberedQuery;
            Object rememberedCategory = composer.G();
            if (rememberedCategory == empty) {
                rememberedCategory = p0.d_2.J(null, policy);
                composer.a0(rememberedCategory);
            }
            p0.V_2 selectedCategory = (p0.V_2) rememberedCategory;
            Object rememberedPending = composer.G();
            if (rememberedPending == empty) {
                rememberedPending = p0.d_2.J(null, policy);
                composer.a0(rememberedPending);
            }
            p0.V_2 pendingExample = (p0.V_2) rememberedPending;
            // normalizedQuery is recomputed from query on every pass, so the query and the card
            // text go through the same folding.
            String normalizedQuery = normalizeArabic((String) query.getValue());
            RememberKey permissionContract = new RememberKey(2);
            // The handler is rebuilt when language's slot reads 4, onTryExample's reads 32, or the
            // scope or context differs. It receives pendingExample, language, onTryExample,
            // onDismiss and the context.
            boolean invalid = (changedFlags & 0xe) == 4 | (composer.h(coroutineScope) | composer.h(context))
                    | (changedFlags & 0x70) == 32;
            Object rememberedHandler = composer.G();
            if (invalid || rememberedHandler == empty) {
                ExpansionHandler expansionHandler = new ExpansionHandler(coroutineScope, pendingExample, language,
                        onTryExample, onDismiss, context, 0);
                composer.a0(expansionHandler);
                rememberedHandler = expansionHandler;
            }
            d.i_2 permissionLauncher = androidx.work.A_2.K(permissionContract, (l5.k_2) rememberedHandler, composer,
                    0);
            Iterable cards = FeatureCatalog.cards;
            ArrayList filtered = new ArrayList<>();
            for (Object item : cards) {
                GuideCard card = (GuideCard) item;
                boolean matches;
                // While the query is non-empty, the category filter is ignored, so a card in
                // another category still matches if its text does.
                if (normalizedQuery.length() > 0) {
                    if (normalizedQuery.length() != 0) {
                        // The search text joins title, description, every example and the category
                        // name in the current language, separated by spaces. It is folded like the
                        // query before the G6.m_2.l0 test.
                        StringBuilder builder = new StringBuilder();
                        builder.append(language.pick(card.titleAr, card.titleEn));
                        builder.append(" ");
                        builder.append(language.pick(card.descriptionAr, card.descriptionEn));
                        builder.append(" ");
                        for (GuideExample example : card.examples) {
                            builder.append(language.pick(example.textAr, example.textEn));
                            builder.append(" ");
                        }
                        FeatureCategory category = card.category;
                        String searchText = builder.append(language.pick(category.nameAr, category.nameEn)).toString();
                        m5.j_2.d("toString(...)", searchText);
                        matches = G6.m_2.l0(normalizeArabic(searchText), normalizedQuery, false);
                    } else {
                        matches = true;
                    }
                } else if ((FeatureCategory) selectedCategory.getValue() != null
                        && card.category != (FeatureCategory) selectedCategory.getValue()) {
                    matches = false;
                } else {
                    matches = true;
                }
                if (matches) {
                    filtered.add(item);
                }
            }
            // showAll is true while searching or when no category is picked.
            boolean showAll = normalizedQuery.length() > 0 || (FeatureCategory) selectedCategory.getValue() == null;
            // F6.n_2.e gets onDismiss, y1.o_2(3) and ChatPanelLambda holding the filtered list,
            // the three local states, the launcher and the callbacks.
            F6.n_2.e(onDismiss, new y1.o_2(3),
                    x0.f_2.b(1133628874, new ChatPanelLambda(language, onDismiss, normalizedQuery, filtered, showAll,
                    context, permissionLauncher, onTryExample, paymentEnabled, onOpenPaywall, query,
                    selectedCategory, pendingExample, 0), composer), composer, 438);
        }
        p0.j0 restartScope = composer.r();
        if (restartScope != null) {
            // ScreenContent captures all five arguments and changed.
            restartScope.d = new ScreenContent(language, onTryExample, onOpenPaywall, paymentEnabled, onDismiss,
                    changed);
        }
    }

}
