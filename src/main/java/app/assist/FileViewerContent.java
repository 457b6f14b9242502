package app.assist;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.MessageFormatter;
import app.assistant.ui.ButtonLabelContent;
import app.assistant.ui.ClickActionRunnable;
import app.assistant.ui.FileAction;
import app.chat.Language;
import app.code.CodeBlock;
import app.util.AppUtils;
import app.localmodels.ActionCallback;
import app.localmodels.ModelStateUpdater;
import app.localmodels.ValueSetter;
import m0.a3_2;
import m0.i3_2;
import m0.j3_2;

/**
 * Composable body with two variants that share every field. Variant 0 forces left-to-right layout
 * and re-enters as variant 1 inside it. Any other variant draws a header row (title and action
 * buttons) above the code editor, and both variants work on the same state holders.
 */
public final class FileViewerContent implements l5.n_2 {
    public final int variant;
    public final CodeBlock codeBlock;
    public final boolean showToggle;
    public final M6.c_2 chatSession;
    public final Context context;
    public final Language language;
    public final m0.w buttonColors;
    public final boolean showSheetButton;
    public final a1.g0_2 clipboardManager;
    public final d.i_2 launcher;
    public final String suggestedName;
    public final l5.n_2 callback;
    public final p0.V_2 toggleState;
    public final p0.V_2 textState;
    public final p0.V_2 sheetVisibleState;
    public final p0.V_2 copiedState;
    public final p0.V_2 dialogState;
    public final p0.V_2 actionState;

