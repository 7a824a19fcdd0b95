/*
 * Checks an area's centre list and the database file behind it. Tapping drawer entry 7 must list
 * its centres with both search buttons. The packaged database is copied into app storage once and
 * copied again when its version changes. A backup must write the same bytes to external storage.
 * Each check builds its own DBHandler on the application context, so every step sees the same
 * file.
 */
package bm.app.sgshops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import bm.app.sgshops.dbhandler.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CentreListTest {

	@Test
	public void areaEntryListsItsCentresWithSearchButtons() {
		MainActivity activity = Screens.start();
		// Entry 7 is the Orchard area, as the title checks in MainActivityTest show.
		Screens.tapDrawerEntry(activity, 7);

		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(2, list.getCount());
		View row = Screens.row(list, 1);
		assertEquals("Ngee Ann City", ((TextView) row.findViewById(R.id.lblCentre)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.butNameSearch).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.butCategorySearch).getVisibility());
		// An area with no centres gives an empty list, not null.
		assertTrue(new DBHandler(activity).getShoppingCenterByLocation("Nowhere").isEmpty());
	}

	@Test
	public void databaseIsCopiedOnceAndReplacedWhenItsVersionDiffers() {
		Context context = RuntimeEnvironment.getApplication();
		new DBHandler(context).close();
		String path = context.getDatabasePath("sg_shops.sqlite").getPath();

		// A row is deleted directly in the copied file. The next DBHandler still misses it, which
		// shows it reused the copy instead of copying again.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM Shops WHERE ShopName = ?", new Object[] {"Uniqlo"});
		db.close();
		assertTrue(new DBHandler(context).getShopsDBByName("Orchard", "ION Orchard", "Uniqlo").isEmpty());

		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		// A version other than the packaged one makes the next DBHandler replace the file, so the
		// deleted shop is back as one row.
		db.setVersion(2);
		db.close();
		assertEquals(1, new DBHandler(context).getShopsDBByName("Orchard", "ION Orchard", "Uniqlo").size());
	}

	@Test
	public void backupCopiesTheDatabaseToExternalStorage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		new DBHandler(context).backupDatabase();

		assertArrayEquals(Files.readAllBytes(context.getDatabasePath("sg_shops.sqlite").toPath()),
				Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "sg_shops.sqlite").toPath()));
	}
}
