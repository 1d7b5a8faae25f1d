package quaridor.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's address book, which Robolectric does not have: the contacts provider
 * ({@link ContactsContract#AUTHORITY}) answering queries with the entries in {@link #ENTRIES}
 * (name, number), in the columns asked for (display name, number; others empty).
 */
public class PhoneContacts extends ContentProvider {

    /** Name and number of each contact on the phone; a test adds to it before the app reads it. */
    public static final List<String[]> ENTRIES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (String[] entry : ENTRIES) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals(ContactsContract.Contacts.DISPLAY_NAME)) {
                    row[i] = entry[0];
                } else if (columns[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER)) {
                    row[i] = entry[1];
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
