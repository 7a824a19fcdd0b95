/*
 * Shows the shops of one centre filtered by category. The categories found for the location and
 * centre arguments fill a spinner, and each spinner choice queries that category's shops into the
 * list below. The handler created in onCreateView is kept by the listener for those later queries.
 */
package bm.app.sgshops;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import bm.app.sgshops.adapter.CategorySpinnerAdapter;
import bm.app.sgshops.adapter.SearchResultAdapter;
import bm.app.sgshops.dbhandler.DBHandler;
import bm.app.sgshops.model.ShopsDB;

import java.util.ArrayList;

public class ShopCategorySearchFragment extends Fragment {
	private ListView listView;
	private Spinner spCategory;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_shop_category_search, container, false);

		TextView txtCentreName = (TextView) rootView.findViewById(R.id.txtCentreName);
		listView = (ListView) rootView.findViewById(R.id.listview);
		spCategory = (Spinner) rootView.findViewById(R.id.spCategory);

		// Without arguments nothing is bound: the spinner has no adapter and the list stays empty.
		if (getArguments() != null) {
			final String location = getArguments().getString("location");
			final String centre = getArguments().getString("centre");
			txtCentreName.setText(centre);
			
			final DBHandler dbhandler = new DBHandler(getActivity());
			final ArrayList<ShopsDB> resultList = dbhandler
					.getCategoryFromShops(location, centre);
			
			dbhandler.close();
			
			CategorySpinnerAdapter spinnerAdapter = new CategorySpinnerAdapter(getActivity(), resultList);
			spCategory.setAdapter(spinnerAdapter);
			spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					// The position indexes resultList, the same list the spinner adapter was built
					// from, so positions and categories line up; a spinner also reports its
					// initial selection, so the first category's shops load without a tap.
					ArrayList<ShopsDB> searchList = dbhandler.getShopsDBByCategory(location, centre, resultList.get(position).getCategory());
					SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getActivity(), searchList);
					listView.setAdapter(searchResultAdapter);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parentView) {
				}

			});
		}

		return rootView;
	}
}
