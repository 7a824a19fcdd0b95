package bm.app.sgshops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import bm.app.sgshops.adapter.MenuAdapter;
import bm.app.sgshops.model.DrawerMenu;
import bm.app.sgshops.utilities.Utilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Hosts the navigation drawer. Position 0 shows the home fragment. Positions 1 to 13 show the
 * centres of the location named by that menu title.
 */
public class MainActivity extends Activity {

	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	ActionBarDrawerToggle drawerToggle;
	private int displayMenuPosition = -1;
	private CharSequence title, drawerTitle;
	private String[] menuTitles, menuIcons;

	private SearchView searchView;
	// At application start the home fragment will be the main fragment,
	private boolean isMainFragment = true;
	// In milliseconds, we have a total of 5 seconds to press back button
	private long lastPressed;

	// Advert
	// Google Ad id
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	// Ad view
	private AdView adView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		title = drawerTitle = getTitle();
		menuTitles = getResources().getStringArray(R.array.menu_drawer_titles);
		menuIcons = getResources().getStringArray(
				R.array.menu_drawer_str_icons);

		// Initialize drawer layout and list menu
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		drawerListView = (ListView) findViewById(R.id.drawerList);

		// setup the drawer menu items list
		ArrayList<DrawerMenu> menuList = new ArrayList<DrawerMenu>();

		// menu_drawer_titles needs at least 14 entries. Only the first item uses its own icon; the
		// other items all share menuIcons[1].
		menuList.add(new DrawerMenu(menuTitles[0], menuIcons[0]));
		menuList.add(new DrawerMenu(menuTitles[1], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[2], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[3], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[4], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[5], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[6], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[7], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[8], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[9], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[10], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[11], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[12], menuIcons[1]));
		menuList.add(new DrawerMenu(menuTitles[13], menuIcons[1]));

		// Set list view on click listener to the class we have created in the
		// end
		drawerListView.setOnItemClickListener(new DrawerMenuClickListener());

		// Add seperator in the menu drawer
		View viewFooter = getLayoutInflater().inflate(
				R.layout.menu_list_header, null);

		// The footer must be added before setAdapter, because older ListView versions reject
		// headers and footers once an adapter is set. It takes position 14, after the 14 menu
		// items.
		drawerListView.addFooterView(viewFooter);

