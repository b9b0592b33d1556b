/*
 * Positive button of the unfinished-payment prompt; it closes only the prompt, leaving the choose
 * dialog open for another choice.
 */
package com.jallatro.pay;

import android.content.DialogInterface;

/**点击继续支付监听对象
 *
 */
final class ContinuePayListener implements DialogInterface.OnClickListener {
	final PayChooseDialog dialog;

	ContinuePayListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface prompt, int which) {
		prompt.dismiss();
	}
}
