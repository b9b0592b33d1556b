/*
 * Creates any of PaymentManager's three PayOrder slots that is still null and, when signatureHash
 * is non-empty, installs it as the signature. Existing orders are kept, so refresh can be run
 * again once the hash becomes known, and setup ignores its activity.
 */
package com.jallatro.pay.env;

import android.app.Activity;

import com.jallatro.pay.PayOrder;
import com.jallatro.pay.PaymentManager;
import com.jallatro.pay.util.ResourceUtil;

/**支付环境：准备计费对象和签名
 *
 */
public final class PayEnvironment {

	public static void setup(Activity activity) {
		refresh();
	}

	/**补上缺少的计费对象；签名摘要已知后设为签名
	 */
	public static void refresh() {
		if (PaymentManager.instance.order == null) {
			PaymentManager.instance.order = new PayOrder();
		}
		if (PaymentManager.weixinOrder == null) {
			PaymentManager.weixinOrder = new PayOrder();
		}
		if (PaymentManager.swiftOrder == null) {
			PaymentManager.swiftOrder = new PayOrder();
		}
		if (!ResourceUtil.isEmpty(PaymentManager.signatureHash)) {
			PaymentManager.setSignature(PaymentManager.signatureHash);
		}
	}
}
