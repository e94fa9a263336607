package com.dalrerio.eaglelauncher.entity;

import android.net.wifi.ScanResult;

import com.dalrerio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One network of a Wi-Fi scan. Two rows are equal when they name the same network, whatever
 * their signal level, so a new scan can be merged into a shown list. An open network has empty
 * capabilities.
 */
public class WFScanResult implements java.io.Serializable {
	public String SSID;
	public String BSSID;
	public String capabilities;
	public int level;

	public static List<WFScanResult> fromScanResultArray(List<ScanResult> results) {
		List<WFScanResult> list = new ArrayList<WFScanResult>();
		if (results == null) {
			return list;
		}
		for (ScanResult result : results) {
			WFScanResult row = new WFScanResult();
			row.SSID = result.SSID;
			row.BSSID = result.BSSID;
			row.capabilities = StringUtil.getCapabilitiesString(result.capabilities).equals("OPEN") ? ""
					: result.capabilities;
			row.level = result.level;
			list.add(row);
		}
		return list;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WFScanResult)) {
			return false;
		}
		WFScanResult other = (WFScanResult) o;
		return same(SSID, other.SSID) && same(BSSID, other.BSSID) && same(capabilities, other.capabilities);
	}

	@Override
	public int hashCode() {
		return (SSID == null ? 0 : SSID.hashCode()) * 31 + (BSSID == null ? 0 : BSSID.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
