/*
 * Turns a list of DrawerMenu entries into drawer rows, each showing the entry's icon string in the
 * Font Awesome font beside its title. The adapter keeps the caller's list itself, not a copy, and
 * reads it on every call.
 */
package bm.app.sgshops.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bm.app.sgshops.R;
import bm.app.sgshops.model.DrawerMenu;

import java.util.ArrayList;

/**
 * Navigation drawer adapter: one row per entry, its icon glyph in the Font Awesome typeface and
 * its title beside it.
 */
public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DrawerMenu> mList;

    public MenuAdapter(Context context, ArrayList<DrawerMenu> list) {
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
        // Every row reports id 0, so a click handler has to rely on the position, not the id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one. Only a new row is inflated, and with a
        // null root the layout's own root layout_ attributes are dropped.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_list_item, null);
        }

        TextView txtMenuIcon = (TextView) convertView.findViewById(R.id.txtMenuIcon);
        TextView txtMenuTitle = (TextView) convertView.findViewById(R.id.txtMenuTitle);

        // The font is loaded from assets on every call, for new and recycled rows alike, because
        // the adapter keeps no copy of it.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        txtMenuIcon.setTypeface(typeface);

        txtMenuIcon.setText(mList.get(position).getIcon());
        txtMenuTitle.setText(mList.get(position).getTitle());

        return convertView;
    }
}
