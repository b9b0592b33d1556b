/*
 * Pay settings shared through the static instance, which stays null until a caller assigns one;
 * prepareOrder passes only when uid, productId and orderId are all non-null and non-empty.
 */
package com.jallatro.pay.util;

import android.content.Context;

/**计费配置
 *
 */
public final class PayConfig {
	public static PayConfig instance;

	/** 限价（分），空串表示不限价 */
	public String limitPrice = "";

	/**下单前检查：用户id、商品id和订单号都不能为空
	 */
	public boolean prepareOrder(Context context, String uid, String productId, String extra,
			String orderId, String outOrderId) {
		return !ResourceUtil.isEmpty(uid) && !ResourceUtil.isEmpty(productId)
				&& !ResourceUtil.isEmpty(orderId);
	}
}
