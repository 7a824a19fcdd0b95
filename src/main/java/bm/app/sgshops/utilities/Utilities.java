/*
 * Static helper that reads the phone's device id through TelephonyManager, given any Context.
 */
package bm.app.sgshops.utilities;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Utilities {

	/**
	 * The phone's device id (IMEI), or null where the phone has none or no longer gives it to
	 * apps (Android 10 and later refuse it with a SecurityException).
	 */
	public static String getIMEINo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SecurityException is caught, so any other failure from getDeviceId reaches the
		// caller.
		try {
			return telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
