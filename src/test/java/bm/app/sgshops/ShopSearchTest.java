/*
 * Checks both search screens of Orchard's first centre. The name search matches by prefix and
 * shows a full results row. The category spinner fills its list when a category is picked. The
 * call button dials one number at once or lists several in a dialog. searchName is also used by
 * MapviewActivityTest.
 */
package bm.app.sgshops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import bm.app.sgshops.model.ShopsDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

	/** Types {@code text} into the name search and presses Enter; gives the results list. */
	static ListView searchName(MainActivity activity, String text) {
		EditText txtSearch = (EditText) activity.findViewById(R.id.txtSearch);
		txtSearch.setText(text);
		// The search runs on Enter, so one key-down event fills the results list.
		txtSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		return (ListView) activity.findViewById(R.id.listviewResult);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void nameSearchListsTheCentresShopsByPrefix() {
		MainActivity activity = Screens.start();
		// Orchard, its first centre, the name search
		Screens.openSearch(activity, 7, 0, R.id.butNameSearch);
		assertEquals("ION Orchard", text(activity.findViewById(R.id.framecontainer), R.id.txtCentreName));

		// "Pop" is a prefix of Popular only, so exactly one row comes back.
		ListView results = searchName(activity, "Pop");
		assertEquals(1, results.getCount());
		View row = Screens.row(results, 0);
		// The location shows as # plus the floor and the unit, the same form the map screen uses.
		assertEquals("Popular #02-22 62340021 Books & Stationery", text(row, R.id.txtShopName) + " "
				+ text(row, R.id.txtShopLocation) + " " + text(row, R.id.txtShopTelephone) + " " + text(row, R.id.txtShopCategory));

		ListAdapter shown = results.getAdapter();
		// An empty search keeps the earlier results: the list keeps the very same adapter object.
		searchName(activity, "");
		assertSame(shown, results.getAdapter());
	}

	@Test
	public void categorySearchListsTheShopsOfThePickedCategory() {
		MainActivity activity = Screens.start();
		Screens.openSearch(activity, 7, 0, R.id.butCategorySearch);

		Spinner spCategory = (Spinner) activity.findViewById(R.id.spCategory);
		assertEquals(3, spCategory.getCount());
		// Position 0 is a placeholder, so the two real categories sit at positions 1 and 2.
		assertEquals("--- Select Category ---", ((ShopsDB) spCategory.getItemAtPosition(0)).getCategory());
		assertEquals("Fashion", ((ShopsDB) spCategory.getItemAtPosition(1)).getCategory());
		// Picking Fashion fills the list with two shops, with Cotton On second.
		spCategory.setSelection(1);
		Screens.idle();
		ListView results = (ListView) activity.findViewById(R.id.listview);
		assertEquals(2, results.getCount());
		assertEquals("Cotton On", text(Screens.row(results, 1), R.id.txtShopName));
	}

	@Test
	public void callButtonDialsOneNumberOrOffersSeveral() {
		MainActivity activity = Screens.start();
		Screens.openSearch(activity, 7, 0, R.id.butNameSearch);

		// Cotton On's row has its call button gone, so it can't be tapped.
		assertEquals(View.GONE, Screens.row(searchName(activity, "Cotton"), 0).findViewById(R.id.butCall).getVisibility());

		Screens.row(searchName(activity, "Popular"), 0).findViewById(R.id.butCall).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		// With one number the call starts at once, as ACTION_CALL with a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:62340021", call.getDataString());

		// Uniqlo has two numbers. A dialog lists them in order, and the tapped one is dialled.
		Screens.row(searchName(activity, "Uniqlo"), 0).findViewById(R.id.butCall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call this shop", shadowOf(dialog).getTitle());
		assertEquals("62341001", dialog.getListView().getItemAtPosition(0));
		shadowOf(dialog).clickOnItem(1);
		assertEquals("tel:62341002", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
