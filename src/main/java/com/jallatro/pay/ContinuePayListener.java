package com.jallatro.pay;

import android.content.DialogInterface;

/**点击继续支付监听对象
 *
 */
final class ContinuePayListener implements DialogInterface.OnClickListener {
	final PayChooseDialog dialog;

	ContinuePayListener(PayChooseDialog paramPayDialog) {
		this.dialog = paramPayDialog;
	}

	/**
	 * Closes only the prompt; the pay dialog stays open for another choice.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
