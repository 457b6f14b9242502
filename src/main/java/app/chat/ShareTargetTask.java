/*
 * Builds a PDF export of a conversation on a background coroutine. The messages come either from
 * the list captured at creation (fromCache) or from the history store by id; the export runs only
 * if at least one message qualifies, and then the whole list is exported, not just the qualifying
 * messages. The result is whatever LicenseManager2.exportChatToPdf returns, or null when nothing
 * qualifies or an exception is thrown.
 */
package app.chat;

import app.assistant.LicenseManager2;
import app.history.HistoryItem;
import android.app.Application;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ShareTargetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean fromCache;
    public final List messages;
    public final AssistantViewModel owner;
    public final Long id;
    public final String text;
    public final Application application;
    public final Language language;

    public ShareTargetTask(Language language, AssistantViewModel chatViewModel,
                    Application application, Continuation obj, Long l, String str, List list,
                    boolean z) {
        super(2, obj);
        fromCache=z;
        messages=list;
        owner=chatViewModel;
        id=l;
        text=str;
        this.application=application;
        this.language=language;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z=fromCache;
        AssistantViewModel chatViewModel=owner;
        try {
            // With fromCache the captured list is used and id is ignored; otherwise the list is
            // loaded by id and the captured list is ignored.
            List listLoadMessages=z ? messages : chatViewModel.getHistoryStore().loadMessages(id);
            // An empty list skips the loop and returns null without exporting.
            if(listLoadMessages == null || !listLoadMessages.isEmpty()) {
                Iterator it=listLoadMessages.iterator();
                while(it.hasNext()) {
                    HistoryItem historyItem=(HistoryItem) it.next();
                    // Export only when at least one visible message has text or attachments
                    if(!historyItem.hidden && (!StringsKt.isBlank(historyItem.text) || !historyItem.code.isEmpty())) {
                        // A caller-supplied title is used only for lists loaded by id; with
                        // fromCache, or when text is null, the title comes from titleFor. Example:
                        // fromCache true with text set still exports under titleFor's title.
                        if(!z) {
                            String str=text;
                            if(str != null) {
                                return LicenseManager2.exportChatToPdf(application, str, listLoadMessages,
                                                                       language);
                            }
                        }
                        String strTitleFor=chatViewModel.titleFor(listLoadMessages);
                        return LicenseManager2.exportChatToPdf(application, strTitleFor, listLoadMessages,
                                                               language);
                    }
                }
            }
            return null;
        } catch(Exception e) {
            // A failure while loading or exporting is reported as null, the same as having nothing
            // to export.
            return null;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Application application=this.application;
        Language language=this.language;
        boolean z=fromCache;
        List list=messages;
        // The constructor takes language first and fromCache last, so arguments must follow that
        // order.
        return new ShareTargetTask(language, owner, application, continuation, id, text, list, z);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareTargetTask) create((CoroutineScope) obj,
                                         (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
