/*
 * Tests showPaySDK's recharge through the 4399 centre, which answers unpaid unless
 * answerPaidForTest(true) is called. It covers the Unity reply for paid and unpaid, the two-second
 * repeat guard, refusals for an empty user or no network, a request missing keys, and price
 * parsing.
 */
package com.jallatro.duomaomao.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.m4399.operate.SingleOperateCenter;

import com.jallatro.pay.util.ResourceUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends GameTestBase {

	private static String request(String userId) {
		// Request JSON with every key the tests expect, including one whose name is empty.
		return "{\"popupText\":\"买\",\"time\":\"1\",\"product_name\":\"金币\",\"price\":\"600\","
				+ "\"product_id\":\"p6\",\"UserID\":\"" + userId + "\",\"\":\"k\"}";
	}

	@Test
	public void rechargeAsksThe4399CentreAndTellsTheGameItWasNotPaid() {
		activity.showPaySDK("Shop", "OnPay", request("u1"));

		String recharge = log("m4399").get(1);
		// 600 fen goes to the centre as 6 yuan, with a 32-character lowercase hex order id.
		assertTrue(recharge, recharge.matches("recharge 6 yuan, 金币, [0-9a-f]{32}"));
		assertEquals(Arrays.asList("Shop.OnPay(1|faild)"), log("Unity"));
	}

	@Test
	public void paidRechargeTellsTheGameSuccess() {
		SingleOperateCenter.answerPaidForTest(true);
		activity.showPaySDK("Shop", "OnPay", request("u1"));
		assertEquals(Arrays.asList("Shop.OnPay(0|success)"), log("Unity"));
	}

	@Test
	public void secondCallWithinTwoSecondsFailsAtOnce() {
		activity.showPaySDK("Shop", "OnPay", request("u1"));
		// The repeat fails at once through its own method name and starts no second recharge.
		activity.showPaySDK("Shop", "Again", request("u1"));
		assertEquals(1, log("m4399").stream().filter(m -> m.startsWith("recharge")).count());
		assertEquals("Shop.Again(1|faild)", log("Unity").get(1));
	}

	@Test
	public void emptyUserIsRefusedWithAToast() {
		activity.showPaySDK("Shop", "OnPay", request(""));
		// Only the startup init is logged, so no recharge was requested.
		assertEquals(Arrays.asList("init 捉迷藏大作战"), log("m4399"));
		assertEquals(Arrays.asList("Shop.OnPay(1|faild)"), log("Unity"));
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void offlineFailsWithAToast() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the device counts as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.showPaySDK("Shop", "OnPay", request("u1"));
		assertEquals(Arrays.asList("init 捉迷藏大作战"), log("m4399"));
		assertEquals(Arrays.asList("Shop.OnPay(1|faild)"), log("Unity"));
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void requestMissingAKeySendsNothing() {
		activity.showPaySDK("Shop", "OnPay", "{\"popupText\":\"买\",\"price\":\"600\"}");
		// Without the other keys, not even a failure is sent to the game.
		assertEquals(Collections.emptyList(), log("Unity"));
	}

	@Test
	public void priceIsWholeFenOrZero() {
		assertEquals(600, ResourceUtil.parsePrice("600"));
		// Fractions are truncated, and text that is not a number becomes 0.
		assertEquals(650, ResourceUtil.parsePrice("650.9"));
		assertEquals(0, ResourceUtil.parsePrice("六元"));
	}
}
