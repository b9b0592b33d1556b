/*
 * Runnable that paySwift hands to runOnUiThread when no signature is set; running it calls
 * PayEnvironment.refresh.
 */
package com.jallatro.pay;

import com.jallatro.pay.env.PayEnvironment;

/**刷新支付环境
 *
 */
final class EnvRefreshTask implements Runnable {
	final PaymentManager manager;

	EnvRefreshTask(PaymentManager manager) {
		this.manager = manager;
	}

	public final void run() {
		PayEnvironment.refresh();
	}
}
