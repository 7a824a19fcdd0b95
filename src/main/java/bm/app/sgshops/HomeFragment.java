/*
 * Inflates the home layout as this fragment's view and holds no state. Passing false to inflate
 * lets the fragment system attach the view to container itself.
 */
package bm.app.sgshops;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen at drawer position 0: tells the person to open the menu and pick an area.
 */
public class HomeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
}
