/*
 * Negative button of the unfinished-payment prompt: it reports result code -2 with message 取消支付 to
 * the dialog's callback, then closes the prompt and the choose dialog.
 */
package com.jallatro.pay;

import android.content.DialogInterface;

/**点击取消支付监听对象
 * 
 *
 */
final class CancelPayListener implements DialogInterface.OnClickListener {
	final PayChooseDialog dialog;

	CancelPayListener(PayChooseDialog dialog) {
		this.dialog = dialog;

	}

	public final void onClick(DialogInterface prompt,	int which) {
		dialog.callback.payResult(dialog.payType, -2,"取消支付", "", "xo");
		prompt.dismiss();
		dialog.dismiss();
	}
}
