/*
 * Opens note_pad.db at schema version 2 and creates its single notes table. An upgrade drops the
 * table and recreates it, so existing notes do not survive.
 */
package notepad.setup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class NoteDbHelper extends SQLiteOpenHelper {

	NoteDbHelper(Context context) {
		super(context, "note_pad.db", null, 2);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY,title TEXT,note TEXT,created INTEGER,modified INTEGER);");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS notes");
		onCreate(db);
	}
}
