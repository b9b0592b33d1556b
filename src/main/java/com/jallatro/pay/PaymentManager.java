/*
 * Keeps the app's payment state in a lazily created singleton. getInstance sets up the environment
 * and device data once, showPayDialog opens PayChooseDialog on the UI thread, and the dialog's
 * listeners call back into payDefault, payWeixin or paySwift. The three pay methods share one
 * throttle through lastOrderId, lastPrice and lastPayTime, so a request accepted on one route also
 * delays the others. Rejections reach the caller's PayCallback with code 2 when the route's
 * PayOrder is null and code 3 when a request comes too soon.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.jallatro.pay.env.PayEnvironment;
import com.jallatro.pay.util.ResourceUtil;
import com.jallatro.pay.util.SignatureUtil;
import com.jallatro.pay.util.update.UpdateManager;

/**计费请求管理类
 * 
 *
 */
public final class PaymentManager {
	
	/**
	 * payWeixin and paySwift read these static orders and report code 2 while theirs is null.
	 */
	public static PayOrder weixinOrder;// 微信计费对象
	public static PayOrder swiftOrder;// 迅付计费对象
	/**
	 * Set by showPayDialog; WeixinClickListener uses it for the paySwift route.
	 */
	public static PayCallback callback;// 计费回调对象
	/**
	 * Created on the first getInstance call; the alipay and weixin listeners call through it.
	 */
	public static PaymentManager instance;// 单例对象
	public static String deviceId;// 设备信息

	private static boolean isWeixinBackLight = false;
	private static boolean isSwiftBackLight = false;
	private static boolean inNumBackLight = false;

	private static boolean isWxInit = false;
	private static boolean isSwInit = false;
	private static boolean isSfInit = false;
	private static boolean isSdkLog = true;
	public static String signatureHash = "";// 签名

	private static String signature = null;
	public static String channel = null;// 当前计费渠道

	private static final byte[] keyBytes = "KEY_PLACEHOLDER".getBytes();

	public static int weixinCode = -1;
	public static int alipayCode = -1;
	public static int smsCode = -1;
	public static int swiftCode = -1;
	public static int initStateWeixin = -1;
	public static int initStateSwift = -1;
	public static int sdkVersionCode = -1;
	public static int resultCode = -1;
	public static int retCode = -1;
	public static int statusW = -1;
	public static int statusX = -1;
	public static int statusY = -1;

	public static int maxRetry = 9;

	public Activity activity;
	/**
	 * Order used by payDefault, which reports code 2 while this is null.
	 */
	public PayOrder order;
	public ProgressDialog progressDialog;
	String proName;
	int simType = 0;// 运营商
	boolean isOnline = true;

	private PaymentManager() {
	}

