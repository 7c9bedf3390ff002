/*
 * Uses the application's ContentResolver, as another app would, to check the NotePad provider. It
 * covers the defaults filled on insert, row order, how item URIs narrow updates and deletes, the
 * MIME types, and the rejection of URIs it does not match.
 */
package notepad.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotePadProviderTest {

	ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	@Test
	public void otherAppsInsertQueryUpdateAndDeleteSettings() {
		ContentResolver resolver = resolver();
		// Null values make the provider fill every column: the system untitled string as title, an
		// empty note, and equal created and modified times, as checked below.
		Uri first = resolver.insert(NotePadColumns.CONTENT_URI, null);
		ContentValues cv = new ContentValues();
		cv.put("title", "second");
		// Long.MAX_VALUE makes this the latest-modified row, and the test expects it first in the
		// default order.
		cv.put("modified", Long.MAX_VALUE);
		Uri second = resolver.insert(NotePadColumns.CONTENT_URI, cv);
		Cursor c = resolver.query(NotePadColumns.CONTENT_URI, null, null, null, null);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("second", c.getString(c.getColumnIndex("title")));
		c.moveToNext();
		assertEquals(ContentUris.parseId(first), c.getLong(c.getColumnIndex("_id")));
		assertEquals(android.content.res.Resources.getSystem().getString(android.R.string.untitled),
				c.getString(c.getColumnIndex("title")));
		assertEquals("", c.getString(c.getColumnIndex("note")));
		assertEquals(c.getLong(c.getColumnIndex("created")), c.getLong(c.getColumnIndex("modified")));

		ContentValues note = new ContentValues();
		note.put("note", "1");
		assertEquals(1, resolver.update(second, note, null, null));
		// On an item URI the selection is added to the id match, so a title that this row lacks
		// updates nothing.
		assertEquals(0, resolver.update(second, note, "title='other'", null));
		c = resolver.query(second, new String[] { "note" }, null, null, null);
		c.moveToFirst();
		assertEquals("1", c.getString(0));
		// The collection URI with no selection updates both rows.
		assertEquals(2, resolver.update(NotePadColumns.CONTENT_URI, note, null, null));

		// The first row's title is the untitled string, so this finds nothing. The next line
		// deletes that row, which leaves only the second row to match note=1.
		assertEquals(0, resolver.delete(first, "title='second'", null));
		assertEquals(1, resolver.delete(first, null, null));
		assertEquals(1, resolver.delete(NotePadColumns.CONTENT_URI, "note=?", new String[] { "1" }));
		assertEquals(0, resolver.query(NotePadColumns.CONTENT_URI, null, null, null, null).getCount());
	}

	@Test
	public void typesAndUnknownUris() {
		ContentResolver resolver = resolver();
		assertEquals("vnd.android.cursor.dir/vnd.google.note", resolver.getType(NotePadColumns.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.google.note",
				resolver.getType(ContentUris.withAppendedId(NotePadColumns.CONTENT_URI, 1)));
		Uri unknown = Uri.parse("content://com.mb.wx.provider.NotePad/other");
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, null));
		// An item URI is refused for inserts, just like an unknown path.
		assertThrows(IllegalArgumentException.class,
				() -> resolver.insert(ContentUris.withAppendedId(NotePadColumns.CONTENT_URI, 1), null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
	}
}
