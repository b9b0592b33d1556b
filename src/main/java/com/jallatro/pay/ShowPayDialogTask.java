/*
 * Runnable that builds and shows a PayChooseDialog on the thread it runs on, which showPayDialog
 * makes the UI thread. The constructor fixes the route flags to weixin and alipay shown and sms
 * hidden. The dialog is made non-cancelable, so a back press does not close it; it closes through
 * a route button or the close confirmation.
 */
package com.jallatro.pay;

/**划出计费选择对话框
 *
 */
final class ShowPayDialogTask implements Runnable {
	final PaymentManager manager;
	final PayCallback callback;
	final String deviceInfo;
	final String orderId;
	final int payType;
	final boolean showSms ;
	final boolean showWeixin;  

	final boolean showAlipay;  
	final String extraInfo;

	/**
	 * Receives showPayDialog's depositCode as deviceInfo.
	 */
	ShowPayDialogTask(PaymentManager manager, String deviceInfo, String orderId, int payType,
			 PayCallback callback, String extraInfo) {
		this.manager = manager;
		this.deviceInfo = deviceInfo;
		this.orderId = orderId;
		this.payType = payType;
		this.callback = callback;
		this.extraInfo = extraInfo;
		this.showWeixin = true;
		this.showAlipay = true;
		this.showSms = false;
	}

	public final void run() {
		PayChooseDialog dlg = new PayChooseDialog(manager, manager.activity, deviceInfo, orderId,
				manager.proName, payType, showWeixin,showAlipay, showSms, callback, extraInfo);
		dlg.setCancelable(false);
		dlg.show();
	}
}
