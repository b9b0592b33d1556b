/*
 * Stand-in for the 4399 single-game recharge centre (a billing service, not rebuilt). It logs
 * under the tag "m4399" and answers every recharge unpaid through the listener given to init:
 * notifyDeliverGoods(false, order), then onRechargeFinished(false, msg). Only a test's own call
 * to answerPaidForTest(true) makes it answer paid.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
	static final String TAG = "m4399";
	private static SingleOperateCenter instance;
	private static boolean paidForTest;

	OperateCenterConfig config;
	private SingleRechargeListener listener;

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean isSuccess, String msg);

		boolean notifyDeliverGoods(boolean isSuccess, RechargeOrder info);
	}

	public static synchronized SingleOperateCenter getInstance() {
		if (instance == null) {
			instance = new SingleOperateCenter();
		}
		return instance;
	}

	/** For tests only: makes later recharges answer paid (true) or unpaid (false). */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		this.listener = listener;
		Log.i(TAG, "init " + (config == null ? "" : config.gameName));
	}

	public void recharge(Activity activity, String yuan, String productName, String orderId) {
		Log.i(TAG, "recharge " + yuan + " yuan, " + productName + ", " + orderId);
		if (listener == null) {
			return;
		}
		RechargeOrder order = new RechargeOrder();
		listener.notifyDeliverGoods(paidForTest, order);
		listener.onRechargeFinished(paidForTest, paidForTest ? "paid" : "not paid");
	}

	public void destroy() {
		listener = null;
		Log.i(TAG, "destroy");
	}
}
