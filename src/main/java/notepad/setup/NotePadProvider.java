/*
 * Exposes the notes table of NoteDbHelper as a content provider. Each call matches its URI to code
 * 1 for the whole table or code 2 for one row by id, and anything else throws
 * IllegalArgumentException. For code 2, the id from the path is ANDed with any caller selection.
 * Inserts, updates and deletes notify observers, and query cursors watch the queried URI, so open
 * cursors see changes. dbHelper is set in onCreate and must exist before any other call.
 */
package notepad.setup;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.util.HashMap;

public class NotePadProvider extends ContentProvider {

	static Cursor cachedCursor = null;
	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	public static final String STORAGE_DIRECTORY = Environment.getExternalStorageDirectory()
			+ "/教学软件/系统设置/软件注册/";
	private static final UriMatcher s_uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static HashMap<String, String> s_notesProjectionMap;
	private NoteDbHelper dbHelper;

	static {
		// Code 1 matches notes and code 2 matches notes/<number>. The # pattern only accepts a
		// numeric segment.
		s_uriMatcher.addURI("com.mb.wx.provider.NotePad", "notes", 1);
		s_uriMatcher.addURI("com.mb.wx.provider.NotePad", "notes/#", 2);
		// Maps every exposed column to itself, so queries see these five names unchanged.
		s_notesProjectionMap = new HashMap<String, String>();
		s_notesProjectionMap.put("_id", "_id");
		s_notesProjectionMap.put("title", "title");
		s_notesProjectionMap.put("note", "note");
		s_notesProjectionMap.put("created", "created");
		s_notesProjectionMap.put("modified", "modified");

	}

	public int delete(Uri uri, String selection,
			String selectionArgs[]) {
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (s_uriMatcher.match(uri)) {
		case 1:
			count = db.delete("notes", selection, selectionArgs);
			break;

		case 2:
			// Segment 1 is the row id. For notes/5, the path segments are [notes, 5].
			String rowId = uri.getPathSegments().get(1);
			// A caller selection s becomes "_id=5 AND (s)". The parentheses keep any OR inside s
			// from widening the id test.
			count = db.delete("notes", "_id=" + rowId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	public String getType(Uri uri) {
		String type;
		switch (s_uriMatcher.match(uri)) {
		case 1:
			// The table URI gets the dir type, and a single row gets the item type.
			type = "vnd.android.cursor.dir/vnd.google.note";
			break;

		case 2:
			type = "vnd.android.cursor.item/vnd.google.note";
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return type;
	}

	public Uri insert(Uri uri, ContentValues initialValues) {
		ContentValues values;
		if (s_uriMatcher.match(uri) != 1)
			throw new IllegalArgumentException("Unknown URI " + uri);
		// Works on a copy, so the defaults added below never change the caller's object.
		if (initialValues != null)
			values = new ContentValues(initialValues);
		else
			values = new ContentValues();
		// One timestamp fills both created and modified when they are missing, so a new note
		// starts with the two equal.
		long now = System.currentTimeMillis();
		if (!values.containsKey("created"))
			values.put("created", now);
		if (!values.containsKey("modified"))
			values.put("modified", now);
		// A missing title falls back to the system's untitled string, and a missing note becomes
		// an empty string.
		if (!values.containsKey("title"))
			values.put("title", Resources.getSystem().getString(
					android.R.string.untitled));
		if (!values.containsKey("note"))
			values.put("note", "");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Naming note as the null column matters only for an empty row, and the defaults above
		// already prevent one.
		long rowId = db.insert("notes", "note", values);
		// Any result that is not positive is reported as an SQLException. Success notifies
		// observers of the new row's URI, such as notes/7, rather than the URI passed in.
		if (rowId > 0L) {
			Uri insUri = ContentUris.withAppendedId(
					NotePadColumns.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(insUri, null);
			return insUri;
		} else {
			throw new SQLException("Failed to insert row into " + uri);
		}
	}

	public boolean onCreate() {
		dbHelper = new NoteDbHelper(getContext());
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		switch (s_uriMatcher.match(uri)) {
		case 1:
			qb.setTables("notes");
			qb.setProjectionMap(s_notesProjectionMap);
			break;

		case 2:
			qb.setTables("notes");
			qb.setProjectionMap(s_notesProjectionMap);
			// The id test is added to the WHERE clause next to any caller selection.
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String orderBy;
		// A null or empty sortOrder lists the most recently modified notes first.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = "modified DESC";
		else
			orderBy = sortOrder;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);
		// Ties the cursor to change notifications on the queried URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	public int update(Uri uri, ContentValues values, String selection,
			String selectionArgs[]) {
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (s_uriMatcher.match(uri)) {
		case 1:
			count = db.update("notes", values, selection, selectionArgs);
			break;

		case 2:
			String rowId = uri.getPathSegments().get(1);
			// Builds the same id-plus-selection clause as delete, for example "_id=5 AND (s)".
			count = db.update("notes", values, "_id=" + rowId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// As in delete, observers are notified even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
