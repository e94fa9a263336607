package com.dalrerio.util;

/**
 * Quoting of Wi-Fi SSIDs and keys, and the security of a network.
 */
public class StringUtil {

	public static String addQuotes(String s) {
		return "\"" + s + "\"";
	}

	/**
	 * The string without one pair of surrounding double quotes, if it has them.
	 */
	public static String removeQuotes(String s) {
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
			return s.substring(1, s.length() - 1);
		}
		return s;
	}

	/**
	 * "WEP", "WPA2" or "WPA" for a scan's capabilities naming that cipher, else "OPEN".
	 */
	public static String getCapabilitiesString(String capabilities) {
		if (capabilities.contains("WEP")) {
			return "WEP";
		} else if (capabilities.contains("WPA2")) {
			return "WPA2";
		} else if (capabilities.contains("WPA")) {
			return "WPA";
		}
		return "OPEN";
	}
}
