/*
 * Test steps shared by the suites: start the activity, run the main looper's queued work, tap
 * drawer rows, build list rows and open a centre's search screen. Each step that changes the
 * screen ends by idling the looper, so callers can assert right after it.
 */
package bm.app.sgshops;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Steps through the app as a person would, for the tests. */
final class Screens {

	private Screens() {
	}

	static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}

	static void idle() {
		// Advancing two seconds of looper time also runs delayed tasks, such as fragment
		// transitions, that are due within that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Draws the window frame by frame for a second, as the screen would: the drawer slides only
	 * while it is drawn.
	 */
	static void drawFrames(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// 60 frames of 17 ms each advance 1020 ms, about one second at 60 frames a second.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
			decor.draw(canvas);
		}
	}

	/** Taps drawer entry {@code position}, as a person does once the drawer is open. */
	static void tapDrawerEntry(MainActivity activity, int position) {
		ListView drawerList = (ListView) activity.findViewById(R.id.drawerList);
		// Calls the list's item click listener directly, with a null view and id 0, whether or not
		// the drawer is open.
		drawerList.performItemClick(null, position, 0);
		idle();
	}

	/** The row that {@code list}'s adapter makes for {@code position}. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Opens an area, then taps one of its centre's search buttons. */
	static void openSearch(MainActivity activity, int area, int centre, int button) {
		tapDrawerEntry(activity, area);
		row((ListView) activity.findViewById(R.id.listview), centre).findViewById(button).performClick();
		idle();
	}
}
