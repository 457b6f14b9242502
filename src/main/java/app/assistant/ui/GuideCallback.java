/*
 * Packs several unrelated one-argument callbacks into one class: kind picks the body, and the four
 * Object slots are cast to whatever that body needs, so first through fourth mean different things
 * per kind. Kind 0 fills a LazyColumn from a State holding HistoryItem values. Kind 2 handles a
 * boolean result for a pending image path. Kind 3 creates and loads a preview WebView. The default
 * body reacts to a string result tied to a VoiceInfo. Bodies report back by writing MutableState
 * slots supplied by the caller.
 */
package app.assistant.ui;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.assist.AssetWebViewClient;
import app.assist.ConsoleWebChromeClient;
import app.assistant.CodeTools;
import app.assistant.MapperLambda;
import app.chat.AssistantViewModel;
import app.history.HistoryItem;
import app.voice.VoiceInfo;

import java.io.File;
import java.util.Iterator;

import app.assist.ImageQuestionSender;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

// One-argument callbacks for several composables; kind selects the body.
public final class GuideCallback implements Function1 {
    public final int kind;
    public final Object first, second, third, fourth;

    public GuideCallback(final Object a, final Object b, final Object c, final Object d, final int kind) {
        this.kind = kind;
        first = a; second = b; third = c; fourth = d;
    }

    /** kind 0: chat list LazyColumn content lambda. */
    public GuideCallback(
            final State chats,
            final KFunction scope,
            final AssistantViewModel viewModel,
            final State listState) {
        // The kind 0 body casts first, second, third and fourth as State, State, KFunction and
        // AssistantViewModel.
        kind = 0;
        first = chats;
        // scope is stored in third and listState in second, out of parameter order, to match those
        // casts.
        third = scope;
        fourth = viewModel;
        second = listState;
    }

    @Override
    public final Object invoke(final Object obj) {
        final Unit unit = Unit.INSTANCE;
        final Object aiId;
        // Kind 0 skips this switch entirely; any kind other than 2 and 3 runs the default branch.
        if (kind != 0) {
            switch (kind) {
                // Kind 1 (never constructed in the tree) is in GuideCallbackCases.java.
                case 2: {
                    final boolean granted = ((Boolean) obj).booleanValue();
                    final MutableState pendingPath = (MutableState) second;
                    final String path = (String) pendingPath.getValue();
                    // The pending path is cleared before granted is checked, so each result
                    // consumes it once, and a later result with no new path does nothing.
                    pendingPath.setValue(null);
                    if (path != null) {
                        if (granted) {
                            final MutableState input = (MutableState) third;
                            final MutableState callback = (MutableState) fourth;
                            final ImageQuestionSender sendImageQuestion = new ImageQuestionSender(path, input,
                                    callback, null);
                            // On true, sending runs as a coroutine launched in the scope held in
                            // first, so this call returns without waiting for it.
                            BuildersKt.launch((CoroutineScope) first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    sendImageQuestion);
                        } else {
                            // On false, the file at the path is deleted; the boolean returned by
                            // delete is not checked.
                            new File(path).delete();
                        }
                    }
                    return unit;
                }
                case 3: {
                    final Context context = (Context) obj;
                    Intrinsics.checkNotNullParameter(context, "context");
                    final WebView webView = new WebView(context);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    // File and content access are off while script and DOM storage stay on; the
                    // page HTML comes from wrapPreview applied to first and second.
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.setWebViewClient(new AssetWebViewClient(0));
                    webView.setWebChromeClient(new ConsoleWebChromeClient(0, third));
                    final String content = CodeTools.wrapPreview((String) first,
                            (String) second);
                    // Relative references in the page resolve against the fixed https base URL.
                    // The same view is stored in fourth and returned, so the owner can reach the
                    // instance that was created.
                    webView.loadDataWithBaseURL("https://preview.local/", content, "text/html", "UTF-8", null);
                    ((MutableState) fourth).setValue(webView);
                    return webView;
                }
                default: {
                    final String result = (String) obj;
                    // second is set to false on every call. third is cleared only while it still
                    // holds this VoiceInfo id, so an id set for another voice survives. fourth
                    // becomes true only for a non-blank string: done sets it, while three spaces
                    // leave it untouched.
                    Intrinsics.checkNotNullParameter(result, "remaining");
                    final Boolean value = Boolean.FALSE;
                    ((MutableState) second).setValue(value);
                    final MutableState current = (MutableState) third;
                    if (Intrinsics.areEqual((String) current.getValue(), ((VoiceInfo) first).id)) {
                        current.setValue(null);
                    }
                    if (!StringsKt.isBlank(result)) {
                        final Boolean value2 = Boolean.TRUE;
                        ((MutableState) fourth).setValue(value2);
                    }
                    return unit;
                }
            }
        }
        final LazyListScope scope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        final State chats = (State) first;
        final Iterator iterator = ((List) chats.getValue()).iterator();
        // First item that is neither archived nor deleted.
        while (true) {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                final HistoryItem historyItem = (HistoryItem) next;
                // Items flagged isUser or isThinking are passed over; the first item with both
                // flags false is kept, and with no such item, or an empty list, the result is
                // null.
                if (historyItem.isUser || historyItem.isThinking) {
                    continue;
                }
                aiId = next;
                break;
            }
            aiId = null;
            break;
        }
        final HistoryItem historyItem2 = (HistoryItem) aiId;
        // The kept item's id, boxed, or null when no item qualified, is handed to the shared row
        // content below.
        final Long n = historyItem2 != null ? Long.valueOf(historyItem2.id) : null;
        final List list2 = (List) chats.getValue();
        final MapperLambda mapperLambda = new MapperLambda(11);
        final int size2 = list2.size();
        // Row keys come from MultiCaseLambda over MapperLambda(11) and the list, row content types
        // from IndexLookupLambda, and the row count is the list size read above.
        final MultiCaseLambda lazyListItemKeys = new MultiCaseLambda(mapperLambda, 0,
                list2);
        final IndexLookupLambda lazyListItemType = new IndexLookupLambda(0, list2);
        final AssistantViewModel viewModel = (AssistantViewModel) fourth;
        final ItemActionsContent itemActionsContent = new ItemActionsContent(list2,
                (KFunction) third, viewModel, n, (State) second, 0);
        final ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-632812321, true, itemActionsContent);
        // One row per list element, each drawn by the same composable lambda created under a fixed
        // key.
        scope.items(size2, lazyListItemKeys, lazyListItemType,
                (kotlin.jvm.functions.Function4) (kotlin.jvm.functions.Function4<?, ?, ?, ?, ?>) composableLambda);
        return unit;
    }
}
