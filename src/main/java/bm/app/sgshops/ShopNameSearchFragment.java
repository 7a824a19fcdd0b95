/*
 * Searches shops by name inside one centre. Location and centre come from the fragment arguments,
 * and pressing Enter in the search box hides the keyboard, queries DBHandler with the typed text
 * and puts the matches in the result list. Each search opens and closes its own handler in
 * getShopName.
 */
package bm.app.sgshops;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bm.app.sgshops.adapter.SearchResultAdapter;
import bm.app.sgshops.dbhandler.DBHandler;
import bm.app.sgshops.model.ShopsDB;

import java.util.ArrayList;

public class ShopNameSearchFragment extends Fragment {
	EditText txtSearch;
	private ListView listviewResult;
	private String location, centre;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_shop_name_search, container, false);

		txtSearch = (EditText) rootView.findViewById(R.id.txtSearch);
		TextView txtCentreName = (TextView) rootView.findViewById(R.id.txtCentreName);
		listviewResult = (ListView) rootView.findViewById(R.id.listviewResult);

		// The search box text is drawn with a typeface read from the app's assets.
		Typeface typeface = Typeface.createFromAsset(
				getActivity().getAssets(), "fontawesome-webfont.ttf");
		txtSearch.setTypeface(typeface);

		// If arguments are missing, location and centre stay null and are passed to the query as
		// such.
		if (getArguments() != null) {
			location = getArguments().getString("location");
			centre = getArguments().getString("centre");
			txtCentreName.setText(centre);
		}

		txtSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Perform action on key press

					// Check string if its empty
					boolean isNotEmpty = !txtSearch.getText().toString()
							.isEmpty()
							& !(txtSearch.getText().toString() == "");

					// Blank input only skips the search; the key still falls through to the return
					// below.
					if (isNotEmpty) {
						Activity activity = getActivity();
						InputMethodManager imm = (InputMethodManager) activity
								.getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(txtSearch.getWindowToken(), 0);

						final ArrayList<ShopsDB> resultList = getShopName(location, centre, txtSearch.getText().toString());

						SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), resultList);
						listviewResult.setAdapter(searchResultAdapter);
					}
				}
				// Returning false leaves the Enter key unconsumed, so the EditText still handles
				// it normally.
				return false;
			}
		});

		return rootView;
	}

	/*
	 * Function to get list of shop name based on the search text.
	 */
	private ArrayList<ShopsDB> getShopName(String location,
			String shoppingCentre, String shopName) {
		// A new handler for each search, closed before returning; the list is fetched before the
		// close.
		DBHandler dbhandler = new DBHandler(getActivity());
		ArrayList<ShopsDB> resultList = dbhandler.getShopsDBByName(location,
				shoppingCentre, shopName);

		dbhandler.close();
		return resultList;
	}
}
