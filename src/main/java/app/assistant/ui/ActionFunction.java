/*
 * Adapts view-model calls to a two-argument callback for the chat input. The variant chosen at
 * construction picks which call invoke makes on the bound receiver, an AssistantViewModel. Variant
 * 0 sends one message with an optional attachment. Variant 1 takes a text and a list of files: it
 * forwards zero or one file to the same single-send path, and for several files it checks count
 * and size limits before handing them to the attachment sender. Other variants throw.
 */
package app.assistant.ui;

import app.assistant.AttachedFile;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.AssistantViewModelStepsKt;
import app.chat.AttachmentSender;
import app.chat.ChatUiState;
import app.chat.Language;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionFunction extends FunctionReference implements Function2 {
    /**
     * Fixed at construction; it picks the branch in invoke, and any value other than 0 or 1
     * throws.
     */
    public final int variant;

    public ActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Object receiver = this.receiver;
        switch (this.variant) {
            case 0:
                String str = (String) arg1;
                AttachedFile attachedFile = (AttachedFile) arg2;
                Intrinsics.checkNotNullParameter(str, "p0");
                ((AssistantViewModel) receiver).sendMessage(attachedFile, str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) arg1;
                List list = (List) arg2;
                Intrinsics.checkNotNullParameter(str2, "p0");
                Intrinsics.checkNotNullParameter(list, "p1");
                AssistantViewModel assistantViewModel2 = (AssistantViewModel) receiver;
                assistantViewModel2.getClass();
                // An empty list gives null from firstOrNull, so a plain text message is sent; a
                // single file also goes the single-send way.
                if (list.size() <= 1) {
                    assistantViewModel2.sendMessage((AttachedFile) CollectionsKt.firstOrNull(list), str2);
                } else if (((ChatUiState) assistantViewModel2.uiState.getValue()).status != AssistantMessage.PROCESSING) {
                    String trimmed = StringsKt.trim((CharSequence) str2).toString();
                    // Blank text keeps the language already in the UI state; otherwise the
                    // language is detected from the trimmed text.
                    Language language = trimmed.length() == 0 ? ((ChatUiState) assistantViewModel2.getUiState().getValue()).language : Language.Companion.fromText(trimmed);
                    // At most 10 files, each up to 15 MB and 20 MB in total.
                    boolean hasLargeFile = false;
                    for (Object file : list) {
                        // 15728640 is 15 × 1048576 bytes, and the scan stops at the first file
                        // above it.
                        if (((AttachedFile) file).bytes.length > 15728640) {
                            hasLargeFile = true;
                            break;
                        }
                    }
                    if (list.size() > 10 || hasLargeFile) {
                        assistantViewModel2.reply(language.pick("الملفات كثيرة أو كبيرة جداً (الحد الأقصى 10 ملفات و20 ميغابايت إجمالاً).", "Too many or too large files (10 files and 20 MB in total at most)."), language, CollectionsKt.emptyList(), null, false, null);
                    } else {
                        long size = 0;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            // The sum is kept in a long. For example, three 8 MB files give
                            // 25165824 bytes, which is over the 20 × 1048576 = 20971520 limit, so
                            // they are refused even though each is under 15 MB.
                            size += ((AttachedFile) it.next()).bytes.length;
                        }
                        if (size > 20971520) {
                            assistantViewModel2.reply(language.pick("الملفات كثيرة أو كبيرة جداً (الحد الأقصى 10 ملفات و20 ميغابايت إجمالاً).", "Too many or too large files (10 files and 20 MB in total at most)."), language, CollectionsKt.emptyList(), null, false, null);
                        } else {
                            // Zeroed just before a new batch that passed every limit is handed
                            // off.
                            assistantViewModel2.retryCount = 0;
                            AssistantViewModelStepsKt.sendAttachments(assistantViewModel2, new AttachmentSender(list, assistantViewModel2, language, trimmed));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Kinds 2, 3 and the default (Compose focus and kotlin-reflect internals copied into the tree; nothing
                // constructs them) are in ActionFunctionCases.java.
                throw new IllegalStateException("variant " + this.variant);
        }
    }
}
