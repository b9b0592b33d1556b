/*
 * Tests the pay dialog opened by showPaySDK_check: its layout by orientation, the product text,
 * the limit-price display, the close confirmation, and how the Alipay and Weixin buttons fill
 * PaymentManager's orders. It also covers the one-second repeat guard and the code returned when
 * order slots are missing. Unity results are read from the "Unity" log as
 * object.method(code|text).
 */
package com.jallatro.duomaomao.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.pay.PayOrder;
import com.jallatro.pay.PaymentManager;
import com.jallatro.pay.util.PayConfig;
import com.jallatro.pay.util.ResourceUtil;
import com.jallatro.pay.util.update.UpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PayDialogTest extends GameTestBase {

	private Dialog openDialog(String name) {
		// The arguments as the assertions use them: 600 is the price in fen and becomes payType,
		// "item6" becomes orderId, then come the product name and the Unity object and method that
		// receive the result.
		activity.showPaySDK_check(600, "item6", "no1", name, "Shop", "OnPay");
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static int buttonsOrientation(Dialog dialog) {
		// The buttons' parent row is vertical in portrait and horizontal in landscape.
		return ((LinearLayout) dialog.findViewById(R.id.weixin_button).getParent()).getOrientation();
	}

	@Test
	public void dialogShowsProductAndTheWeixinAndAlipayChannels() {
		Dialog dialog = openDialog("金币");
		assertTrue(dialog.isShowing());
		assertEquals(LinearLayout.VERTICAL, buttonsOrientation(dialog));
		assertEquals("商品名称：金币", text(dialog, R.id.productN));
		// 600 fen is shown as 6.0 yuan.
		assertEquals("商品金额：6.0 元", text(dialog, R.id.productP));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.weixin_button).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.alipay_button).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.sms_button).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.sms_line).getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeOpensTheRowLayout() {
		assertEquals(LinearLayout.HORIZONTAL, buttonsOrientation(openDialog("金币")));
	}

	@Test
	public void limitPriceShowsInRedAndAnEmptyNameBecomesDaoju() {
		PayConfig.instance = new PayConfig();
		// A limit of "100" fen shows as 1.0 yuan beside the original 6.0, and an empty product
		// name is shown as 道具.
		PayConfig.instance.limitPrice = "100";
		Dialog dialog = openDialog("");
		assertEquals("商品名称：道具", text(dialog, R.id.productN));
		assertEquals("商品金额：限价1.0 元(原价6.0元)", text(dialog, R.id.productP));
		assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.productP)).getCurrentTextColor());
	}

	@Test
	public void closeAsksThenContinueKeepsThePayDialogAndQuitFails() {
		Dialog dialog = openDialog("金币");
		// Close opens a confirm dialog: its positive button keeps the payment going and sends
		// nothing, while its negative button closes the pay dialog and sends "1|faild".
		dialog.findViewById(R.id.xo_buy_close).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertTrue(dialog.isShowing());
		assertEquals(Arrays.asList(), log("Unity"));

		dialog.findViewById(R.id.xo_buy_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("Shop.OnPay(1|faild)"), log("Unity"));
	}

	@Test
	public void alipayFillsTheOrderAndShowsProgress() {
		// The base resets the signature, so it starts null; after an Alipay click, signatureHash
		// is filled and becomes the signature.
		assertNull(PaymentManager.getSignature());
		Dialog dialog = openDialog("金币");
		dialog.findViewById(R.id.alipay_button).performClick();

		PayOrder order = PaymentManager.instance.order;
		assertEquals(600, order.payType);
		assertEquals("item6", order.orderId);
		assertEquals(ResourceUtil.getDeviceInfo(activity), order.deviceInfo);
		assertEquals(PaymentManager.deviceId, order.deviceId);
		// The pay dialog closes, and a showing ProgressDialog takes its place.
		assertFalse(dialog.isShowing());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		assertFalse(PaymentManager.signatureHash.isEmpty());
		assertEquals(PaymentManager.signatureHash, PaymentManager.getSignature());
	}

	@Test
	public void weixinFillsTheWeixinOrder() {
		// With channel state 0, the Weixin button fills only weixinOrder.
		openDialog("金币").findViewById(R.id.weixin_button).performClick();
		assertEquals("item6", PaymentManager.weixinOrder.orderId);
		assertEquals(600, PaymentManager.weixinOrder.payType);
		assertNull(PaymentManager.swiftOrder.orderId);
	}

	@Test
	public void weixinInStateThreeFillsTheSwiftOrder() {
		// State 3 sends the same button to swiftOrder instead.
		UpdateManager.state = 3;
		openDialog("金币").findViewById(R.id.weixin_button).performClick();
		assertEquals("item6", PaymentManager.swiftOrder.orderId);
		assertNull(PaymentManager.weixinOrder.orderId);
	}

	@Test
	public void secondPayWithinOneSecondFails() {
		openDialog("金币").findViewById(R.id.alipay_button).performClick();
		// A second pay within one second leaves weixinOrder empty and reports failure to Unity;
		// calling payDefault directly in that window reports code 3.
		openDialog("金币").findViewById(R.id.weixin_button).performClick();
		assertNull(PaymentManager.weixinOrder.orderId);
		assertEquals(Arrays.asList("Shop.OnPay(1|faild)"), log("Unity"));

		List<Integer> codes = new ArrayList<>();
		PaymentManager.instance.payDefault(600, 600, "item6", (type, code, msg, id, info) -> codes.add(code));
		assertEquals(Arrays.asList(3), codes);
	}

	@Test
	public void payWithoutAnOrderObjectGetsCodeTwo() {
		PaymentManager.setSignature("known");
		PaymentManager.instance.order = null;
		PaymentManager.weixinOrder = null;
		PaymentManager.swiftOrder = null;
		List<Integer> codes = new ArrayList<>();
		// The callbacks have run by the time of the assertion, so each pay method reports
		// synchronously; with every order slot null and a signature set, all three report code 2.
		PaymentManager.instance.payDefault(600, 600, "o1", (type, code, msg, id, info) -> codes.add(code));
		PaymentManager.instance.payWeixin(600, 600, "o1", (type, code, msg, id, info) -> codes.add(code));
		PaymentManager.instance.paySwift(600, 600, "o1", (type, code, msg, id, info) -> codes.add(code));
		assertEquals(Arrays.asList(2, 2, 2), codes);
	}
}
