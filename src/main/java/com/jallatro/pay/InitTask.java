/*
 * Runnable that the first PaymentManager.getInstance call posts to a Handler, holding that
 * manager.
 */
package com.jallatro.pay;

/**初始化任务
 *
 */
final class InitTask implements Runnable {
	final PaymentManager manager;

	InitTask(PaymentManager manager) {
		this.manager = manager;
	}

	public final void run() {
	}
}
