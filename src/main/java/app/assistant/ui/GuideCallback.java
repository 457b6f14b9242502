package app.assistant.ui;

import android.content.Context;
import android.webkit.WebView;

import app.assist.AssetWebViewClient;
import app.assist.ConsoleWebChromeClient;
import app.assist.ImageQuestionSender;
import app.assistant.CodeTools;
import app.assistant.MapperLambda;
import app.chat.AssistantViewModel;
import app.chat.Language;
import app.history.HistoryItem;
import app.voice.VoiceInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

// One-argument callbacks for several composables; kind selects the body.
public final class GuideCallback implements l5.k_2 {
    /**
     * Selects the body of i. Kind 0 comes only from the four-argument constructor; every other
     * value comes from the five-argument one.
     */
    public final int kind;
    public final Object first, second, third, fourth;

    /**
     * Slot meaning depends on kind. Kind 1: query, two states, Language. Kind 2: H6.u_2,
     * pending-path state, input, callback. Kind 3: two preview strings, a z0.p_2, and a state for
     * the WebView. Others: VoiceInfo, then three states.
     */
    public GuideCallback(final Object a, final Object b, final Object c, final Object d, final int kind) {
        this.kind = kind;
        first = a; second = b; third = c; fourth = d;
    }

    /** kind 0: chat list LazyColumn content lambda. */
    public GuideCallback(
            final p0.L0_2 chats,
            final s5.f_2 scope,
            final AssistantViewModel viewModel,
            final p0.L0_2 listState) {
        // Slots are filled out of argument order. second holds listState and third holds scope,
        // which is how the kind 0 body reads them.
        kind = 0;
        first = chats;
        third = scope;
        fourth = viewModel;
        second = listState;
    }

    @Override
    public final Object i(final Object obj) {
        final X4.u_2 unit = X4.u_2.a;
        final Object aiId;
        if (kind != 0) {
            switch (kind) {
                case 1: {
                    final Y.i_2 scope = (Y.i_2) obj;
                    m5.j_2.e("$this$LazyRow", scope);
                    final p0.V_2 remember = (p0.V_2) third;
                    final String query = (String) first;
                    final p0.V_2 remember2 = (p0.V_2) second;
                    final Language lang = (Language) fourth;
                    final Checkpoint checkpoint = new Checkpoint(query, remember2, remember, lang);
                    Y.i_2.a(scope, null,
                            new x0.a_2(703044810, checkpoint, true), 3);
                    // One leading item comes from checkpoint, followed by one item per entry of
                    // the list built from FeatureCategory.values().
                    final List list = Y4.l_2.F0(FeatureCategory.values());
                    final int size = list.size();
                    final IndexLookupLambda indexLookupLambda = new IndexLookupLambda(2, list);
                    final ItemActionsContent itemActionsContent = new ItemActionsContent(list, query,
                            remember2, remember, lang, 1);
                    scope.b(size, null, indexLookupLambda,
                            new x0.a_2(-632812321, itemActionsContent, true));
                    return unit;
                }
                case 2: {
                    final boolean granted = ((Boolean) obj).booleanValue();
                    final p0.V_2 pendingPath = (p0.V_2) second;
                    final String path = (String) pendingPath.getValue();
                    // The pending path is cleared before branching, so each permission result uses
                    // it once. A repeated result with no new path does nothing.
                    pendingPath.setValue(null);
                    if (path != null) {
                        if (granted) {
                            final p0.V_2 input = (p0.V_2) third;
                            final p0.V_2 callback = (p0.V_2) fourth;
                            final ImageQuestionSender sendImageQuestion = new ImageQuestionSender(path, input,
                                    callback, null);
                            H6.x_2.r((H6.u_2) first, null,
                                    sendImageQuestion, 3);
                        } else {
                            // After a denial the captured file has no further use here, so it is
                            // removed from disk.
                            new File(path).delete();
                        }
                    }
                    return unit;
                }
                case 3: {
                    final Context context = (Context) obj;
                    m5.j_2.e("context", context);
                    final WebView webView = new WebView(context);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    // Only script and DOM storage are enabled. File and content access stay off,
                    // so the preview can reach neither local files nor content providers.
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.setWebViewClient(new AssetWebViewClient(0));
                    webView.setWebChromeClient(new ConsoleWebChromeClient(0, (z0.p_2) third));
                    final String content = CodeTools.wrapPreview((String) first,
                            (String) second);
                    // The fixed https base URL gives the page an origin, and relative URLs in the
                    // content resolve against it.
                    webView.loadDataWithBaseURL("https://preview.local/", content, "text/html", "UTF-8", null);
                    ((p0.V_2) fourth).setValue(webView);
                    return webView;
                }
                default: {
                    final String result = (String) obj;
                    m5.j_2.e("remaining", result);
                    final Boolean value = Boolean.FALSE;
                    ((p0.V_2) second).setValue(value);
                    final p0.V_2 current = (p0.V_2) third;
                    // third is cleared only when it equals this voice's id, so an entry for
                    // another voice is left alone.
                    if (m5.j_2.a((String) current.getValue(), ((VoiceInfo) first).id)) {
                        current.setValue(null);
                    }
                    // This is the only place fourth is written, and only with true. When u0 holds
                    // for result, fourth keeps its value.
                    if (!G6.m_2.u0(result)) {
                        final Boolean value2 = Boolean.TRUE;
                        ((p0.V_2) fourth).setValue(value2);
                    }
                    return unit;
                }
            }
        }
        final Y.i_2 scope = (Y.i_2) obj;
        m5.j_2.e("$this$LazyColumn", scope);
        final p0.L0_2 chats = (p0.L0_2) first;
        final Iterator iterator = ((List) chats.getValue()).iterator();
        // First item that is neither archived nor deleted.
        while (true) {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                final HistoryItem historyItem = (HistoryItem) next;
                if (historyItem.archived || historyItem.deleted) {
                    continue;
                }
                aiId = next;
                break;
            }
            // Null when the list is empty or every chat is archived or deleted; the id passed on
            // is then null too.
            aiId = null;
            break;
        }
        final HistoryItem historyItem2 = (HistoryItem) aiId;
        final Long n = historyItem2 != null ? Long.valueOf(historyItem2.id) : null;
        final List list2 = (List) chats.getValue();
        final MapperLambda mapperLambda = new MapperLambda(11);
        final int size2 = list2.size();
        final MultiCaseLambda lazyListItemKeys = new MultiCaseLambda(mapperLambda, 0,
                list2);
        final IndexLookupLambda lazyListItemType = new IndexLookupLambda(0, list2);
        final AssistantViewModel viewModel = (AssistantViewModel) fourth;
        final ItemActionsContent itemActionsContent = new ItemActionsContent(list2,
                (s5.f_2) third, viewModel, n, (p0.L0_2) second, 0);
        final x0.a_2 composableLambda = new x0.a_2(-632812321, itemActionsContent, true);
        scope.b(size2, lazyListItemKeys, lazyListItemType,
                composableLambda);
        return unit;
    }
}
