/*
 * Mutable holder that the pay methods fill with an accepted request's price (in payType), order id
 * and device data.
 */
package com.jallatro.pay;

/**计费请求对象
 * 
 *
 */
public final class PayOrder {
	public int payType;
	public String orderId;
	public String deviceInfo;
	public String deviceId;
}
