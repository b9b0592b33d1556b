package com.jallatro.pay;

import android.view.View;

/**点击关闭显示的点击事件
 *
 */
final class CloseClickListener implements View.OnClickListener {
	final PayChooseDialog dialog;

	CloseClickListener(PayChooseDialog paramPayDialog) {
		this.dialog = paramPayDialog;
	}

	/**
	 * Asks for confirmation instead of closing the pay dialog directly.
	 */
	public final void onClick(View paramView) {
		dialog.showUnfinishedDialog();
	}
}
