/*
 * Supplies spinner rows from a list of ShopsDB records, showing only each record's category text.
 * The list is held by reference, so getCount and getView read whatever it contains at the moment
 * they are called.
 */
package bm.app.sgshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bm.app.sgshops.R;
import bm.app.sgshops.model.ShopsDB;

import java.util.ArrayList;

public class CategorySpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ShopsDB> mList;

    public CategorySpinnerAdapter(Context context, ArrayList<ShopsDB> list) {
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
        TextView txtCategory;

        // A recycled view is cast back to TextView because spinner_item's root is itself the
        // TextView; inflating with attachToRoot false lets the spinner add the view itself.
        if (convertView == null) {
            txtCategory = (TextView) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.spinner_item, parent, false);
        } else {
            txtCategory = (TextView) convertView;
        }

        txtCategory.setText(mList.get(position).getCategory());

        return txtCategory;
    }
}
