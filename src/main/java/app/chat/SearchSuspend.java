package app.chat;

import app.assistant.SavedSession;

import app.assistant.SessionHit;

import app.shared.MultiRoleHolder;

import app.MessageFormatter;

import app.model.CodeBlock;

import app.model.HistoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Matches the query against session titles, message texts and code blocks; returns at most 100
 * SessionHit entries, in the order sessions are loaded.
 */
public final class SearchSuspend extends d5.i_2 implements l5.n_2 {
    public final H6.V_2 cancellation;
    public final String query;
    public final ChatViewModel repository;

    public SearchSuspend(ChatViewModel chatViewModel, String query, H6.V_2 cancelSignal, b5.c_2 continuation) {
        super(2, continuation);
        this.repository = chatViewModel;
        this.query = query;
        this.cancellation = cancelSignal;
    }

    @Override
    public final b5.c_2 create(Object thiz, b5.c_2 continuation) {
        String queryValue = this.query;
        H6.V_2 cancellationSignal = this.cancellation;
        return new SearchSuspend(this.repository, queryValue, cancellationSignal, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchSuspend) create((H6.u_2) scope, (b5.c_2) continuation)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        o2.r_2.V(obj);
        MultiRoleHolder store = this.repository.localStore;
        store.getClass();
        String queryStr = this.query;
        m5.j_2.e("query", queryStr);
        String queryTrimmed = G6.m_2.N0(queryStr).toString();
        String normalizedQuery = (String) MultiRoleHolder.normalizeWithIndexMap(queryTrimmed).b;
        // A query that is empty after trimming and normalizing returns at once without reading any
        // session.
        if (normalizedQuery.length() == 0) {
            return Y4.u_2.a;
        }
        ArrayList hits = new ArrayList();
        for (SavedSession session : (List<SavedSession>) store.loadSessions()) {
            H6.V_2 signal = this.cancellation;
            // A non-null signal whose d() is false stops the scan; hits gathered so far are still
            // returned.
            if (signal != null && !signal.d()) {
                break;
            }
            String normalizedTitle = (String) MultiRoleHolder.normalizeWithIndexMap(session.title).b;
            // A title match alone makes a hit; its snippet stays null when no message matches.
            boolean titleMatched = G6.m_2.l0(normalizedTitle, normalizedQuery, false);
            String snippet = null;
            Iterator messageIter = store.loadMessages(session.id).iterator();
            // Only the first matching text in a session supplies the snippet; later messages are
            // not searched.
            while (messageIter.hasNext()) {
                HistoryItem historyItem = (HistoryItem) messageIter.next();
                ArrayList searchableTexts = new ArrayList(historyItem.codeBlocks.size() + 1);
                searchableTexts.add(historyItem.text);
                for (CodeBlock block : (List<CodeBlock>) historyItem.codeBlocks) {
                    searchableTexts.add(block.text);
                }
                Iterator textIter = searchableTexts.iterator();
                m5.j_2.d("iterator(...)", textIter);
                boolean found = false;
                while (true) {
                    if (!textIter.hasNext()) {
                        break;
                    }
                    Object textObj = textIter.next();
                    m5.j_2.d("next(...)", textObj);
                    String text = (String) textObj;
                    w2.s_2 imr = MultiRoleHolder.normalizeWithIndexMap(text);
                    String fullNormalized = (String) imr.b;
                    int idx = G6.m_2.s0(fullNormalized, normalizedQuery, 0, false, 6);
                    if (idx >= 0) {
                        // Map the match back to the original text and cut a snippet around it.
                        int origIdx = ((int[]) imr.d)[idx];
                        // The window runs 30 chars before the match to the normalized query length
                        // plus 70 after, clipped: a match at 100 with a 5-char query gives 70 to
                        // 175.
                        int snippetStart = Math.max(0, origIdx - 30);
                        int snippetEnd = Math.min(text.length(), origIdx + normalizedQuery.length() + 70);
                        // An ellipsis marks each side where the text was cut.
                        String prefix = snippetStart > 0 ? "\u2026" : "";
                        String rawWindow = text.substring(snippetStart, snippetEnd);
                        m5.j_2.d("substring(...)", rawWindow);
                        String collapsedWhitespace = G6.t_2.g0(rawWindow, '\n', ' ');
                        String trimmed = G6.m_2.N0(collapsedWhitespace).toString();
                        String suffix = snippetEnd < text.length() ? "\u2026" : "";
                        snippet = MessageFormatter.format(prefix, trimmed, suffix);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            if (titleMatched || snippet != null) {
                hits.add(new SessionHit(session, snippet));
            }
            // The search stops once 100 hits are collected.
            if (hits.size() >= 100) {
                break;
            }
        }
        return hits;
    }
}
