/*
 * Searches every saved session for a text query and returns at most 100 SessionHit results in
 * loadSessions order. The query, titles, message texts and code block contents all go through
 * MultiRoleHolder.normalizeWithIndexMap. The first part of its result is matched case-sensitively,
 * and the second part maps a match position back into the original text. A session is a hit if its
 * title or any message text or code block contains the query; the first matching text in the
 * session also supplies a short snippet cut from the original. An optional Job lets the caller
 * stop the scan early.
 */
package app.chat;

import app.assistant.SavedSession;

import app.assistant.SessionHit;

import app.shared.MultiRoleHolder;

import app.model.CodeBlock;

import app.history.HistoryItem;

import java.util.ArrayList;
import kotlin.Pair;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SearchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null; when it is set and no longer active, the scan stops before the next session and
     * returns the hits found so far.
     */
    public final Job cancellation;
    public final String query;
    public final AssistantViewModel repository;

    public SearchSuspend(AssistantViewModel chatViewModel, String query, Job cancelSignal, Continuation continuation) {
        super(2, continuation);
        this.repository = chatViewModel;
        this.query = query;
        this.cancellation = cancelSignal;
    }

    @Override
    public final Continuation create(Object thiz, Continuation continuation) {
        String queryValue = this.query;
        Job cancellationSignal = this.cancellation;
        return new SearchSuspend(this.repository, queryValue, cancellationSignal, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchSuspend) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MultiRoleHolder store = this.repository.getHistoryStore();
        store.getClass();
        String queryStr = this.query;
        Intrinsics.checkNotNullParameter(queryStr, "query");
        String queryTrimmed = StringsKt.trim((CharSequence) queryStr).toString();
        String normalizedQuery = (String) MultiRoleHolder.normalizeWithIndexMap(queryTrimmed).getFirst();
        // A blank query, or one that normalizes to nothing, returns an empty list without loading
        // any session.
        if (normalizedQuery.length() == 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList hits = new ArrayList();
        for (SavedSession session : (List<SavedSession>) store.loadSessions()) {
            Job signal = this.cancellation;
            if (signal != null && !signal.isActive()) {
                break;
            }
            String normalizedTitle = (String) MultiRoleHolder.normalizeWithIndexMap(session.title).getFirst();
            // A title match alone is enough for a hit, but the messages are still scanned so that
            // the hit can carry a snippet.
            boolean titleMatched = StringsKt.contains(normalizedTitle, normalizedQuery, false);
            String snippet = null;
            Iterator messageIter = store.loadMessages(session.id).iterator();
            while (messageIter.hasNext()) {
                HistoryItem historyItem = (HistoryItem) messageIter.next();
                // Each message adds its text first and then each code block in order, so a match
                // in the text wins over one in code.
                ArrayList searchableTexts = new ArrayList(historyItem.code.size() + 1);
                searchableTexts.add(historyItem.text);
                for (CodeBlock block : (List<CodeBlock>) historyItem.code) {
                    searchableTexts.add(block.content);
                }
                Iterator textIter = searchableTexts.iterator();
                Intrinsics.checkNotNullExpressionValue(textIter, "iterator(...)");
                boolean found = false;
                while (true) {
                    if (!textIter.hasNext()) {
                        break;
                    }
                    Object textObj = textIter.next();
                    Intrinsics.checkNotNullExpressionValue(textObj, "next(...)");
                    String text = (String) textObj;
                    Pair imr = MultiRoleHolder.normalizeWithIndexMap(text);
                    String fullNormalized = (String) imr.getFirst();
                    // ignoreCase is false, so "Foo" does not match a normalized "foo" unless
                    // normalization has already made them equal.
                    int idx = StringsKt.indexOf(fullNormalized, normalizedQuery, 0, false);
                    if (idx >= 0) {
                        // Map the match back to the original text and cut a snippet around it.
                        int origIdx = ((int[]) imr.getSecond())[idx];
                        // The window runs from 30 chars before the match to 70 after its end,
                        // using the normalized query length; for example, origIdx 50 with a 5-char
                        // query gives 20 to 125, while origIdx 10 starts at 0 with no leading
                        // ellipsis.
                        int snippetStart = Math.max(0, origIdx - 30);
                        int snippetEnd = Math.min(text.length(), origIdx + normalizedQuery.length() + 70);
                        String prefix = snippetStart > 0 ? "\u2026" : "";
                        String rawWindow = text.substring(snippetStart, snippetEnd);
                        Intrinsics.checkNotNullExpressionValue(rawWindow, "substring(...)");
                        // Newlines become spaces so the snippet fits on one line; the ellipses are
                        // chosen before trimming, so a trimmed edge still keeps its marker.
                        String collapsedWhitespace = StringsKt.replace(rawWindow, '\n', ' ', false);
                        String trimmed = StringsKt.trim((CharSequence) collapsedWhitespace).toString();
                        String suffix = snippetEnd < text.length() ? "\u2026" : "";
                        snippet = prefix + trimmed + suffix;
                        found = true;
                        break;
                    }
                }
                // Only the first matching message supplies a snippet; later messages in the
                // session are not searched.
                if (found) {
                    break;
                }
            }
            if (titleMatched || snippet != null) {
                hits.add(new SessionHit(session, snippet));
            }
            // The check runs after each session is added, so the result never goes beyond 100
            // hits.
            if (hits.size() >= 100) {
                break;
            }
        }
        return hits;
    }
}
