package com.dalrerio.util;

import com.dalrerio.eaglelauncher.R;

/**
 * Icons of the Wi-Fi signal.
 */
public class NotifUtil {
	private static final int[] SIGNAL_ICONS = { R.drawable.wifi_signal_0, R.drawable.wifi_signal_1,
			R.drawable.wifi_signal_2, R.drawable.wifi_signal_3 };

	/**
	 * The icon of a signal level from 0 to 4, spread over the four icons: 0 and 1 give the
	 * weakest, 4 the strongest. The launcher has one set of signal icons, whatever the style.
	 */
	public static int getIconfromSignal(int level, int style) {
		return SIGNAL_ICONS[level * (SIGNAL_ICONS.length - 1) / 4];
	}
}