	public static PaymentManager getInstance(Activity activity) {

		// Only the first call builds the instance. Later calls return it and ignore their activity
		// argument, so the first activity is the one used for dialogs and device info.
		if (instance == null) {
			System.out.println("XOPaymentnull instance...version:2.0.4");
			instance = new PaymentManager();
			instance.activity = activity;
			// Any exception in setup is printed and swallowed, so getInstance still returns the
			// instance with whatever setup had finished.
			try {
				
				PayEnvironment.setup(activity);
				// A failure reading device info leaves deviceId null but lets the rest of setup
				// continue.
				try {
					deviceId = ResourceUtil.getDeviceInfo(instance.activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				instance.simType = ResourceUtil.getSimType(instance.activity);
				instance.isOnline = ResourceUtil.isOnline(instance.activity);
				// new Handler() binds to the calling thread's Looper; on a thread without one it
				// throws, and the outer catch then skips the remaining setup.
				new Handler().post(new InitTask(instance));
				if (!isSwInit) {
					initStateWeixin = 0;
				}
				if (!isSwInit) {
					initStateWeixin = 0;
				}
				if (!isSfInit) {
					initStateSwift = 0;
				}
				new UpdateManager(activity);

				// Hashes the APK file found at getPackageResourcePath; the value stays empty if
				// setup failed before this line.
				signatureHash = SignatureUtil.computeSignatureHash(activity
						.getPackageResourcePath());
			} catch (Exception e) {
				System.out.println("XOPaymentconfig init error");
				e.printStackTrace();
			}
		}
		return instance;
	}

	public static String getSignature() {
		return signature;
	}

	public static void setSignature(String signature) {
		PaymentManager.signature = signature;
	}
	
	/**按当前渠道取对应的计费对象
	 * 
	 */
	public static void resetOrderState() {
		if ((weixinOrder != null) && ("weixin".equals(channel))) {
			PayOrder currentOrder = weixinOrder;
		} else if ((swiftOrder != null) && ("swift".equals(channel))) {
			PayOrder currentOrder = swiftOrder;
		}
	}

	/**
	 * Throttle state shared by payDefault, payWeixin and paySwift; it changes only when a request
	 * passes every check.
	 */
	private long lastPayTime = 0;//上次的支付系统时间
	/**
	 * minIntervalMs applies to a repeat of the last order id and price, and maxIntervalMs to any
	 * other request. Both are 1000 ms, and the matching text fields name the interval in the
	 * rejection message.
	 */
	private long minIntervalMs = 1000;//默认最小间隔为1s
	private String intervalText = "1秒";//避免重复支付
	private String lastOrderId = "";
	private int lastPrice = 0;
	private long maxIntervalMs = 1000;
	private String intervalTextMax = "1秒";//避免重复支付
	
	/**支付宝按钮对应的计费请求
	 * @param typeCode 计费点编号
	 * @param originPrice 计费金额（分）
	 * @param orderId 订单号
	 * @param callback 计费回调对象
	 */
	public final void payDefault(int typeCode, int originPrice, String orderId,
			PayCallback callback) {
		// With no signature set, the environment is refreshed first. runOnUiThread runs the task
		// at once when called on the UI thread, as from the dialog's click listeners, and
		// otherwise queues it.
		if (signature == null) {
			try {
				this.activity.runOnUiThread(new EnvInitTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long curTime = System.currentTimeMillis();
		// Example: after a request accepted at 10,000 ms, the same order id and price at 10,600 ms
		// fails with code 3 and 计费失败,时间间隔小于1秒！. At 11,000 ms the gap equals 1000, which is not
		// less, so it passes. lastPayTime starts at 0, so the first request clears the interval
		// check.
		if (order == null) {
			// The callback must be non-null, since every rejection is reported through it.
			callback.payResult(typeCode, 2, "计费对象获取失败！",
					System.currentTimeMillis() + "", "null");
			return;
		} else if ((lastOrderId.equals(orderId))
				&& (lastPrice == originPrice)) {
			if ((curTime - lastPayTime < minIntervalMs)) {
				callback.payResult(typeCode, 3, "计费失败,时间间隔小于" + intervalText + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		} else {
			if ((curTime - lastPayTime < maxIntervalMs)) {
				callback.payResult(typeCode, 3, "计费失败,时间间隔小于" + intervalTextMax + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		}
		// One ProgressDialog is created lazily and reused by later calls; it is made
		// non-cancelable before it is shown.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
		}
		progressDialog.setTitle("等待");
		progressDialog.setMessage("正在支付...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		String deviceContent = ResourceUtil.getDeviceInfo(activity);

		// Throttle state is recorded only after all checks pass, so rejected attempts do not push
		// back the next allowed time.
		lastOrderId = orderId;
		lastPrice = originPrice;
		lastPayTime = curTime;

		// The accepted price is written into payType, together with the order id and device data.
		order.payType = originPrice;
		order.orderId = orderId;
		order.deviceInfo = deviceContent;
		order.deviceId = deviceId;
	}

	/**华丽的弹出计费选择框
	 * @param typeCode 计费点编号
	 * @param orderId 订单号
	 * @param proName 商品名称
	 * @param depositCode 说明
	 * @param callback 计费回调对象
	 * @param extraInfo 附加信息
	 */
	public final void showPayDialog(int typeCode, String orderId, String proName,
			String depositCode, PayCallback callback, String extraInfo) {
		this.proName = proName;
		// Stored statically so WeixinClickListener can reach it for the paySwift route.
		PaymentManager.callback = callback;
		// A null or empty product name falls back to 道具 for the dialog's name line.
		if (this.proName == null || this.proName.equals("")) {
			this.proName = "道具";
			Log.v("hc", "支付失败！没有获取到产品名称。");
		}
		// 创建划出计费界面
		this.activity.runOnUiThread(new ShowPayDialogTask(this, depositCode, orderId,
				typeCode, callback, extraInfo));
	}

	/**微信计费方式
	 * @param typeCode 计费点编号
	 * @param originPrice 原价（分）
	 * @param orderId 订单号
	 * @param callback 计费回调对象
	 */
	public final void payWeixin(int typeCode, int originPrice, String orderId,
			PayCallback callback) {
		// Same checks and bookkeeping as payDefault, but against the static weixinOrder and with
		// no progress dialog. The throttle fields are shared, so a payDefault call under 1000 ms
		// earlier also blocks this one.
		if (signature == null) {
			try {
				activity.runOnUiThread(new EnvReleaseTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long curTime = System.currentTimeMillis();
		if (weixinOrder == null) {
			callback.payResult(typeCode, 2, "计费对象获取失败！",
					System.currentTimeMillis() + "", "null");
			return;
		} else if ((lastOrderId.equals(orderId))
				&& (lastPrice == originPrice)) {
			if ((curTime - lastPayTime < minIntervalMs)) {
				callback.payResult(typeCode, 3, "计费失败,时间间隔小于" + intervalText + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		} else {
			if ((curTime - lastPayTime < maxIntervalMs)) {
				callback.payResult(typeCode, 3, "计费失败,时间间隔小于" + intervalTextMax + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		}
		String deviceContent = ResourceUtil.getDeviceInfo(activity);

		lastOrderId = orderId;
		lastPrice = originPrice;
		lastPayTime = curTime;

		weixinOrder.payType = originPrice;
		weixinOrder.orderId = orderId;
		weixinOrder.deviceInfo = deviceContent;
		weixinOrder.deviceId = deviceId;
	}

	/**
	 * 调用迅付计费方式
	 * @param typeCode 计费点
	 * @param originPrice 原价（分）
	 * @param orderId 订单号
	 * @param callback 计费回调对象
	 */
	public final void paySwift(int typeCode, int originPrice, String orderId,
			PayCallback callback) {
		// Same flow as payWeixin, using swiftOrder and EnvRefreshTask instead.
		if (signature == null) {
			try {
				this.activity.runOnUiThread(new EnvRefreshTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long curTime = System.currentTimeMillis();
		if (swiftOrder == null) {
			callback.payResult(typeCode, 2, "计费对象获取失败！",
					System.currentTimeMillis() + "", "null");
			return;
		} else if ((this.lastOrderId.equals(orderId))
				&& (this.lastPrice == originPrice)) {
			if ((curTime - this.lastPayTime < this.minIntervalMs)) {
				callback.payResult(typeCode, 3,
						"计费失败,时间间隔小于" + this.intervalText + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		} else {
			if ((curTime - this.lastPayTime < this.maxIntervalMs)) {
				callback.payResult(typeCode, 3,
						"计费失败,时间间隔小于" + this.intervalTextMax + "！",
						System.currentTimeMillis() + "", "null");
				return;
			}
		}
		String deviceContent = ResourceUtil.getDeviceInfo(activity);

		this.lastOrderId = orderId;
		this.lastPrice = originPrice;
		this.lastPayTime = curTime;

		swiftOrder.payType = originPrice;
		swiftOrder.orderId = orderId;
		swiftOrder.deviceInfo = deviceContent;
		swiftOrder.deviceId = deviceId;
	}
}
