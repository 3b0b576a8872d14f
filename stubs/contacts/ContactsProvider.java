package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the system Contacts provider (authority com.android.contacts), which the host here
 * lacks: an in-memory SQLite table of data rows (contact_id, display_name, data1 the number,
 * mimetype, data15 a photo's bytes). It answers the phones, phone_lookup and data queries that
 * ServiceCall makes, serves a contact's photo at contacts/<id>/photo, and insert adds a row.
 * Register it with the content resolver before use.
 */
public final class ContactsProvider extends ContentProvider {
    private static final String PHONE = "mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, mimetype TEXT, data15 BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPathSegments().get(0);
        if (path.equals("phone_lookup")) {
            // The number is the last path segment; _id is the contact's id.
            return db.rawQuery("SELECT display_name, contact_id AS _id FROM data WHERE " + PHONE + " AND data1 = ?",
                    new String[] { uri.getLastPathSegment() });
        }
        if (uri.getPathSegments().size() > 1 && uri.getPathSegments().get(1).equals("phones")) {
            selection = PHONE + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return uri.getLastPathSegment().equals("photo") ? "image/*" : null;
    }

    /** contacts/<id>/photo: the bytes of that contact's photo row, handed over in a file. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String id = uri.getPathSegments().get(1);
        try (Cursor photo = db.rawQuery("SELECT data15 FROM data WHERE contact_id = ? AND mimetype = ? AND data15 IS NOT NULL",
                new String[] { id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE })) {
            if (!photo.moveToFirst()) {
                throw new FileNotFoundException("No photo for contact " + id);
            }
            File file = new File(getContext().getCacheDir(), "photo" + id);
            Files.write(file.toPath(), photo.getBlob(0));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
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
