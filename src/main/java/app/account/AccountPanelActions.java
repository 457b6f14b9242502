/*
 * Implements a one-argument callback whose mode field picks one of five jobs. It can fill a lazy
 * column with history entry rows, fill a lazy row with a header and featured items, resolve a
 * pending file path after a yes-or-no answer, create and configure a WebView preview, or update
 * three states from a SpeechResult and some remaining text. Four untyped slots hold each mode's
 * inputs and are cast back in h. Mode 3 returns the new WebView, and every other branch returns
 * c5.u_2.a.
 */
package app.account;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.voice2.ConsoleWebChromeClient;
import actions.KeepFileTask;
import common.SafeWebViewClient;
import app.bridge.SwitchMapper;
import app.chat.handler.ChatViewModel;
import app.chat.handler.Language;
import data.HtmlTemplates;
import history.HistoryEntry;
import speech.SpeechResult;

public final class AccountPanelActions implements q5.k_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor; any mode other than 0 to 3 runs the default branch of h.
     */
    public AccountPanelActions(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Mode 0 puts selection in second and handler in third, the slots from which branch 0 of h
     * reads them.
     */
    public AccountPanelActions(s0.K0_2 entries, x5.f_2 handler, ChatViewModel viewModel, s0.K0_2 selection) {
        mode = 0;
        this.first = entries;
        this.third = handler;
        this.fourth = viewModel;
        this.second = selection;
    }

    @Override
    public final Object h(Object arg) {
        c5.u_2 unit = c5.u_2.a;
        Long noId = null;
        Object fourth = this.fourth;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (this.mode) {
            case 0:
                {
                    b0.h_2 scope = (b0.h_2) arg;
                    r5.j_2.e("$this$LazyColumn", scope);
                    s0.K0_2 entriesState = (s0.K0_2) first;
                    Iterator iterator = ((List) entriesState.getValue()).iterator();
                    Object found;
                    HistoryEntry entry;
                    // first entry that is neither removed nor hidden
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        entry = (HistoryEntry) found;
                    } while (entry.removed || entry.hidden);
                    HistoryEntry latest = (HistoryEntry) found;
                    // latestId is that entry's id, or null when the list is empty or every entry
                    // is removed or hidden; for entries that are removed, hidden and then visible,
                    // it is the third entry's id.
                    Long latestId = latest != null ? Long.valueOf(latest.id) : noId;
                    List value = (List) entriesState.getValue();
                    SwitchMapper keyMapper = new SwitchMapper(20);
                    // The item count is the full list size, so removed and hidden entries still
                    // get a slot; the filter above only sets latestId.
                    int size = value.size();
                    B1.b_2 key = new B1.b_2(keyMapper, 4, value);
                    ItemContentType contentType = new ItemContentType(0, value);
                    ChatViewModel viewModel = (ChatViewModel) fourth;
                    s0.K0_2 selection = (s0.K0_2) second;
                    x5.f_2 handler = (x5.f_2) third;
                    ItemRowContent content = new ItemRowContent(value, handler, viewModel, latestId, selection, 0);
                    // Each item's content is an ItemRowContent holding the whole list, handler,
                    // viewModel, latestId and selection, and its key is a B1.b_2 built on
                    // SwitchMapper(20).
                    scope.b(size, key, contentType, new A0.c_2(-632812321, content, true));
                    return unit;
                }
            case 1:
                {
                    b0.h_2 scope = (b0.h_2) arg;
                    r5.j_2.e("$this$LazyRow", scope);
                    s0.U_2 thirdState = (s0.U_2) third;
                    String prefix = (String) first;
                    s0.U_2 secondState = (s0.U_2) second;
                    Language language = (Language) fourth;
                    RowHeaderContent header = new RowHeaderContent(prefix, secondState, thirdState, language);
                    // The header is added as a single item ahead of the featured list, which has
                    // no key (null) and one item for each FeaturedContent value.
                    b0.h_2.a(scope, null, new A0.c_2(703044810, header, true), 3);
                    List list = d5.l_2.A0(FeaturedContent.values());
                    int size = list.size();
                    ItemContentType contentType = new ItemContentType(2, list);
                    ItemRowContent content = new ItemRowContent(list, prefix, secondState, thirdState, language, 1);
                    scope.b(size, null, contentType, new A0.c_2(-632812321, content, true));
                    return unit;
                }
            case 2:
                {
                    boolean confirmed = (Boolean) arg;
                    s0.U_2 pathState = (s0.U_2) second;
                    String path = (String) pathState.getValue();
                    // The path state is cleared before any action, so a pending path is used once
                    // whatever the answer; a null path does nothing more.
                    pathState.setValue(null);
                    if (path != null) {
                        if (confirmed) {
                            s0.U_2 thirdState = (s0.U_2) third;
                            s0.U_2 fourthState = (s0.U_2) fourth;
                            KeepFileTask task = new KeepFileTask(path, thirdState, fourthState, null);
                            // On confirm, a KeepFileTask holding the path and two states is
                            // started through M6.w.r with the M6.u_2 from first.
                            M6.w.r((M6.u_2) first, null, task, 3);
                        } else {
                            // On decline, the file is deleted directly, and the boolean returned
                            // by File.delete is not read.
                            new File(path).delete();
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    Context context = (Context) arg;
                    r5.j_2.e("context", context);
                    WebView view = new WebView(context);
                    // JavaScript and DOM storage are on, while file and content access are off, so
                    // pages in this view cannot load file: or content: URLs.
                    view.getSettings().setJavaScriptEnabled(true);
                    view.getSettings().setDomStorageEnabled(true);
                    view.getSettings().setAllowFileAccess(false);
                    view.getSettings().setAllowContentAccess(false);
                    view.setWebViewClient(new SafeWebViewClient(1));
                    C0.u_2 console = (C0.u_2) third;
                    view.setWebChromeClient(new ConsoleWebChromeClient(console, 0));
                    Set entries = HtmlTemplates.entries;
                    // The HTML comes from HtmlTemplates.buildHtml with the strings in first and
                    // second, and is loaded under a fixed base URL as text/html in UTF-8.
                    view.loadDataWithBaseURL("https://preview.local/", HtmlTemplates.buildHtml((String) first, (String) second), "text/html",
                            "UTF-8", null);
                    ((s0.U_2) fourth).setValue(view);
                    // The view is stored in the fourth state before it is returned, so holders of
                    // that state reach the same instance.
                    return view;
                }
            default:
                {
                    String remaining = (String) arg;
                    r5.j_2.e("remaining", remaining);
                    Boolean falseValue = Boolean.FALSE;
                    ((s0.U_2) second).setValue(falseValue);
                    // After the second state is set to false, the third state is cleared only when
                    // it still holds this SpeechResult's id, so an id from another result is left
                    // in place.
                    s0.U_2 currentState = (s0.U_2) third;
                    if (r5.j_2.a((String) currentState.getValue(), ((SpeechResult) first).id)) {
                        currentState.setValue(null);
                    }
                    // The fourth state is set to true only when L6.l_2.A0 returns false for
                    // remaining; this branch never sets it back to false.
                    if (!L6.l_2.A0(remaining)) {
                        Boolean trueValue = Boolean.TRUE;
                        ((s0.U_2) fourth).setValue(trueValue);
                    }
                    return unit;
                }
        }
    }
}
