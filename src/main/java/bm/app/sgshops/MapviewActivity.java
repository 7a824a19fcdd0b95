/*
 * Reads the shop's place from four intent extras and writes the centre name and the unit as text;
 * floor 02 and shop 22, for example, give "#02-22". It then asks DBHandler for the asset path of
 * that centre floor's map, closing the database right after that one lookup. Last, it decodes the
 * asset into the image view.
 */
package bm.app.sgshops;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import bm.app.sgshops.dbhandler.DBHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the floor map of one centre's floor, from the extras "Location", "ShoppingCentre", "Floor"
 * and "ShopNo" that SearchResultAdapter sends, with the centre and the shop's unit as text. A floor
 * with no map in the database shows the text alone.
 */
public class MapviewActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);

		String location = getIntent().getStringExtra("Location");
		String centre = getIntent().getStringExtra("ShoppingCentre");
		String floor = getIntent().getStringExtra("Floor");
		String shopNo = getIntent().getStringExtra("ShopNo");

		((TextView) findViewById(R.id.txtCentreName)).setText(centre);
		((TextView) findViewById(R.id.txtShopUnit)).setText("#" + floor + "-" + shopNo);

		DBHandler dbHandler = new DBHandler(this);
		String imgPath = dbHandler.getCenterFloorMapImage(location, centre, floor);
		dbHandler.close();

		// An empty path leaves the image view with no drawable, so only the text shows.
		if (!imgPath.isEmpty()) {
			try {
				InputStream inputStream = getAssets().open(imgPath);
				((ImageView) findViewById(R.id.imgFloorMap)).setImageBitmap(BitmapFactory.decodeStream(inputStream));
				inputStream.close();
			} catch (IOException e) {
				// A path with no matching asset is only logged. The screen still shows its text,
				// and the image stays empty.
				Log.d("Floor map", "Missing asset " + imgPath);
			}
		}
	}
}
