/*
 * Holds the pay channel in the static state field; each construction records itself as the current
 * instance.
 */
package com.jallatro.pay.util.update;

import android.app.Activity;

/**计费渠道状态：2 走微信，3 走迅付，0 未设置
 *
 */
public final class UpdateManager {
	public static UpdateManager instance;
	public static int state;

	public UpdateManager(Activity activity) {
		instance = this;
	}
}
