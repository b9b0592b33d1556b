/*
 * Robolectric tests of the game activity built by GameTestBase: its startup wiring, how lifecycle
 * and input events are passed to the UnityPlayer view, clipboard and web-page calls, app and SIM
 * info, user-id handling, and entry points that answer fixed values. Most results are read from
 * messages logged under a tag.
 */
package com.jallatro.duomaomao.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jallatro.pay.PaymentManager;
import com.jallatro.pay.util.ResourceUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameScreenTest extends GameTestBase {

	/**
	 * Startup must leave the UnityPlayer as the content's first child, fill all three order slots
	 * and a device id, and log one init each; the double space in the TalkingData line means an
	 * empty app id before the channel duomaomao_m4399.
	 */
	@Test
	public void gameScreenHostsUnityAndHandsItTheActivityEvents() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertNotNull(PaymentManager.instance.order);
		assertNotNull(PaymentManager.weixinOrder);
		assertNotNull(PaymentManager.swiftOrder);
		assertFalse(PaymentManager.deviceId.isEmpty());
		assertEquals(Arrays.asList("init 捉迷藏大作战"), log("m4399"));
		assertEquals(Arrays.asList("init  duomaomao_m4399"), log("TalkingData"));

		controller.pause().resume().windowFocusChanged(true);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// ORIENTATION_LANDSCAPE is 2, the value expected in the configurationChanged log line
		// below.
		controller.configurationChange(landscape);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		long now = SystemClock.uptimeMillis();
		// The two back-key events plus this touch make up the three injectEvent lines counted
		// below.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		controller.destroy();

		List<String> unity = log("UnityPlayer");
		// The first resume comes from the setup in GameTestBase; the rest follow the calls above
		// in order.
		assertEquals(Arrays.asList("resume", "pause", "resume", "windowFocusChanged true",
				"configurationChanged 2"), unity.subList(0, 5));
		assertEquals(3, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
		assertEquals("quit", unity.get(unity.size() - 1));
		// Index 1 is used because index 0 is the init logged at startup.
		assertEquals("destroy", log("m4399").get(1));
	}

	@Test
	public void copyTextToClipboardPutsTheText() {
		activity.CopyTextToClipboard("邀请码 X1");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("邀请码 X1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void disclaimerJiazhangAndRealNameReachAutothinkOnTheMainThread() {
		activity.Disclaimer();
		activity.Jiazhang();
		activity.RealName();
		// Disclaimer and Jiazhang each open an empty URL, as the trailing space shows; RealName
		// opens the confirm screen.
		assertEquals(Arrays.asList("OpenUrlInView ", "OpenUrlInView ", "EnterComfirmActvity"), log("AUTOTHINK"));
	}

	@Test
	public void appAndPackageInfo() {
		assertEquals("duomaomao_m4399", activity.getAppid(""));
		assertEquals(1, activity.getVserionCode(""));
		assertEquals("1.0", activity.getVserionName(""));
		assertEquals("com.jallatro.duomaomao.m4399", activity.getGamePackageName(""));
		// No operator is set at first, so the result is 0; once the operator is "46001", the same
		// call returns it as a number.
		assertEquals(0, activity.getImsi(""));
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator("46001");
		assertEquals(46001, activity.getImsi(""));
	}

	@Test
	public void simTypeMapsOperatorsToCarriers() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String[] operators = {"", "46000", "46002", "46004", "46007", "46008", "46001", "46006", "46009",
				"46003", "46005", "46011", "46010", "310260"};
		// Each carrier pairs with the operator at the same index, and the operator is passed as
		// the failure message, so a mismatch names its case.
		int[] carriers = {0, 1, 1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 0, 0};
		for (int i = 0; i < operators.length; i++) {
			shadowOf(telephony).setSimOperator(operators[i]);
			assertEquals(operators[i], carriers[i], ResourceUtil.getSimType(activity));
		}
	}

	@Test
	public void userIdIsSetByTheGameOrReplacedByTheKeptUid() {
		UnityPlayerNativeActivity.setUserid("game-7");
		assertEquals("game-7", activity.getUserId(""));

		// After IsHaveIDcard, the game's id is no longer returned; the 32-character id that
		// replaces it must stay the same through the flag getters and in a second activity.
		assertTrue(activity.IsHaveIDcard("x"));
		String uid = activity.getUserId("");
		assertEquals(32, uid.length());
		assertFalse(activity.getIsGameLoginId(""));
		assertFalse(activity.getIsHaveShare(""));
		assertFalse(activity.getIsHaveQq(""));
		assertFalse(activity.getIsHaveAd(""));
		assertEquals(uid, activity.getUserId(""));

		// A fresh activity in the same test shares the app's preferences, so it must read back the
		// same uid.
		UnityPlayerNativeActivity again = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		again.getIsHaveAd("");
		assertEquals(uid, again.getUserId(""));
	}

	@Test
	public void callsKeptAsWrittenAnswerZeroOrEmpty() {
		// For these inputs each call must return 0 or an empty string, and onActivityResult with
		// null data must not throw.
		assertEquals(0, activity.ShowLogin("id", "card"));
		assertEquals(0, activity.levelUp("{\"level\":3}"));
		assertEquals("", activity.Userid("{\"UserID\":\"u1\"}"));
		assertEquals("", activity.Userid("{}"));
		assertEquals(0, activity.onEvent("a", "b", "c", "d"));
		assertEquals(0, activity.onEvent("a", "b", "c", "d", "e"));
		assertEquals(0, activity.onLoginEvent(activity));
		assertEquals(0, activity.onExitEvent());
		activity.onActivityResult(0, 1, null);
	}
}
