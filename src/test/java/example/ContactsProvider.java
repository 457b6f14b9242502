/*
 * Serves a phone-number table from a static in-memory list. add records (name, number) pairs, and
 * query builds a fresh MatrixCursor with one row per pair. Because the list is static, every
 * provider instance sees the same pairs. The selection, its arguments and the sort order are
 * ignored. Writes change nothing.
 */
package example;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's part: the device's contacts (Robolectric has no contacts provider). The phone numbers table
 * (ContactsContract.CommonDataKinds.Phone, one row per number) holds the contacts added with {@link #add}.
 */
public class ContactsProvider extends ContentProvider {
    /**
     * Each entry is {display name, number}, in that order.
     */
    private static final List<String[]> PHONES = new ArrayList<>();

    /** A contact with one phone number. */
    public static void add(String name, String number) {
        // An exact repeat is skipped: adding ("Ahmed", "+20 100 123 4567") twice keeps one row,
        // while the same name with another number adds a second row.
        for (String[] phone : PHONES) if (phone[0].equals(name) && phone[1].equals(number)) return;
        PHONES.add(new String[] {name, number});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, both known columns are returned.
        String[] columns = projection != null ? projection
                : new String[] {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] phone : PHONES) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Any other requested column stays null; for example, {_ID, NUMBER} yields rows of
                // {null, number}.
                if (columns[i].equals(ContactsContract.Contacts.DISPLAY_NAME)) row[i] = phone[0];
                else if (columns[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER)) row[i] = phone[1];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri is reported as the phone-item type.
        return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
    }
}
