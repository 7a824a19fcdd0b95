/*
 * Drives MainActivity through Screens and checks what the screen shows. On start there must be the
 * home fragment, the drawer and the ad banner. The home icon opens and closes the drawer, and the
 * titles must match. Drawer entries swap the content fragment, the area survives recreation, and
 * back steps out of search before the exit dialog. Each check reads the fragment in
 * framecontainer, or the action bar title, after the main looper has been idled.
 */
package bm.app.sgshops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnHomeWithDrawerAndAdBanner() {
		MainActivity activity = Screens.start();

		assertEquals("Home", activity.getActionBar().getTitle());
		Fragment home = activity.getFragmentManager().findFragmentById(R.id.framecontainer);
		assertTrue(home instanceof HomeFragment);
		assertTrue(((TextView) home.getView()).getText().toString().startsWith("Open the menu and pick an area"));
		ListView drawerList = (ListView) activity.findViewById(R.id.drawerList);
		// 14 entries and the footer
		assertEquals(15, drawerList.getCount());
		// Row 13 is the last real entry, so Yishun ends the area list.
		assertEquals("Yishun", ((TextView) Screens.row(drawerList, 13).findViewById(R.id.txtMenuTitle)).getText().toString());
		// Only the banner's type and place are checked; nothing about loading an ad is asserted.
		assertTrue(((LinearLayout) activity.findViewById(R.id.helper)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void homeIconTogglesDrawerAndEntriesSwitchScreens() {
		MainActivity activity = Screens.start();
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerlayout);

		shadowOf(activity).clickMenuItem(android.R.id.home);
		// Without drawn frames the drawer stays mid-slide, and the open check would fail.
		Screens.drawFrames(activity);
		assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
		// While the drawer is open the title shows the app name, and closing it brings back the
		// screen's own title.
		assertEquals("SG Shops", activity.getActionBar().getTitle());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		Screens.drawFrames(activity);
		assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
		assertEquals("Home", activity.getActionBar().getTitle());

		Screens.tapDrawerEntry(activity, 7);
		Fragment centres = activity.getFragmentManager().findFragmentById(R.id.framecontainer);
		assertTrue(centres instanceof CentreFragment);
		assertEquals("Orchard", activity.getActionBar().getTitle());
		// The footer
		Screens.tapDrawerEntry(activity, 14);
		// assertSame needs the very same CentreFragment instance, so the footer must neither
		// replace the fragment nor change the title.
		assertSame(centres, activity.getFragmentManager().findFragmentById(R.id.framecontainer));
		assertEquals("Orchard", activity.getActionBar().getTitle());
	}

	@Test
	public void backAfterRecreationRedisplaysTheSameArea() {
		// Uses a controller rather than Screens.start so the activity can be recreated, as on a
		// rotation.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Screens.idle();
		Screens.tapDrawerEntry(controller.get(), 7);

		// The activity is rebuilt from saved state. Back must then still land on the Orchard list,
		// so the area and its title have to survive rather than reset to Home.
		controller.recreate();
		Screens.idle();
		MainActivity activity = controller.get();
		activity.onBackPressed();
		Screens.idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.framecontainer) instanceof CentreFragment);
		assertEquals("Orchard", activity.getActionBar().getTitle());
	}

	@Test
	public void backLeavesSearchThenAsksBeforeExit() {
		MainActivity activity = Screens.start();
		Screens.openSearch(activity, 7, 0, R.id.butNameSearch);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.framecontainer) instanceof ShopNameSearchFragment);

		activity.onBackPressed();
		Screens.idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.framecontainer) instanceof CentreFragment);
		// The first back from the area list raises no dialog; only the next back asks before
		// exiting.
		activity.onBackPressed();
		Screens.idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit the application?", shadowOf(dialog).getMessage());
		// The negative button only dismisses the dialog; the positive one below finishes the
		// activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(activity.isFinishing());
	}
}
