package app.assistant.ui;

import app.assistant.AttachedFile;
import app.chat.AssistantMessage;
import app.chat.AssistantViewModel;
import app.chat.AttachmentSender;
import app.chat.ChatUiState;
import app.chat.Language;
import app.language.LanguageProvider;
import java.util.Iterator;
import java.util.List;

/**
 * Two-argument function bound to a receiver; variant selects which call is made, and both
 * arguments and the receiver are cast to match that variant.
 */
public final class ActionFunction extends m5.h_2 implements l5.n_2 {
    public final int variant;

    public ActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Object receiver = this.b;
        switch (this.variant) {
            case 0:
                String str = (String) arg1;
                AttachedFile attachedFile = (AttachedFile) arg2;
                m5.j_2.e("p0", str);
                ((AssistantViewModel) receiver).sendMessage(attachedFile, str);
                return X4.u_2.a;
            case 1:
                String str2 = (String) arg1;
                List list = (List) arg2;
                m5.j_2.e("p0", str2);
                m5.j_2.e("p1", list);
                AssistantViewModel assistantViewModel2 = (AssistantViewModel) receiver;
                assistantViewModel2.getClass();
                // Zero or one file goes through the single-attachment send path, without the count
                // and size checks below.
                if (list.size() <= 1) {
                    assistantViewModel2.sendMessage((AttachedFile) Y4.n_2.g0(list), str2);
                } else if (((ChatUiState) assistantViewModel2.uiState.getValue()).status != AssistantMessage.PROCESSING) {
                    String trimmed = G6.m_2.N0(str2).toString();
                    // Blank text gives detection nothing to work on, so the current UI language is
                    // kept.
                    Language language = trimmed.length() == 0 ? ((ChatUiState) assistantViewModel2.uiState.getValue()).language : LanguageProvider.detect(trimmed);
                    // At most 10 files, each up to 15 MB and 20 MB in total.
                    boolean hasLargeFile = false;
                    for (Object file : list) {
                        // 15728640 = 15 × 1024 × 1024; only files strictly larger fail, so exactly
                        // 15 MB passes.
                        if (((AttachedFile) file).bytes.length > 15728640) {
                            hasLargeFile = true;
                            break;
                        }
                    }
                    if (list.size() > 10 || hasLargeFile) {
                        AssistantViewModel.postReply(assistantViewModel2, language.pick("الملفات كثيرة أو كبيرة جداً (الحد الأقصى 10 ملفات و20 ميغابايت إجمالاً).", "Too many or too large files (10 files and 20 MB in total at most)."), language, null, null, false, null, 44);
                    } else {
                        // Summed as a long so many large arrays cannot overflow; 20971520 = 20 ×
                        // 1024 × 1024.
                        long size = 0;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            size += ((AttachedFile) it.next()).bytes.length;
                        }
                        if (size > 20971520) {
                            AssistantViewModel.postReply(assistantViewModel2, language.pick("الملفات كثيرة أو كبيرة جداً (الحد الأقصى 10 ملفات و20 ميغابايت إجمالاً).", "Too many or too large files (10 files and 20 MB in total at most)."), language, null, null, false, null, 44);
                        } else {
                            // The retry counter is reset before each new batch is launched.
                            assistantViewModel2.retryCount = 0;
                            H6.x_2.r(androidx.lifecycle.W_2.h(assistantViewModel2), null, new AttachmentSender(list, assistantViewModel2, language, trimmed, null), 3);
                        }
                    }
                }
                return X4.u_2.a;
            case 2:
                return a1.u_2.e((a1.u_2) receiver, (G0.b_2) arg1, (H0.d_2) arg2);
            case 3:
                u6.w left = (u6.w) arg1;
                u6.w right = (u6.w) arg2;
                m5.j_2.e("p0", left);
                m5.j_2.e("p1", right);
                ((v6.s_2) receiver).getClass();
                v6.k_2.b.getClass();
                v6.l_2 comparator = v6.j_2.b;
                // Strict ordering: true only if left precedes right and right does not precede
                // left, so equal elements give false.
                return comparator.b(left, right) && !comparator.b(right, left);
            default:
                u6.w left2 = (u6.w) arg1;
                u6.w right2 = (u6.w) arg2;
                m5.j_2.e("p0", left2);
                m5.j_2.e("p1", right2);
                return ((v6.l_2) receiver).a(left2, right2);
        }
    }
}
