/*
 * Follows a name search result into MapviewActivity. Tapping a row's unit text must start that
 * activity, and replaying the intent must show the centre, the unit and the floor 02 map. Native
 * graphics mode decodes real bitmaps so their pixels can be compared.
 */
package bm.app.sgshops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapviewActivityTest {

	@Test
	public void tappingAShopsUnitShowsItsFloorMap() throws Exception {
		MainActivity activity = Screens.start();
		Screens.openSearch(activity, 7, 0, R.id.butNameSearch);
		// "Pop" matches only Popular, at unit 02-22 in ION Orchard, as ShopSearchTest shows.
		Screens.row(ShopSearchTest.searchName(activity, "Pop"), 0).findViewById(R.id.txtShopLocation).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapviewActivity.class.getName(), intent.getComponent().getClassName());

		// Robolectric records the started intent instead of launching it, so the activity is built
		// from that intent here.
		MapviewActivity mapview = Robolectric.buildActivity(MapviewActivity.class, intent).setup().get();
		assertEquals("ION Orchard", ((TextView) mapview.findViewById(R.id.txtCentreName)).getText().toString());
		assertEquals("#02-22", ((TextView) mapview.findViewById(R.id.txtShopUnit)).getText().toString());
		Bitmap shown = ((BitmapDrawable) ((ImageView) mapview.findViewById(R.id.imgFloorMap)).getDrawable()).getBitmap();
		Bitmap floor2 = BitmapFactory.decodeStream(mapview.getAssets().open("map_ion_orchard_02.png"));
		Bitmap floor1 = BitmapFactory.decodeStream(mapview.getAssets().open("map_ion_orchard_01.png"));
		// One corner pixel is compared against both floor maps. That tells floor 02's map from
		// floor 01's, so showing the wrong floor would fail.
		assertEquals(floor2.getPixel(0, 0), shown.getPixel(0, 0));
		assertNotEquals(floor1.getPixel(0, 0), shown.getPixel(0, 0));

		// A floor with no map row shows the text alone.
		intent.putExtra("Floor", "09");
		// The same intent with only Floor changed tests the case of a floor with no map.
		mapview = Robolectric.buildActivity(MapviewActivity.class, intent).setup().get();
		assertEquals("#09-22", ((TextView) mapview.findViewById(R.id.txtShopUnit)).getText().toString());
		assertNull(((ImageView) mapview.findViewById(R.id.imgFloorMap)).getDrawable());
	}
}
