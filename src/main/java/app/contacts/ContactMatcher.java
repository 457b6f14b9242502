package app.contacts;

import G6.k_2;
import G6.m_2;
import G6.t_2;

import Y4.n_2;

import Y6.SyntaxCheckKt;

import Z0.RecordIterator;

import Z4.b_2;

import R0.c_2;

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

import m5.j_2;

public abstract class ContactMatcher {
    /**
     * Whole string: an optional leading '+' and then at least three digits.
     */
    public static final k_2 phoneRegex = new k_2("^\\+?\\d{3,}$");

    public static String normalizeNumber(String text) {
        j_2.e("text", text);
        // Strips whitespace, hyphens, parentheses and dots first. "(555) 123-4567" becomes
        // "5551234567" and is accepted. "1-2" becomes "12" and gives null.
        Pattern compile = Pattern.compile("[\\s\\-().]");
        j_2.d("compile(...)", compile);
        String replaceAll = compile.matcher(text).replaceAll("");
        j_2.d("replaceAll(...)", replaceAll);
        if (phoneRegex.e(replaceAll)) {
            return replaceAll;
        }
        return null;
    }

    public static ContactMatch findBestMatch(Context context, String query) throws IOException {
        int termScore;
        j_2.e("context", context);
        j_2.e("query", query);
        // Names get the same normalizeArabicChars pass, so both sides are compared in one form.
        String normalizedQuery = SyntaxCheckKt.normalizeArabicChars(m_2.N0(query).toString());
        b_2 candidates = c_2.q();
        candidates.add(normalizedQuery);
        if (t_2.i0(normalizedQuery, "\u0628", false) || t_2.i0(normalizedQuery, "\u0644", false)) {
            candidates.add(m_2.n0(1, normalizedQuery));
        }
        b_2 builtCandidates = c_2.n(candidates);
        ArrayList arrayList = new ArrayList();
        ListIterator it = builtCandidates.listIterator(0);
        while (true) {
            RecordIterator recordIterator = (RecordIterator) it;
            if (!recordIterator.hasNext()) {
                break;
            }
            Object next = recordIterator.next();
            // Terms shorter than two characters are discarded. If none remain, the contacts
            // provider is never queried.
            if (((String) next).length() >= 2) {
                arrayList.add(next);
            }
        }
        List<String> terms = n_2.a0(arrayList);
        if (terms.isEmpty()) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {"display_name", "data1"};
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContactMatch match = null;
        // The Phone table has one row per number, so a contact with several numbers is scored once
        // per row.
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        // A null cursor means no provider result, and the method returns null.
        if (cursor == null) {
            return null;
        }
        try {
            int nameColumn = cursor.getColumnIndexOrThrow("display_name");
            int numberColumn = cursor.getColumnIndexOrThrow("data1");
            int bestScore = 0;
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                // Rows with no name or no number are skipped.
                if (name != null) {
                    String number = cursor.getString(numberColumn);
                    if (number != null) {
                        String normalizedName = SyntaxCheckKt.normalizeArabicChars(name);
                        List tokens = m_2.F0(normalizedName, new String[]{" "}, 6);
                        Iterator<String> it2 = terms.iterator();
                        int contactScore = 0;
                        while (it2.hasNext()) {
                            String term = it2.next();
                            // 4: exact name, 3: exact word, 2: name or word prefix, 1: substring
                            scoring: {
                                // The tiers are tested from highest to lowest, and the first hit
                                // sets the term's score.
                                if (normalizedName.equals(term)) {
                                    termScore = 4;
                                    break scoring;
                                }
                                if (!tokens.isEmpty()) {
                                    Iterator it3 = tokens.iterator();
                                    while (it3.hasNext()) {
                                        if (j_2.a((String) it3.next(), term)) {
                                            termScore = 3;
                                            break scoring;
                                        }
                                    }
                                }
                                if (t_2.i0(normalizedName, term, false)) {
                                    termScore = 2;
                                    break scoring;
                                }
                                if (!tokens.isEmpty()) {
                                    Iterator it4 = tokens.iterator();
                                    while (it4.hasNext()) {
                                        if (t_2.i0((String) it4.next(), term, false)) {
                                            termScore = 2;
                                            break scoring;
                                        }
                                    }
                                }
                                termScore = m_2.l0(normalizedName, term, false) ? 1 : 0;
                            }
                            // A contact's score is the best score over all terms.
                            if (termScore > contactScore) {
                                contactScore = termScore;
                            }
                        }
                        // A strict comparison with bestScore starting at 0. Ties keep the earliest
                        // row, and a contact that scores 0 is never returned.
                        if (contactScore > bestScore) {
                            match = new ContactMatch(name, number);
                            bestScore = contactScore;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            F6.n_2.m(cursor, th);
            throw th;
        }
        // On normal completion the cursor is closed here, before the match is returned.
        cursor.close();
        return match;
    }
}
