/*
 * Binds ShopsDB search results to list rows showing name, centre location, telephone and category,
 * and wires two actions on each row. Tapping the location parses a floor and shop number out of
 * the centre-location text and opens MapviewActivity with them, along with the record's location
 * and shopping centre. The call button is hidden when there is no number; otherwise it dials
 * directly, or first offers a choice dialog when several numbers are separated by "/". Both
 * actions vibrate briefly and start activities through mContext.
 */
package bm.app.sgshops.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import bm.app.sgshops.MapviewActivity;
import bm.app.sgshops.R;
import bm.app.sgshops.model.ShopsDB;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ShopsDB> mList;

    /**
     * Leaves mContext and mList null, and every other method dereferences them.
     */
    public SearchResultAdapter() {
    }

    public SearchResultAdapter(Context context, ArrayList<ShopsDB> list) {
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
        // A recycled row already holds the inflated layout, so only the lookups and bindings below
        // run again for the new position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.search_result_list_item, null);
        }

        TextView txtShopName = (TextView) convertView.findViewById(R.id.txtShopName);
        TextView txtShopLocation = (TextView) convertView.findViewById(R.id.txtShopLocation);
        TextView txtShopTelephone = (TextView) convertView.findViewById(R.id.txtShopTelephone);
        TextView txtShopCategory = (TextView) convertView.findViewById(R.id.txtShopCategory);
        Button butCall = (Button) convertView.findViewById(R.id.butCall);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

        butCall.setTypeface(typeface);

        txtShopName.setText(mList.get(position).getShopName());
        txtShopLocation.setText(mList.get(position).getCentreLocation());
        txtShopTelephone.setText(mList.get(position).getTelephone());
        txtShopCategory.setText(mList.get(position).getCategory());

        // The number is read back from the TextView, so the visibility check and both click
        // handlers work on exactly the text shown.
        final String strPhone = txtShopTelephone.getText().toString();
        // Hide the call button if there is no phone number.
        if (strPhone.isEmpty() || strPhone == "") {
            butCall.setVisibility(View.GONE);
        } else {
            butCall.setVisibility(View.VISIBLE);
        }

        // Show maps
        txtShopLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(25);
                String shopLocation = mList.get(position).getCentreLocation();
                // For a value such as "#02-15", substring(1, 3) yields floor "02" and substring(4)
                // yields shop number "15". The text therefore needs at least four characters, and
                // the floor must match the Floor values that MapviewActivity looks up.
                String floor = shopLocation.substring(1, 3);
                String shopNo = shopLocation.substring(4);
                final Intent intent = new Intent(mContext, MapviewActivity.class);
                intent.putExtra("Location", mList.get(position).getLocation());
                intent.putExtra("ShoppingCentre", mList.get(position).getShoppingCentre());
                intent.putExtra("Floor", floor);
                intent.putExtra("ShopNo", shopNo);
                mContext.startActivity(intent);
            }
        });

        // Dial phone number
        butCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splitting on "/" turns "6123 4567 / 6765 4321" into two entries, which opens the
                // dialog. Text without "/" gives one entry, which the else branch dials directly.
                final String[] strPhones = strPhone.split("/");
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(25);

                if (strPhones.length > 1) {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
                    builderSingle.setIcon(R.drawable.icon1);
                    builderSingle.setTitle("Call this shop");

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext,
                            android.R.layout.select_dialog_singlechoice);
                    for (String phone : strPhones) {
                        // Trimming removes the spaces around each "/" before the number is listed
                        // and later dialled.
                        phone = phone.trim();
                        arrayAdapter.add(phone);
                    }

                    builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index of the tapped row in arrayAdapter, so the trimmed
                            // number is dialled. ACTION_CALL places the call without a dialer step
                            // and needs the CALL_PHONE permission.
                            String phone = arrayAdapter.getItem(which);
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + phone));
                            mContext.startActivity(callIntent);
                        }
                    });
                    builderSingle.show();
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + strPhones[0]));
                    mContext.startActivity(callIntent);
                }
            }
        });
        // The same convertView is returned whether it was newly inflated or recycled, with new
        // listeners replacing those from its previous position.
        return convertView;
    }
}
