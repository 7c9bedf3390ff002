/*
 * Holds the content URI for the notes collection, along with the column names inherited from
 * BaseColumns.
 */
package notepad.setup;

import android.net.Uri;
import android.provider.BaseColumns;

public final class NotePadColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mb.wx.provider.NotePad/notes");

}
