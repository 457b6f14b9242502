/*
 * Packs several click handlers into one no-argument callback. The variant picks a branch, and the
 * three captured objects, typed only as Object, are cast to what that branch needs, so the caller
 * must pass them in the order that branch reads them. The branches reset the conversation and then
 * move a drawer, switch an AI provider's model, copy text to a clipboard, send a music request
 * through a send callback, clear a list and hand on a WebView, or copy a joined list of lines.
 * Unlisted variants throw.
 */
package app.assistant.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import app.MessageFormatter;
import app.assistant.AiProvider;
import app.assistant.ProviderSettings;
import app.assistant.MapperLambda;
import app.chat.AssistantViewModel;
import app.chat.Language;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;

public final class ClickActionRunnable implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionRunnable(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Same as above, but takes the second and third values in swapped order.
    public ClickActionRunnable(Object first, Object third, Object second, int variant, boolean swapped) {
        this.variant = variant;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 3:
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.first;
                // Saved before the messages are emptied and the id is dropped, so the ended
                // conversation is kept; the drawer coroutine starts only after the reset.
                assistantViewModel.saveConversation();
                assistantViewModel.stopAll();
                assistantViewModel.getConversation().messages.setValue(CollectionsKt.emptyList());
                assistantViewModel.conversationId = null;
                BuildersKt.launch((CoroutineScope) this.second, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteDocumentCoroutine((DrawerState) this.third, null));
                return Unit.INSTANCE;
            case 4:
                // The drawer coroutine is launched in the given scope and the flag is set at once,
                // without waiting for the coroutine.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetDocumentCoroutine((DrawerState) this.second, null));
                ((MutableState) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                AiProvider aiProvider = (AiProvider) this.first;
                ProviderSettings providerSettings = ProviderSettings.INSTANCE;
                ProviderSettings.setModel(aiProvider, (String) this.second);
                ((MutableState) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Copies the string held in the third state, not the second; the second is a flag that
            // is set true afterwards.
            case 8:
                ((androidx.compose.ui.platform.ClipboardManager) this.first).setText(new AnnotatedString((String) ((MutableState) this.third).getValue(), CollectionsKt.emptyList()));
                ((MutableState) this.second).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState = (MutableState) this.third;
                // Trimmed before the field is cleared, since clearing first would lose the prompt.
                // For example, '  piano  ' is sent as '__GENERATE_MUSIC__: piano' with a null
                // attachment.
                String string = StringsKt.trim((CharSequence) (String) mutableState.getValue()).toString();
                ((MutableState) this.second).setValue(Boolean.FALSE);
                mutableState.setValue("");
                ((Function2) this.first).invoke("__GENERATE_MUSIC__: " + string, null);
                return Unit.INSTANCE;
            case 11:
                ((List) this.first).clear();
                // The callback runs only when a WebView is held; the list is cleared either way.
                WebView webView = (WebView) ((MutableState) this.third).getValue();
                if (webView != null) {
                    ((Function1) this.second).invoke(webView);
                }
                return Unit.INSTANCE;
            case 13:
                MapperLambda mapperLambda = new MapperLambda(20);
                // Joins the lines with newlines and no limit (-1), mapping each through the
                // MapperLambda.
                String joined = CollectionsKt.joinToString((List) this.second, "\n", "", "", -1, "...", mapperLambda);
                Context context3 = (Context) this.first;
                Object systemService = context3.getSystemService("clipboard");
                // getSystemService may return null or another type; in that case nothing is
                // copied, but the confirmation is still shown.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("network-info", joined));
                }
                MessageFormatter.showMessage(0, (Language) this.third, context3, "تم نسخ الكل", "Copied everything");
                return Unit.INSTANCE;
            default:
                // Variants 0-2, 5-7, 9, 12 and 14 onwards (nothing in the tree constructs them) are in ClickActionRunnableCases.java.
                throw new IllegalStateException("variant " + this.variant);
        }
    }
}
