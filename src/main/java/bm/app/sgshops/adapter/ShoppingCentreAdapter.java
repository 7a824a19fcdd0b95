/*
 * Lists ShoppingCentre entries, with each row showing the centre's name and two buttons. Both
 * buttons hand the centre's location and name to MainActivity.showSearchFragments: true means
 * search by shop name, false means search by category. The icon text and both buttons use the
 * fontawesome-webfont.ttf typeface loaded from assets.
 */
package bm.app.sgshops.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import bm.app.sgshops.MainActivity;
import bm.app.sgshops.R;
import bm.app.sgshops.model.ShoppingCentre;

import java.util.ArrayList;

public class ShoppingCentreAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ShoppingCentre> mList;

    /**
     * Leaves mContext and mList null, and getCount, getItem and getView all dereference them.
     */
    public ShoppingCentreAdapter() {
    }

    public ShoppingCentreAdapter(Context context, ArrayList<ShoppingCentre> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.shopping_centre_list_item, null);
        }

        // Views are looked up on every call, so a recycled row is rebound to the current position
        // and its listeners are replaced.
        TextView txtIcon = (TextView) convertView.findViewById(R.id.txtIcon);
        TextView lblCentre = (TextView) convertView.findViewById(R.id.lblCentre);
        Button butNameSearch = (Button) convertView.findViewById(R.id.butNameSearch);
        Button butCategorySearch = (Button) convertView.findViewById(R.id.butCategorySearch);

        // createFromAsset loads the font file again for every row that is bound.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        butNameSearch.setTypeface(typeface);
        butCategorySearch.setTypeface(typeface);
        txtIcon.setTypeface(typeface);

        lblCentre.setText(mList.get(position).getShoppingCentre());

        // Search by shop name
        butNameSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be built with a MainActivity as its context;
                // any other context throws ClassCastException on the first tap.
                MainActivity mainActivity = (MainActivity) mContext;
                mainActivity.showSearchFragments(true, mList.get(position).getLocation(), mList.get(position).getShoppingCentre());
            }
        });

        // Search by shop category
        butCategorySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) mContext;
                mainActivity.showSearchFragments(false, mList.get(position).getLocation(), mList.get(position).getShoppingCentre());
            }
        });

        return convertView;
    }
}
