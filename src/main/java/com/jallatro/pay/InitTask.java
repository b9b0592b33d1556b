package com.jallatro.pay;

/**初始化任务
 *
 */
final class InitTask implements Runnable {
	final PaymentManager manager;

	InitTask(PaymentManager paramPaymentManager) {
		this.manager = paramPaymentManager;
	}

	/**
	 * Posted once from getInstance; the body is empty.
	 */
	public final void run() {
	}
}
