/*
 * Runnable that payWeixin hands to runOnUiThread when no signature is set; running it also calls
 * PayEnvironment.refresh.
 */
package com.jallatro.pay;

import com.jallatro.pay.env.PayEnvironment;

/**刷新支付环境
 *
 */
final class EnvReleaseTask implements Runnable {
	final PaymentManager manager;

	EnvReleaseTask(PaymentManager manager) {
		this.manager = manager;
	}

	public final void run() {
		PayEnvironment.refresh();
	}
}
