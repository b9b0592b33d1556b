/*
 * Full-screen dialog that lets the user pick a payment route for one purchase. The constructor
 * works out the shown price from its int argument and PayConfig.instance.limitPrice. onCreate then
 * picks a landscape or portrait layout, shows or hides each route row from its enabled flag, and
 * fills in the name and price. The click listeners read the dialog's price, orderId, payType and
 * callback fields. Closing goes through showUnfinishedDialog, which asks for confirmation before
 * any cancel result is reported.
 */
package com.jallatro.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatro.pay.util.PayConfig;
import com.jallatro.pay.util.ResourceUtil;

/**
 * 选择计费对话框
 * 
 *
 */
final class PayChooseDialog extends Dialog {

	/**
	 * Receives the cancel result from CancelPayListener and is passed on by the alipay and weixin
	 * listeners.
	 */
	PayCallback callback;
	final PaymentManager manager;

	ImageView closeButton;
	ImageView alipayLine;
	ImageView weixinLine;
	ImageView smsLine;
	Context context;
	/**
	 * Set only when a limit price applies; it keeps the price argument in cents so the price line
	 * can show it as the original.
	 */
	int originalPrice;
	String deviceInfo;
	String extraInfo;
	String orderId;
	String productName;
	int payType;
	TextView productNameView;
	TextView productPriceView;
	LinearLayout weixinButton;
	LinearLayout alipayButton;
	LinearLayout smsButton;
	/**
	 * Price in cents used for payment and display: the limit price when one is configured,
	 * otherwise the constructor's int argument.
	 */
	int price;
	boolean smsEnabled;
	boolean weixinEnabled;
	boolean alipayEnabled;
	
	/**
	 * 支付对话框赋值，初始化
	 * @param context 
	 * @param deviceInfo 
	 * @param orderId 订单号
	 * @param productName 商品名称
	 * @param payType 计费点
	 * @param weixinEnabled 是否支持微信计费标识
	 * @param alipayEnabled 是否支持支付宝标识
	 * @param smsEnabled 是否支持短信计费标识
	 * @param callback 计费回调对象
	 * @param extraInfo 订单业务标识
	 */
	public PayChooseDialog(PaymentManager manager, Context context, String deviceInfo, String orderId,
			String productName, int payType, boolean weixinEnabled,
			boolean alipayEnabled, boolean smsEnabled,
			PayCallback callback, String extraInfo) {
		// The dialog style is looked up by name through ResourceUtil, so the host app's resources
		// are expected to define FullScreenDialog_new.
		super(context, ResourceUtil.getIdentifier(context,
				"FullScreenDialog_new", "style"));
		this.manager = manager;
		this.context = context;
		this.weixinEnabled = weixinEnabled;
		this.alipayEnabled = alipayEnabled;
		this.smsEnabled = smsEnabled;
		this.productName = productName;
		// PayConfig.instance is created on demand, so reading limitPrice below does not depend on
		// earlier setup.
		if(PayConfig.instance == null){
			PayConfig.instance = new PayConfig();
		}
		
		// The int argument named payType is the price in cents here. An empty limitPrice keeps it,
		// so 1200 gives price 1200. Otherwise limitPrice wins: with "600", price becomes 600 and
		// originalPrice keeps 1200. A non-numeric limitPrice makes Integer.valueOf throw
		// NumberFormatException out of the constructor.
		if ("".equals(PayConfig.instance.limitPrice)) {
			this.price = payType;
		} else {
			this.originalPrice = payType;
			if(PayConfig.instance == null){
				PayConfig.instance = new PayConfig();
			}
			this.price = Integer.valueOf(PayConfig.instance.limitPrice);
		}
		this.callback = callback;
		this.orderId = orderId;
		this.deviceInfo = deviceInfo;
		this.extraInfo = extraInfo;
	}

