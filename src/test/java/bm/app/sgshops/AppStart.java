/*
 * Runs MainActivity under Robolectric through Screens.start, then prints the action bar title,
 * every shown text under the content frame and each drawer entry's title. It then draws the whole
 * window into a bitmap and writes it as a PNG.
 */
package bm.app.sgshops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bm.app.sgshops.model.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, by launching MainActivity from the manifest, with
 * Robolectric as the host. Not part of the test run: see README.md for the command. It prints
 * what the screen shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		MainActivity activity = Screens.start();

		System.out.println("Title: " + activity.getActionBar().getTitle());
		printTexts(activity.findViewById(R.id.framecontainer));
		ListView drawerList = (ListView) activity.findViewById(R.id.drawerList);
		for (int i = 0; i < drawerList.getAdapter().getCount(); i++) {
			Object item = drawerList.getAdapter().getItem(i);
			// Items that are not DrawerMenu are skipped, such as the footer, which the list also
			// counts.
			if (item instanceof DrawerMenu) {
				System.out.println("Drawer entry " + i + ": " + ((DrawerMenu) item).getTitle());
			}
		}

		// The size comes from the layout pass that setup already ran. A zero width or height would
		// make createBitmap throw.
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// The quality of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/main-screen.png");
	}

	/**
	 * Walks the view tree depth first and prints only TextViews, including subclasses such as
	 * buttons. isShown also drops text whose parent group is hidden.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("Shows: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
