/*
 * Static helpers over Android services and resources: screen orientation, SIM operator code and
 * carrier, network state, a per-install user id kept in private SharedPreferences, manifest
 * meta-data and price parsing. getSimType and getImsi both read the operator through
 * getSimOperator, which turns a null operator into an empty string.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**资源、设备与网络信息工具
 *
 */
public final class ResourceUtil {

	private static final String PREFS = "jallatro_pay";
	private static final String KEY_UID = "uid";

	/**按名称和类型取本应用的资源id，没有时为0
	 */
	public static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**设备型号和Android版本
	 */
	public static String getDeviceInfo(Context context) {
		return Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	/**SIM卡运营商：1 移动，2 联通，3 电信，0 无卡或其他
	 */
	public static int getSimType(Context context) {
		String operator = getSimOperator(context);
		// Only exact string matches count: "46001" gives 2, while an empty operator, "46010" or a
		// foreign code such as "310260" falls through to 0.
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
				|| operator.equals("46007") || operator.equals("46008")) {
			return 1;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return 2;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return 3;
		}
		return 0;
	}

	/**SIM卡运营商代码（MCC+MNC），没有时为0
	 */
	public static int getImsi(Context context) {
		String operator = getSimOperator(context);
		// The whole operator string is parsed, so "46001" gives 46001; an empty operator gives 0
		// without reaching parseInt.
		return isEmpty(operator) ? 0 : Integer.parseInt(operator);
	}

	private static String getSimOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = manager.getSimOperator();
		return operator == null ? "" : operator;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the result is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isOnline(Context context) {
		return isNetworkAvailable(context);
	}

	/**本次安装的用户id，首次生成后保存在SharedPreferences中
	 */
	public static String getUid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString(KEY_UID, null);
		if (isEmpty(uid)) {
			// A random UUID has 36 characters, and dropping its 4 hyphens leaves the 32 hex
			// characters that callers see.
			uid = UUID.randomUUID().toString().replace("-", "");
			// apply writes to disk in the background but updates the in-memory preferences at
			// once, so a later call in the same process reads this uid back instead of making a
			// new one.
			prefs.edit().putString(KEY_UID, uid).apply();
		}
		return uid;
	}

	/**清单application下的app_id，没有时为空串
	 */
	public static String getAppId(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object appId = metaData == null ? null : metaData.get("app_id");
			// The value is read as an Object because meta-data can hold a number as well as a
			// string.
			return appId == null ? "" : appId.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**价格（分）；小数截为整分，不是数字时为0
	 */
	public static int parsePrice(String price) {
		try {
			// The cast truncates toward zero: "650.9" parses to 650.9 and becomes 650, and " 600 "
			// is trimmed to 600.
			return (int) Double.parseDouble(price.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
