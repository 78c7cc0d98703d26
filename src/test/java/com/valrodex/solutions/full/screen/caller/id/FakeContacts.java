/*
 * ContactsContract provider for tests, backed by a static list of name-number pairs that register
 * fills and sorts by name. Queries under PhoneLookup's filter URI return the display names whose
 * number matches the last path segment by PhoneNumberUtils.compare. Every other query, whatever
 * its projection or selection, returns all rows as mobile phone entries, with contact ids counting
 * from 1 and no photo URIs.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The phone's contacts for a test: answers phone-number lookups and the list of phone numbers,
 * sorted by name.
 */
public class FakeContacts extends ContentProvider {

    /**
     * Static, so the provider instance Robolectric creates reads the pairs that register set. Each
     * register call replaces them.
     */
    private static final List<String[]> rows = new ArrayList<>();

    /** Registers the provider holding the given name, number pairs. */
    public static void register(String... nameNumberPairs) {
        rows.clear();
        // Pairs are read two at a time. An odd number of arguments leaves the last name without a
        // number, and nameNumberPairs[i + 1] then throws.
        for (int i = 0; i < nameNumberPairs.length; i += 2) {
            rows.add(new String[]{nameNumberPairs[i], nameNumberPairs[i + 1]});
        }
        // Sorted by name only. List.sort is stable, so equal names keep the order they were given
        // in.
        rows.sort(Comparator.comparing(row -> row[0]));
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString())) {
            MatrixCursor found = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
            for (String[] row : rows) {
                // compare ignores separators such as spaces, so "555 0101" matches a lookup for
                // "5550101".
                if (PhoneNumberUtils.compare(row[1], uri.getLastPathSegment())) {
                    found.addRow(new Object[]{row[0]});
                }
            }
            return found;
        }
        MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
                Phone.TYPE, Phone.PHOTO_THUMBNAIL_URI, Phone.PHOTO_URI});
        for (int i = 0; i < rows.size(); i++) {
            // Contact ids are the 1-based positions in the sorted list.
            phones.addRow(new Object[]{i + 1, rows.get(i)[0], rows.get(i)[1], Phone.TYPE_MOBILE, null, null});
        }
        return phones;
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
