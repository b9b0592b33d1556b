package com.jallatro.pay;

/**计费回调接口
 * 
 *
 */
public interface PayCallback {
	/**计费结果接口
	 * @param payType 支付类型
	 * @param resultCode 返回码
	 * @param message 返回结果描述，针对不同返回码不同
	 * @param orderId 订单号
	 * @param deviceInfo 拓展信息
	 */
	public void payResult(int payType, int resultCode,String message,String orderId, String deviceInfo);
}
