/*
 * Stand-in for the AUTOTHINK web page and real-name SDK (not served): logs each call under the tag
 * "AUTOTHINK" instead of opening the page or the real-name screen.
 */
package com.autothink.comfirm;

import android.app.Activity;
import android.util.Log;

public class AUTOTHINK {
	static final String TAG = "AUTOTHINK";

	public static void OpenUrlInView(Activity activity, String url) {
		Log.i(TAG, "OpenUrlInView " + url);
	}

	public static void EnterComfirmActvity(Activity activity) {
		Log.i(TAG, "EnterComfirmActvity");
	}
}
