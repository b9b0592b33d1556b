/*
 * Handles the weixin button by choosing a route from UpdateManager.state. State 2 calls payWeixin
 * with the dialog's callback, and state 3 calls paySwift with the static PaymentManager.callback.
 * Any other state, or a null UpdateManager.instance, falls back to payWeixin. Each path closes the
 * choose dialog after the request.
 */
package com.jallatro.pay;

import android.view.View;

import com.jallatro.pay.util.update.UpdateManager;

/**点击微信后执行方法
 *
 */
final class WeixinClickListener implements View.OnClickListener {
	final PayChooseDialog dialog;

	WeixinClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if(UpdateManager.instance != null){
			if(UpdateManager.state == 2){
				PaymentManager.instance.payWeixin( dialog.payType, dialog.price, dialog.orderId , dialog.callback);
				dialog.dismiss();
				return;
			}
		}
		if(UpdateManager.instance != null){
			if(UpdateManager.state == 3){
				PaymentManager.instance.paySwift( dialog.payType, dialog.price, dialog.orderId, PaymentManager.callback);
				dialog.dismiss();
				return;
			}
		}
		PaymentManager.instance.payWeixin( dialog.payType, dialog.price, dialog.orderId , dialog.callback);
		dialog.dismiss();

	}
}