    public FileViewerContent(CodeBlock codeBlock, boolean showToggle, M6.c_2 chatSession, Context context,
            Language language, m0.w buttonColors, boolean showSheetButton, a1.g0_2 clipboardManager,
            d.i_2 launcher, String suggestedName, l5.n_2 callback, p0.V_2 toggleState, p0.V_2 textState,
            p0.V_2 sheetVisibleState, p0.V_2 copiedState, p0.V_2 dialogState, p0.V_2 actionState, int variant) {
        this.variant = variant;
        this.codeBlock = codeBlock;
        this.showToggle = showToggle;
        this.chatSession = chatSession;
        this.context = context;
        this.language = language;
        this.buttonColors = buttonColors;
        this.showSheetButton = showSheetButton;
        this.clipboardManager = clipboardManager;
        this.launcher = launcher;
        this.suggestedName = suggestedName;
        this.callback = callback;
        this.toggleState = toggleState;
        this.textState = textState;
        this.sheetVisibleState = sheetVisibleState;
        this.copiedState = copiedState;
        this.dialogState = dialogState;
        this.actionState = actionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    p0.p_2 composer = (p0.p_2) obj;
                    // The body is skipped only when the low two bits of the flags equal 2 and
                    // composer.x() allows it; otherwise it runs in full.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The viewer is always laid out left to right.
                        p0.i0 layoutDirection = a1.k0.l.a(u1.k_2.Ltr);
                        // The same arguments are passed with variant 1, so the second branch is
                        // what runs under the forced direction.
                        FileViewerContent content = new FileViewerContent(codeBlock, showToggle, chatSession, context,
                                language, buttonColors, showSheetButton, clipboardManager, launcher, suggestedName,
                                callback, toggleState, textState, sheetVisibleState, copiedState, dialogState,
                                actionState, 1);
                        p0.d_2.a(layoutDirection, x0.f_2.b(-394730763, content, composer), composer, 56);
                    }
                    return X4.u_2.a;
                }
            default:
                {
                    p0.p_2 composer = (p0.p_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        B0.o_2 companion = B0.o_2.a;
                        X.v_2 columnPolicy = X.t_2.a(X.k_2.c, B0.b_2.Y, composer, 0);
                        // The hash and locals are read before the node is emitted. The same
                        // sequence repeats below for the header row and the button row.
                        int columnHash = composer.P_3;
                        p0.f0_2 columnLocals = composer.m();
                        B0.r_2 columnModifier = B0.a_2.c(companion, composer);
                        Z0.j_2.S_3.getClass();
                        Z0.n_2 nodeFactory = Z0.i_2.b;
                        composer.U();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.d0();
                        }
                        Z0.h_2 setMeasurePolicy = Z0.i_2.e;
                        p0.d_2.Q(columnPolicy, setMeasurePolicy, composer);
                        Z0.h_2 setLocals = Z0.i_2.d;
                        p0.d_2.Q(columnLocals, setLocals, composer);
                        Z0.h_2 setKeyHash = Z0.i_2.f;
                        // The key hash is written on first insertion, or when the stored value no
                        // longer equals columnHash.
                        if (composer.O || !m5.j_2.a(composer.G(), columnHash)) {
                            MessageFormatter.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash);
                        }
                        Z0.h_2 setModifier = Z0.i_2.c;
                        p0.d_2.Q(columnModifier, setModifier, composer);
                        // The header row spans the full width.
                        B0.r_2 headerModifier = androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.c_2.d(companion, 1.0F), 12, 0.0F, 4, 0.0F, 10);
                        B0.h_2 verticalAlignment = B0.b_2.T;
                        X.V_2 headerPolicy = X.U_2.a(X.k_2.f, verticalAlignment, composer, 54);
                        int headerHash = composer.P_3;
                        p0.f0_2 headerLocals = composer.m();
                        B0.r_2 headerMaterialized = B0.a_2.c(headerModifier, composer);
                        composer.U();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.d0();
                        }
                        p0.d_2.Q(headerPolicy, setMeasurePolicy, composer);
                        p0.d_2.Q(headerLocals, setLocals, composer);
                        if (composer.O || !m5.j_2.a(composer.G(), headerHash)) {
                            MessageFormatter.setCompositeKeyHash(headerHash, composer, headerHash, setKeyHash);
                        }
                        p0.d_2.Q(headerMaterialized, setModifier, composer);
                        CodeBlock block = codeBlock;
                        String title = block.fileName;
                        String languageName = block.language;
                        // The title is block.fileName, then the language name, then "code" when
                        // G6.m_2.u0 accepts the language name.
                        if (title == null) {
                            if (G6.m_2.u0(languageName)) {
                                title = "code";
                            } else {
                                title = languageName;
                            }
                        }
                        a3_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((i3_2) composer.k(j3_2.a)).n, composer, 0, 0, 65534);
                        // Layout weights must be positive; with the constant 1.0 this check always
                        // passes.
                        if (!(1.0F > 0.0)) {
                            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                        }
                        // Weight 1.0 lets the button row take whatever width the title leaves.
                        B0.r_2 buttonsModifier = androidx.work.A_2.A(new LayoutWeightElement(1.0F, false),
                                androidx.work.A_2.L(composer));
                        X.V_2 buttonsPolicy = X.U_2.a(X.k_2.b, B0.b_2.I, composer, 6);
                        int buttonsHash = composer.P_3;
                        p0.f0_2 buttonsLocals = composer.m();
                        B0.r_2 buttonsMaterialized = B0.a_2.c(buttonsModifier, composer);
                        composer.U();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.d0();
                        }
                        p0.d_2.Q(buttonsPolicy, setMeasurePolicy, composer);
                        p0.d_2.Q(buttonsLocals, setLocals, composer);
                        if (composer.O || !m5.j_2.a(composer.G(), buttonsHash)) {
                            MessageFormatter.setCompositeKeyHash(buttonsHash, composer, buttonsHash, setKeyHash);
                        }
                        p0.d_2.Q(buttonsMaterialized, setModifier, composer);
                        p0.P_2 empty = p0.l_2.a;
                        m0.w colors = buttonColors;
                        // Each optional button calls composer.Q in both branches, so the
                        // composer.p(false) after it always has a matching call.
                        if (showToggle) {
                            composer.Q(-1602434405);
                            // The toggle is enabled only while toggleState holds false.
                            boolean enabled = !(Boolean) toggleState.getValue();
                            // Bitwise | is used instead of || so every comparison call runs on
                            // each pass. The callback is rebuilt only when chatSession, context or
                            // the language's ordinal changes, or when nothing is stored yet.
                            boolean toggleChanged = composer.h(chatSession) | composer.h(context)
                                    | composer.d(language.ordinal());
                            Object toggleAction = composer.G();
                            if (toggleChanged || toggleAction == empty) {
                                toggleAction = new ActionCallback(chatSession, toggleState, context, language, textState);
                                composer.a0(toggleAction);
                            }
                            m0.R0_2.j((l5.a_2) toggleAction, null, enabled, null, colors, null,
                                    x0.f_2.b(307245835, new StateLabelContent(language, toggleState, 2), composer),
                                    composer, 805306368, 490);
                        } else {
                            composer.Q(-1627944305);
                        }
                        composer.p(false);
                        if (showSheetButton) {
                            composer.Q(-1600739697);
                            // This is compared only with the empty marker, so the callback is
                            // built once and kept for the life of the composition.
                            Object sheetAction = composer.G();
                            if (sheetAction == empty) {
                                sheetAction = new ModelStateUpdater(sheetVisibleState, 27);
                                composer.a0(sheetAction);
                            }
                            m0.R0_2.j((l5.a_2) sheetAction, null, false, null, colors, null,
                                    x0.f_2.b(-1864054654, new ButtonLabelContent(language, 11), composer), composer,
                                    805306374, 494);
                        } else {
                            composer.Q(-1627944305);
                        }
                        composer.p(false);
                        // Only clipboardManager is compared. textState and copiedState are taken
                        // as they were when the callback was built.
                        boolean clipboardChanged = composer.h(clipboardManager);
                        Object copyAction = composer.G();
                        if (clipboardChanged || copyAction == empty) {
                            copyAction = new ClickActionRunnable(clipboardManager, textState, copiedState, 8, false);
                            composer.a0(copyAction);
                        }
                        m0.R0_2.j((l5.a_2) copyAction, null, false, null, colors, null,
                                x0.f_2.b(108041392, new StateLabelContent(language, copiedState, 3), composer),
                                composer, 805306368, 494);
                        // The callback is rebuilt when the launcher or suggestedName changes.
                        boolean saveChanged = composer.h(launcher) | composer.f(suggestedName);
                        Object saveAction = composer.G();
                        if (saveChanged || saveAction == empty) {
                            saveAction = new G6.i_2(launcher, 6, suggestedName);
                            composer.a0(saveAction);
                        }
                        m0.R0_2.j((l5.a_2) saveAction, null, false, null, colors, null,
                                x0.f_2.b(-25996057, new ButtonLabelContent(language, 12), composer), composer,
                                805306368, 494);
                        // Like the sheet callback, this one is built once.
                        Object dialogAction = composer.G();
                        if (dialogAction == empty) {
                            dialogAction = new ModelStateUpdater(dialogState, 28);
                            composer.a0(dialogAction);
                        }
                        m0.R0_2.j((l5.a_2) dialogAction, null, false, null, colors, null,
                                x0.f_2.b(-936875800, new ButtonLabelContent(language, 13), composer), composer,
                                805306374, 494);
                        // The file action appears only when the block has a path.
                        if (block.path != null) {
                            composer.Q(-1599152962);
                            // A change in context, block, callback, suggestedName or language
                            // rebuilds the callback.
                            boolean fileChanged = composer.h(context) | composer.f(block) | composer.f(callback)
                                    | composer.f(suggestedName) | composer.d(language.ordinal());
                            Object fileAction = composer.G();
                            if (fileChanged || fileAction == empty) {
                                fileAction = new FileAction(context, block, callback, suggestedName, language,
                                        textState, actionState);
                                composer.a0(fileAction);
                            }
                            m0.R0_2.j((l5.a_2) fileAction, null, false, null, colors, null,
                                    x0.f_2.b(1520032899, new StateLabelContent(language, actionState, 1), composer),
                                    composer, 805306368, 494);
                            composer.p(false);
                        } else {
                            // The no-path branch makes the same pair of calls, so both paths leave
                            // the same nesting.
                            composer.Q(-1627944305);
                            composer.p(false);
                        }
                        composer.p(true);
                        composer.p(true);
                        String value = (String) textState.getValue();
                        // The setter is built once and always writes into the same textState.
                        Object setter = composer.G();
                        if (setter == empty) {
                            setter = new ValueSetter(textState, 5);
                            composer.a0(setter);
                        }
                        l5.k_2 onValueChange = (l5.k_2) setter;
                        // Without a language the file extension is used instead.
                        if (G6.m_2.u0(languageName)) {
                            String name = block.fileName;
                            String extension;
                            if (name != null) {
                                extension = G6.m_2.J0(name, '.', "");
                            } else {
                                extension = null;
                            }
                            // A missing name or extension yields "", so the editor never receives
                            // null.
                            languageName = extension == null ? "" : extension;
                        }
                        AppUtils.CodeEditor(value, onValueChange, languageName, null, 0.0F, composer, 48);
                        composer.p(true);
                    }
                    return X4.u_2.a;
                }
        }
    }
}
