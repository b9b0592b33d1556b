/*
 * Handles the close button by opening the confirmation prompt from showUnfinishedDialog instead of
 * closing the choose dialog directly.
 */
package com.jallatro.pay;

import android.view.View;

/**点击关闭显示的点击事件
 *
 */
final class CloseClickListener implements View.OnClickListener {
	final PayChooseDialog dialog;

	CloseClickListener(PayChooseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.showUnfinishedDialog();
	}
}
