/*
 * Finds the phone-contact row whose normalized display name best fits a query. It also,
 * separately, strips separators from text to test whether it is a phone number. findBestMatch
 * builds search terms from the query, scans the phone rows once, scores each named row against
 * every term, and keeps the highest scorer.
 */
package app.contacts;

import app.syntaxcheck.SyntaxCheckTextKt;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ContactMatcher {
    /**
     * Optional leading plus followed by at least three digits and nothing else: "+123" passes,
     * "12" fails.
     */
    public static final Regex phoneRegex = new Regex("^\\+?\\d{3,}$");

    public static String normalizeNumber(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Pattern compile = Pattern.compile("[\\s\\-().]");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        String replaceAll = compile.matcher(text).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        // Example: "(555) 123-4567" becomes "5551234567" and is returned, while "1-2" becomes
        // "12", which is too short, so null.
        if (phoneRegex.matches(replaceAll)) {
            return replaceAll;
        }
        return null;
    }

    public static ContactMatch findBestMatch(Context context, String query) throws IOException {
        int termScore;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(query, "query");
        // The query is trimmed and normalized the same way as contact names below, so both sides
        // compare in one form.
        String normalizedQuery = SyntaxCheckTextKt.normalizeArabicForMatching(StringsKt.trim((CharSequence) query).toString());
        ArrayList candidates = new ArrayList();
        candidates.add(normalizedQuery);
        // When the query begins with either of these two letters, a second term without that first
        // letter is also tried.
        if (StringsKt.startsWith(normalizedQuery, "\u0628", false) || StringsKt.startsWith(normalizedQuery, "\u0644", false)) {
            candidates.add(StringsKt.drop(normalizedQuery, 1));
        }
        List builtCandidates = candidates;
        ArrayList arrayList = new ArrayList();
        ListIterator it = builtCandidates.listIterator(0);
        while (true) {
            ListIterator recordIterator = it;
            if (!recordIterator.hasNext()) {
                break;
            }
            Object next = recordIterator.next();
            // Terms shorter than two characters are dropped. So a two-letter query starting with
            // one of those letters yields only itself, not its one-letter tail.
            if (((String) next).length() >= 2) {
                arrayList.add(next);
            }
        }
        List<String> terms = CollectionsKt.distinct(arrayList);
        // The list is empty when the query is blank or too short, and then no contacts are read.
        if (terms.isEmpty()) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {"display_name", "data1"};
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContactMatch match = null;
        // Reads every phone-number row, unfiltered, so a person with several numbers appears once
        // per number.
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int nameColumn = cursor.getColumnIndexOrThrow("display_name");
            int numberColumn = cursor.getColumnIndexOrThrow("data1");
            // Starts at zero so that rows scoring zero never become the match.
            int bestScore = 0;
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                if (name != null) {
                    String number = cursor.getString(numberColumn);
                    if (number != null) {
                        String normalizedName = SyntaxCheckTextKt.normalizeArabicForMatching(name);
                        List tokens = StringsKt.split(normalizedName, new String[]{" "}, false, 0);
                        Iterator<String> it2 = terms.iterator();
                        // A contact's score is its best score over all terms, not a sum.
                        int contactScore = 0;
                        while (it2.hasNext()) {
                            String term = it2.next();
                            // 4: exact name, 3: exact word, 2: name or word prefix, 1: substring
                            scoring: {
                                if (normalizedName.equals(term)) {
                                    termScore = 4;
                                    break scoring;
                                }
                                if (!tokens.isEmpty()) {
                                    Iterator it3 = tokens.iterator();
                                    while (it3.hasNext()) {
                                        if (Intrinsics.areEqual((String) it3.next(), term)) {
                                            termScore = 3;
                                            break scoring;
                                        }
                                    }
                                }
                                // For a normalized name and the term "ali": "alina" scores 2 here,
                                // "sam alim" scores 2 through the word loop, and "khalid" falls
                                // through to 1.
                                if (StringsKt.startsWith(normalizedName, term, false)) {
                                    termScore = 2;
                                    break scoring;
                                }
                                if (!tokens.isEmpty()) {
                                    Iterator it4 = tokens.iterator();
                                    while (it4.hasNext()) {
                                        if (StringsKt.startsWith((String) it4.next(), term, false)) {
                                            termScore = 2;
                                            break scoring;
                                        }
                                    }
                                }
                                termScore = StringsKt.contains(normalizedName, term, false) ? 1 : 0;
                            }
                            if (termScore > contactScore) {
                                contactScore = termScore;
                            }
                        }
                        // The comparison is strict, so on a tie the earlier row in cursor order is
                        // kept, and once a row scores 4 no later row can replace it.
                        if (contactScore > bestScore) {
                            match = new ContactMatch(name, number);
                            bestScore = contactScore;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // closeFinally closes the cursor, attaching any close failure to the original
            // exception, which is then rethrown.
            CloseableKt.closeFinally(cursor, th);
            throw th;
        }
        // The normal path closes the cursor before returning the best row, or null if no row
        // scored above zero.
        cursor.close();
        return match;
    }
}