	/**
	 * 弹出支付未完成提示信息
	 */
	public final void showUnfinishedDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
		alertDialog.setTitle("提示");
		alertDialog.setMessage("支付未完成，您确定放弃？");
		// Continue keeps the choose dialog open, while quit reports the cancel and closes both
		// dialogs; setCancelable(false) forces one of the two choices.
		alertDialog.setPositiveButton("继续支付", new ContinuePayListener(this));
		alertDialog.setNegativeButton("退出支付", new CancelPayListener(this));
		alertDialog.setCancelable(false);
		alertDialog.create().show();
	}

	/**
	 * 计费对话框初始化 1.判断页面是否隐藏渠道支付
	 * 2.赋值商品名称及价格，id
	 * 3.添加支付监听
	 */
	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏幕显示
		// requestWindowFeature must stay before setContentView, since Android refuses window
		// features once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Title
		Log.v("hc", "ss=" + ResourceUtil.isLandscape(context));
		// Both the _l and _p layouts are expected to define every id looked up below; findViewById
		// returns null for a missing id, and the later setVisibility and setText calls would then
		// throw.
		if (ResourceUtil.isLandscape(context)) {
			setContentView(ResourceUtil.getIdentifier(context,
					"pay_choose_dialog_l", "layout"));
		} else {
			setContentView(ResourceUtil.getIdentifier(context,
					"pay_choose_dialog_p", "layout"));
		}
		this.weixinButton = findViewById(ResourceUtil.getIdentifier(
				context, "weixin_button", "id"));
		this.alipayButton = findViewById(ResourceUtil.getIdentifier(
				this.context, "alipay_button", "id"));
		this.smsButton = findViewById(ResourceUtil.getIdentifier(
				context, "sms_button", "id"));
		this.weixinLine = findViewById(ResourceUtil.getIdentifier(
				this.context, "wx_line", "id"));
		this.alipayLine = findViewById(ResourceUtil.getIdentifier(
				this.context, "ali_line", "id"));
		this.smsLine = findViewById(ResourceUtil.getIdentifier(
				context, "sms_line", "id"));

		// Each route row and its separator line are shown or hidden together, based on the flag
		// passed to the constructor.
		if (!weixinEnabled) {
			this.weixinButton.setVisibility(View.GONE);
			this.weixinLine.setVisibility(View.GONE);
		} else {
			this.weixinButton.setVisibility(View.VISIBLE);
			this.weixinLine.setVisibility(View.VISIBLE);
		}
		if (!alipayEnabled) {
			this.alipayButton.setVisibility(View.GONE);
			this.alipayLine.setVisibility(View.GONE);
		} else {
			this.alipayButton.setVisibility(View.VISIBLE);
			this.alipayLine.setVisibility(View.VISIBLE);
		}
		if (!smsEnabled) {
			this.smsButton.setVisibility(View.GONE);
			this.smsLine.setVisibility(View.GONE);
		} else {
			this.smsButton.setVisibility(View.VISIBLE);
			this.smsLine.setVisibility(View.VISIBLE);
		}
		this.closeButton = findViewById(ResourceUtil
				.getIdentifier(this.context, "xo_buy_close", "id"));
		this.productNameView = findViewById(ResourceUtil
				.getIdentifier(this.context, "productN", "id"));
		this.productPriceView = findViewById(ResourceUtil
				.getIdentifier(this.context, "productP", "id"));
		// Without a product name, the name view keeps whatever text the layout gives it.
		if (!ResourceUtil.isEmpty(this.productName)) {
			this.productNameView.setText("商品名称：" + this.productName);
		}
		// Cents are shown as yuan: price 1200 prints 商品金额：12.0 元. With a limit of 600 and an
		// original of 1200, it prints 商品金额：限价6.0 元(原价12.0元) in red. A price of 0 or less leaves
		// the price view untouched.
		if (this.price > 0) {
			if(PayConfig.instance == null){
				PayConfig.instance = new PayConfig();
			}
			if ("".equals(PayConfig.instance.limitPrice)) {
				this.productPriceView.setText("商品金额："
						+ this.price / 100.0 + " 元");
			} else {
				this.productPriceView.setText("商品金额：限价"
						+ this.price / 100.0 + " 元(原价"
						+ this.originalPrice / 100.0 + "元)");
				this.productPriceView.setTextColor(Color.parseColor("#FF0000"));
			}
		}
		// Only the weixin, alipay and close views get listeners here; the sms row gets none.
		this.weixinButton.setOnClickListener(new WeixinClickListener(this));
		this.alipayButton.setOnClickListener(new AlipayClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
	}
}
