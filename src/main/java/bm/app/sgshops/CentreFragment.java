/*
 * Lists the shopping centres of one location: the location argument is looked up through
 * DBHandler, and each returned row becomes a ShoppingCentre in the list's adapter.
 */
package bm.app.sgshops;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bm.app.sgshops.adapter.ShoppingCentreAdapter;
import bm.app.sgshops.dbhandler.DBHandler;
import bm.app.sgshops.model.CentreFloor;
import bm.app.sgshops.model.ShoppingCentre;

import java.util.ArrayList;

public class CentreFragment extends Fragment {
	private ListView listview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_centre, container,
				false);
		listview = (ListView) rootView.findViewById(R.id.listview);
		
		// With no arguments no adapter is set and the list stays empty.
		if (getArguments() != null) {
			String location = getArguments().getString("location");
			listDataBind(location);
		}

		return rootView;
	}
	
	private void listDataBind(String location) {

		TypedArray pic = getActivity().getResources().obtainTypedArray(R.array.shopping_centre_pic);
		
		ArrayList<ShoppingCentre> listData = new ArrayList<ShoppingCentre>();
		
		DBHandler dbHandler = new DBHandler(getActivity());
		
		ArrayList<CentreFloor> resultList = dbHandler.getShoppingCenterByLocation(location);
		
		// An empty result still yields an adapter, just one with no rows.
		if (resultList.size() > 0) {
			for (CentreFloor centreFloor : resultList) {
				// Every row uses the array's first picture; getResourceId gives -1 if that entry
				// is not a resource.
				listData.add(new ShoppingCentre(pic.getResourceId(0, -1), centreFloor.getLocation(), centreFloor.getShoppingCentre()));
			}	
		}
		// Recycled after the loop, once each id has been read out as an int.
		pic.recycle();
		
		ShoppingCentreAdapter shoppingCentreAdapter = new ShoppingCentreAdapter(getActivity(), listData);
		listview.setAdapter(shoppingCentreAdapter);
	}
}
