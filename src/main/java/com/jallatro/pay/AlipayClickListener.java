/*
 * Sends the choose dialog's payType, price, orderId and callback to
 * PaymentManager.instance.payDefault, then closes the dialog; the manager singleton must already
 * exist.
 */
package com.jallatro.pay;

import android.view.View;

/**点击支付宝后执行方法
 *
 */
final class AlipayClickListener implements View.OnClickListener {
	final PayChooseDialog dialog;

	AlipayClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		PaymentManager.instance.payDefault(dialog.payType,dialog.price,dialog.orderId,dialog.callback);
		dialog.dismiss();
	}
}