		MenuAdapter menuAdapter = new MenuAdapter(this, menuList);
		// Set the adapter to our menu drawer
		drawerListView.setAdapter(menuAdapter);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.drawable.ic_drawer,
				R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View drawerView) {
				getActionBar().setTitle(title);
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(drawerTitle);
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View view = getCurrentFocus();
				if (view != null) {
					inputManager.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// The check is restored each time the drawer opens, because showSearchFragments
				// clears it.
				drawerListView.setItemChecked(displayMenuPosition, true);
				drawerListView.setSelection(displayMenuPosition);
				invalidateOptionsMenu();

			}
		};

		// Finally set the drawer toggle object as the drawer listener
		drawerLayout.setDrawerListener(drawerToggle);

		// This runs only on a fresh start. After recreation the fragment manager restores the
		// fragment that was shown, so no new one is added here, and the saved position comes back.
		if (savedInstanceState == null) {
			displayMenuPosition = 0;
			displayView();
		} else {
			displayMenuPosition = savedInstanceState.getInt("displayMenuPosition");
		}

		// Add ad view
		LinearLayout helper = (LinearLayout) findViewById(R.id.helper);

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		helper.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utilities.getIMEINo(this)).build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean itemReturn;
		// The toggle gets first look so that tapping the home icon opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			itemReturn = true;
		} else {
			switch (item.getItemId()) {
			case R.id.action_settings:
				itemReturn = true;
				break;

			default:
				itemReturn = super.onOptionsItemSelected(item);
				break;
			}
		}

		return itemReturn;
	}

	@Override
	protected void onResume() {
		// Resume ad
		super.onResume();
		if (adView != null) {
			adView.resume();
			drawerListView.setItemChecked(displayMenuPosition, true);
			drawerListView.setSelection(displayMenuPosition);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("displayMenuPosition", displayMenuPosition);
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The settings item is always hidden.
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The title is kept in a field so that onDrawerClosed can put it back after the drawer shows
	 * drawerTitle.
	 */
	public void setTitle(CharSequence title) {
		this.title = title;
		getActionBar().setTitle(this.title);
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This syncs after state restore so the drawer indicator matches whether the drawer is
		// open.
		drawerToggle.syncState();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	private class DrawerMenuClickListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int childno,
				long id) {
			// A childno of 14 is the footer, a separator that changes nothing.
			if (childno != 14) {
				displayMenuPosition = childno;
				displayView();
			}
		}
	}

	/**
	 * From a search fragment, back returns to the last drawer view instead of leaving. On a drawer
	 * view, a second press within 5 seconds asks before exiting.
	 */
	@Override
	public void onBackPressed() {

		// Check if the main fragment is displaying
		if (isMainFragment) {
			// Checking if we have a 5 second interval. To determine if he has
			// actually pressed the back button. Or is it by accident.
			long moment = System.currentTimeMillis();
			// lastPressed starts at 0, so the first press always falls outside the window.
			// Example: a press at 10,000 ms and another at 13,000 ms differ by 3,000, which is not
			// above 5,000, so the exit dialog appears.
			if (moment - lastPressed > 5 * 1000) {
				// We consider it an accident
				// Redisplay the current view and reset stop time.
				displayView();
				lastPressed = moment;
			} else {
				// We consider it a cold blooded action
				// Ask before exiting the application.

				new AlertDialog.Builder(this)
						.setIcon(R.drawable.icon1)
						.setTitle("SG Shopaholic")
						.setMessage(
								"Are you sure you want to exit the application?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Exit the activity
										finish();
									}

								}).setNegativeButton("No", null).show();
			}
		} else {
			// Go back to the menu screen
			displayView();
		}

	}

	/**
	 * Replaces the content with the fragment for displayMenuPosition. Title and check state follow
	 * the same position.
	 */
	private void displayView() {

		// Drawer views count as the main fragment, so back presses go through the exit
		// confirmation.
		isMainFragment = true;
		Fragment fragment;
		Bundle bundle = new Bundle();
		fragment = new CentreFragment();

		switch (displayMenuPosition) {
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			bundle.putString("location", menuTitles[1]);
			fragment.setArguments(bundle);
			break;
		case 2:
			bundle.putString("location", menuTitles[2]);
			fragment.setArguments(bundle);
			break;
		case 3:
			bundle.putString("location", menuTitles[3]);
			fragment.setArguments(bundle);
			break;
		case 4:
			bundle.putString("location", menuTitles[4]);
			fragment.setArguments(bundle);
			break;
		case 5:
			bundle.putString("location", menuTitles[5]);
			fragment.setArguments(bundle);
			break;
		case 6:
			bundle.putString("location", menuTitles[6]);
			fragment.setArguments(bundle);
			break;
		case 7:
			bundle.putString("location", menuTitles[7]);
			fragment.setArguments(bundle);
			break;
		case 8:
			bundle.putString("location", menuTitles[8]);
			fragment.setArguments(bundle);
			break;
		case 9:
			bundle.putString("location", menuTitles[9]);
			fragment.setArguments(bundle);
			break;
		case 10:
			bundle.putString("location", menuTitles[10]);
			fragment.setArguments(bundle);
			break;
		case 11:
			bundle.putString("location", menuTitles[11]);
			fragment.setArguments(bundle);
			break;
		case 12:
			bundle.putString("location", menuTitles[12]);
			fragment.setArguments(bundle);
			break;
		case 13:
			bundle.putString("location", menuTitles[13]);
			fragment.setArguments(bundle);
			break;
		default:
			break;
		}

		// Position 14 is the footer view, which has no fragment
		if (displayMenuPosition != 14) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.framecontainer, fragment).commit();

			drawerListView.setItemChecked(displayMenuPosition, true);
			drawerListView.setSelection(displayMenuPosition);
			// This goes through setTitle so the stored title also follows the selection.
			setTitle(menuTitles[displayMenuPosition]);
			drawerLayout.closeDrawer(drawerListView);
		}
	}

	/**
	 * Shows a name or category search for one centre. Clearing isMainFragment makes back return to
	 * the drawer view.
	 */
	public void showSearchFragments(boolean isNameSearchFragment, String location, String centre)
	{
		isMainFragment = false;
		
		Bundle bundle = new Bundle();
		bundle.putString("location", location);
		bundle.putString("centre", centre);
		
		Fragment fragment;
		if (isNameSearchFragment) {
			fragment = new ShopNameSearchFragment();
		} else {
			fragment = new ShopCategorySearchFragment(); 
		}
		
		fragment.setArguments(bundle);
		
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.framecontainer, fragment).commit();
		
		// A search is not a drawer entry, so -1 clears the highlighted item.
		drawerListView.setItemChecked(-1, true);
		drawerListView.setSelection(-1);
	}
}
