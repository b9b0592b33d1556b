/*
 * Stand-in for the 4399 operate SDK's configuration (the SDK is not served): the Builder takes the
 * settings the game gives; build() hands the config, of which the stand-in keeps only the game's
 * name, to the recharge centre.
 */
package cn.m4399.operate;

import android.app.Activity;

public class OperateCenterConfig {
	String gameName;

	public static class Builder {
		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Activity activity) {
		}

		public Builder setDebugEnabled(boolean enabled) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			return this;
		}

		public Builder setGameKey(String gameKey) {
			return this;
		}

		public Builder setGameName(String gameName) {
			config.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			SingleOperateCenter.getInstance().config = config;
			return config;
		}
	}
}
