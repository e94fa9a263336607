/*
 * Shows the wired interface's IP, mask, gateway and first DNS from eth0 DHCP system properties,
 * each defaulting to empty text, plus the MAC from NetWorkUtil. Values are read once in onCreate
 * and not refreshed.
 */
package com.dalrerio.eaglelauncher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemProperties;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.util.NetWorkUtil;

public class ActivityWiredUi extends Activity {
private TextView ip ,mask, gateway_n, dns, mac;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wired_ui);
		ip = (TextView) findViewById(R.id.ip);
		ip.setText(SystemProperties.get("dhcp.eth0.ipaddress",""));
		mask = (TextView) findViewById(R.id.mask);
		mask.setText(SystemProperties.get("dhcp.eth0.mask",""));
		gateway_n = (TextView) findViewById(R.id.gateway);
		gateway_n.setText(SystemProperties.get("dhcp.eth0.gateway",""));
		dns = (TextView) findViewById(R.id.dns);
		dns.setText(SystemProperties.get("dhcp.eth0.dns1",""));
		mac = (TextView) findViewById(R.id.mac);
		// Uses the same MAC helper as the Wi-Fi screen, which takes no interface argument.
		String my_mac = NetWorkUtil.getNetWorkMacAddress();
		mac.setText(my_mac);
	}

}
