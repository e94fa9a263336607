/*
 * Shows the current Wi-Fi connection. The SSID comes from WifiManager, the MAC from NetWorkUtil,
 * and the DNS, mask, gateway and IP from system properties, the last three under wlan0 DHCP keys.
 * Everything is read once in onCreate. The button opens ActivityWifiManage and finishes this
 * screen, so Back from the list skips it.
 */
package com.dalrerio.eaglelauncher.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemProperties;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.util.NetWorkUtil;

public class ActivityWifiUi extends Activity {

	private WifiManager wm;
	private TextView wifi_name ,ip, mask, gateway_n, dns, mac;
	private Button scan_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_ui);
		scan_again = (Button) findViewById(R.id.scan_again);
		wifi_name =(TextView) findViewById(R.id.wifi_name);
		ip = (TextView) findViewById(R.id.wifi_ip);
		mask = (TextView) findViewById(R.id.wifi_mask);
		gateway_n = (TextView) findViewById(R.id.wifi_gateway);
		dns = (TextView) findViewById(R.id.wifi_dns);
		wm = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo winfo = wm.getConnectionInfo();
		mac = (TextView) findViewById(R.id.mac);
		String my_mac = NetWorkUtil.getNetWorkMacAddress();
		NetWorkUtil.getLocalIpAddress();
		// getSSID may return the name wrapped in double quotes, and it is shown as returned.
		if(winfo.getSSID() !=null)
			wifi_name.setText(winfo.getSSID());
		mac.setText(my_mac);
		// The one-argument SystemProperties.get returns an empty string for an unset key, leaving
		// the field blank.
		dns.setText(SystemProperties.get("net.dns1"));
		mask.setText(SystemProperties.get("dhcp.wlan0.mask"));
		gateway_n.setText(SystemProperties.get("dhcp.wlan0.gateway"));
		ip.setText(SystemProperties.get("dhcp.wlan0.ipaddress"));
		scan_again.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ActivityWifiUi.this,ActivityWifiManage.class);
				startActivity(i);
				finish();
			}
		});
		
}

}
