/*
 * Stand-in for the TalkingData ad-tracking SDK (analytics, not rebuilt): logs the init call under
 * the tag "TalkingData".
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
	public static void init(Context context, String appId, String channelId) {
		Log.i("TalkingData", "init " + appId + " " + channelId);
	}
}
