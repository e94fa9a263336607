/*
 * Lists nearby Wi-Fi networks sorted by signal and joins the one tapped. A saved network is
 * re-enabled at once. An unsaved one opens ActivityPass, and the password it returns is used to
 * build and add a WifiConfiguration. Three broadcast receivers keep the screen current: scan and
 * radio-state changes redraw the list and status text, RSSI changes clear the pending tap once the
 * link's BSSID matches it, and a supplicant error removes the pending network. The fields clicked,
 * pendingNetworkId and localSsid are shared by these paths and decide the tick and spinner on each
 * row. Rows live in one list owned by ScanListAdapter, which refreshArray edits in place rather
 * than replacing.
 */
package com.dalrerio.eaglelauncher.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.entity.WFScanResult;
import com.dalrerio.util.NotifUtil;
import com.dalrerio.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ActivityWifiManage extends Activity
{
  /**
   * Names and markers used by addHiddenFields and getKeyAppropriateConfig; WIFIOFF tags the
   * placeholder row built by clearScanListAdapter.
   */
  private static final String BUGGED = "Proxy";
  protected static final int CLEAR_LIST_ADAPTER = 1;
  private static final String DHCP_CONSTANT = "DHCP";
  /**
   * Nested type and field names of WifiConfiguration, looked up by reflection in addHiddenFields,
   * where any lookup failure is caught.
   */
  private static final String IPASSIGNMENT_CLASS = "android.net.wifi.WifiConfiguration$IpAssignment";
  private static final String IP_ASSIGNMENT = "ipAssignment";
  private static final String NONE_CONSTANT = "NONE";
  private static final String PROXY_CLASS = "android.net.wifi.WifiConfiguration$ProxySettings";
  private static final String PROXY_SETTINGS = "proxySettings";
  protected static final int REFRESH_LIST_ADAPTER = 0;
  private static final String WEP = "WEP";
  private static final String WIFIOFF = "WIFIOFF";
  private static final String WPA = "WPA";
  /**
   * Weak, so the static drawhandler does not keep a destroyed activity reachable; it is reset in
   * onCreate, and the handler skips its work once the referent is gone.
   */
  private static WeakReference<ActivityWifiManage> self;
  /**
   * REFRESH_LIST_ADAPTER refreshes the list from the latest scan; CLEAR_LIST_ADAPTER swaps the
   * list for a single "disabled" row. The no-argument Handler binds to the looper of the thread
   * that first initializes this class.
   */
  private static Handler drawhandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what) {
      case REFRESH_LIST_ADAPTER:
    	if (self.get() !=null)
          self.get().refreshScanListAdapter();
        break;
      case CLEAR_LIST_ADAPTER:
    	if (self.get() !=null)  
          self.get().clearScanListAdapter();
        break;
      }
      
    }
  };

  /**
   * Radio state as last read or requested: set on the first getWifiManager call and by wifiToggle.
   */
  boolean WifiEnable;
  private ScanListAdapter adapter;
  Button button_start_wifi;
  /**
   * Row the user tapped whose connection is pending; cleared when the link matches it, on a
   * supplicant error, or when the password screen returns no password. While non-null, the row
   * with the same SSID shows a spinner.
   */
  private WFScanResult clicked;
  /**
   * SSID of the connected network without quotes; the row whose SSID equals it gets the tick.
   */
  String localSsid;
  WifiInfo localWifiInfo;
  private ListView lv;
  ImageView progress_wifiname;
  BroadcastReceiver rssi_receiver;
  TextView textview_wifi_num;
  WifiManager wm_;
  /**
   * Id from the last add or connect attempt, or -1 when none. It can be a freshly added id or an
   * existing saved id from connectToAP. The supplicant receiver removes that network on an error
   * and resets this to -1.
   */
  int pendingNetworkId = -1;

  AdapterView.OnItemClickListener connectClick = new AdapterView.OnItemClickListener()
  {
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	clicked = adapter.scanresultArray.get(position);
        
		// Tapping the network that is already connected starts no connection.
		if (!clicked.SSID.equals(localSsid)) {
	        // A result of -1 means the password screen was opened, and the real id arrives later
	        // through onActivityResult.
	        pendingNetworkId = connectToAP(ActivityWifiManage.this, adapter.getItem(position).SSID);
      }
    }
  };

  private BroadcastReceiver receiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
      // Every scan-results or state broadcast first redraws the list from the latest scan; only
      // state changes go on to update the texts.
      ActivityWifiManage.this.refreshScanListAdapter();
      String action = intent.getAction();
      if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
        // A missing extra falls back to DISABLING, which shows the "off" texts.
        int wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);
        switch (wifi_state) {
        case WifiManager.WIFI_STATE_DISABLING:
        	ActivityWifiManage.this.textview_wifi_num.setText("无线网络关闭成功");
        	ActivityWifiManage.this.button_start_wifi.setText("打开无线网络");
        	break;
        case WifiManager.WIFI_STATE_DISABLED:
        	ActivityWifiManage.this.textview_wifi_num.setText("无线网络关闭成功");
        	ActivityWifiManage.this.button_start_wifi.setText("打开无线网络");
        	// Posted rather than called, so it runs after this broadcast's redraw and replaces the
        	// rows with a single "disabled" row.
        	drawhandler.sendEmptyMessage(CLEAR_LIST_ADAPTER);
        	break;
        case WifiManager.WIFI_STATE_ENABLING:
        	ActivityWifiManage.this.textview_wifi_num.setText("无线网络正在打开");
        	ActivityWifiManage.this.button_start_wifi.setText("关闭无线网络");
        	// While the radio is turning on, the list stays hidden behind the progress image until
        	// ENABLED swaps them back.
        	ActivityWifiManage.this.lv.setVisibility(View.GONE);
        	ActivityWifiManage.this.progress_wifiname.setVisibility(View.VISIBLE);
        	break;
        case WifiManager.WIFI_STATE_ENABLED:
        	ActivityWifiManage.this.textview_wifi_num.setText("无线网络打开成功");
        	ActivityWifiManage.this.button_start_wifi.setText("关闭无线网络");
        	ActivityWifiManage.this.progress_wifiname.setVisibility(View.GONE);
        	ActivityWifiManage.this.lv.setVisibility(View.VISIBLE);
        	break;
        }
      }
    }
  };

	private BroadcastReceiver supplicant_receiver = new BroadcastReceiver() // 检查wifi连接是否有错误
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an error during an attempt this screen started counts. The network is removed
			// so the next tap asks for a password again, and clearing clicked removes the spinner.
			if (intent.getExtras().containsKey(WifiManager.EXTRA_SUPPLICANT_ERROR) && pendingNetworkId !=-1) {
				clicked=null;
				wm_.removeNetwork(pendingNetworkId);
				refreshScanListAdapter();
				pendingNetworkId=-1;
		    }
		}
	};

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Reset on every create, so the static handler reaches the current instance.
    self = new WeakReference<ActivityWifiManage>(this);
    // A row still waiting for its password when the screen was recreated.
    if (savedInstanceState != null)
      clicked = (WFScanResult) savedInstanceState.getSerializable("clicked");
    // Caches wm_ and reads the initial WifiEnable.
    getWifiManager(this);
    setContentView(R.layout.wifi_name);
    progress_wifiname = ((ImageView)findViewById(R.id.wifiname_progressbar));
    textview_wifi_num = ((TextView)findViewById(R.id.wifi_num));
    button_start_wifi = ((Button)findViewById(R.id.start_wifi));
    // Read once here; after this, localSsid changes only through the RSSI receiver.
    this.localWifiInfo = ((WifiManager)getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    // The connection names its network in quotes, the scan rows bare.
    this.localSsid = StringUtil.removeQuotes(this.localWifiInfo.getSSID());
    this.lv = ((ListView)findViewById(R.id.wifi_list));
    this.lv.setOnItemClickListener(this.connectClick);
    registerReceiver();
    // The first list is drawn from the handler after onCreate returns, and that first refresh also
    // creates the adapter.
    drawhandler.sendEmptyMessage(REFRESH_LIST_ADAPTER);
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // getKeyAppropriateConfig reads clicked when the password comes back, so it must survive a
    // recreated activity.
    outState.putSerializable("clicked", clicked);
  }

  /**
   * Rereads the radio state, which system settings may have changed, and sets the other one; the
   * button text is updated later by the WIFI_STATE_CHANGED broadcast.
   */
  public  void wifiToggle(View view) {
	  WifiEnable=!wm_.isWifiEnabled();
	  wm_.setWifiEnabled(WifiEnable);
  }

  /**
   * Returns the ConnectivityManager type of the active network, such as TYPE_WIFI, or -1 when no
   * network is active.
   */
  public int getNetType(Context context)
  {
    ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
    int netType = -1;
    if (activeNetInfo != null)
      netType = activeNetInfo.getType();
    return netType;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // resultCode is not checked; only the "pass" extra decides. Without it the pending row is
    // dropped and its spinner goes.
    if ((data != null) && (data.hasExtra("pass"))) {
      String pass = data.getExtras().getString("pass"); 
      pendingNetworkId =addNetwork(pass);
    }
   else
      clicked=null;

    // Redraws so the spinner reflects whether clicked is still set.
    refreshScanListAdapter();
  }

  /**
   * Builds a config for clicked and adds it. If the system accepts it (id other than -1), the
   * network is enabled with all others disabled and the configuration saved. The id, or -1, goes
   * to pendingNetworkId.
   */
  private int addNetwork(String pass)
  {
    WifiConfiguration wf = getKeyAppropriateConfig(pass);
    int netId = this.wm_.addNetwork(wf); //添加连接
    if (netId != -1) {
    this.wm_.enableNetwork(netId, true);
      this.wm_.saveConfiguration();
    }
    return netId;
  }

  /**
   * Needs clicked to be non-null, since its SSID, BSSID and capabilities shape the config.
   */
  private WifiConfiguration getKeyAppropriateConfig(String pass)
  {
    WifiConfiguration wf = new WifiConfiguration();
    // When the config's text mentions "Proxy", its hidden IP and proxy fields are filled by
    // reflection first.
    if (wf.toString().contains(BUGGED))
    wf = addHiddenFields(wf);
    // The framework expects quoted SSIDs: MyNet becomes "MyNet".
    wf.SSID = StringUtil.addQuotes(this.clicked.SSID);
    // Empty capabilities means an open network, and only here is the BSSID pinned.
    if (this.clicked.capabilities.length() == 0)
    {
      wf.BSSID = this.clicked.BSSID;
      wf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
      wf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
    }
    else {
      // Secured networks allow both RSN and WPA, open and shared auth, and CCMP and TKIP, leaving
      // the supplicant to match what the access point offers.
      wf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
      wf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
      wf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
      wf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
      wf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
      wf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

      // WEP is checked before WPA, so a capability string naming both is treated as WEP. If
      // neither matches, no key is set.
      if (this.clicked.capabilities.contains(WEP))
      {
        wf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        // Key slot 0 is used; quoting the password makes the framework read it as ASCII text, not
        // hex.
        wf.wepKeys[0] = StringUtil.addQuotes(pass);
      }
      else if (this.clicked.capabilities.contains(WPA))
        wf.preSharedKey = StringUtil.addQuotes(pass);
    }
    return wf;
  }

  /**
   * Sets ipAssignment to DHCP and proxySettings to NONE, using public fields and enum constants
   * found by name. Any exception is printed, and w is returned with whatever had been set before
   * the failure.
   */
  private static WifiConfiguration addHiddenFields(WifiConfiguration w)
  {
    try
    {
      Field ipAssignment = w.getClass().getField(IP_ASSIGNMENT);
      Field proxySettings = w.getClass().getField(PROXY_SETTINGS);

      Class ipAssignmentClass = Class.forName(IPASSIGNMENT_CLASS);
      Class proxySettingsClass = Class.forName(PROXY_CLASS);

      Field dhcp = ipAssignmentClass.getField(DHCP_CONSTANT);
      Field none = proxySettingsClass.getField(NONE_CONSTANT);

      Object dhcpVal = dhcp.get(null);
      Object noneVal = none.get(null);

      ipAssignment.set(w, dhcpVal);
      proxySettings.set(w, noneVal);
    } catch (Exception e) { e.printStackTrace(); }

    return w;
  }

  public void onDestroy()
  {
    // Unregisters all three receivers from registerReceiver, which must therefore have run in
    // onCreate.
    unregisterReceiver(this.receiver);
    unregisterReceiver(this.rssi_receiver);
    unregisterReceiver(this.supplicant_receiver);
    super.onDestroy();
  }

/**
 * For an unsaved SSID, opens ActivityPass with request code 1 and returns -1. For a saved one, it
 * marks the network current, enables it, drops the current link, then enables it again with all
 * others disabled, and returns its id.
 */
private int connectToAP(Context context, String ssid)
{
	int netId  = getNetworkfromSSID(context, ssid);
	
	
    if (netId == -1) {
        Intent i = new Intent(this, ActivityPass.class);
        i.putExtra("ssid", ssid);
        startActivityForResult(i, 1);
    } else {
    	WifiConfiguration conf = getNetworkByNID(context,netId);
        conf.status=WifiConfiguration.Status.CURRENT;
    	ActivityWifiManage.this.getWifiManager(context).updateNetwork(conf);
    	 ActivityWifiManage.this.getWifiManager(context).enableNetwork(conf.networkId, false);
    	 // Ends the present link so the final enable, with others disabled, moves the device to
    	 // the chosen network.
    	 ActivityWifiManage.this.getWifiManager(context).disconnect();
    	 this.getWifiManager(this).enableNetwork(conf.networkId, true);
    }
    return netId;
}

/**
 * Linear search of saved configs by networkId; returns null when none matches or the list is null.
 */
public WifiConfiguration getNetworkByNID(Context context, int network)
{
  List<WifiConfiguration> wifiConfigs = getWifiManager(context).getConfiguredNetworks();

  if (wifiConfigs != null)
    for (WifiConfiguration config : wifiConfigs)
      if (config.networkId == network)
        return config;
  return null;
}

/**
 * Compares with quotes stripped on both sides, so "Home" matches Home. Returns the first match's
 * id, or -1 when none matches or ssid is null.
 */
private int getNetworkfromSSID(Context context, String ssid)
{
  int nid = -1;
  if (ssid != null) {
    List<WifiConfiguration> wifiConfigs = getWifiManager(context).getConfiguredNetworks();
    for (WifiConfiguration config : wifiConfigs) {
      if (config.SSID != null)
	      if (StringUtil.removeQuotes(config.SSID).equals(StringUtil.removeQuotes(ssid)))
	    	  return config.networkId;
      
    }
  }
  return nid;
}

/**
 * Caches the WifiManager of the first context passed, and reads WifiEnable only on that first
 * call.
 */
public WifiManager getWifiManager(Context context)
{
  if (this.wm_ == null) {
    this.wm_ = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE));
    WifiEnable = this.wm_.isWifiEnabled();
  }
  return this.wm_;
}

protected void clearScanListAdapter()
{
  // The placeholder carries the "disabled" text, level -99 and WIFIOFF capabilities, so it also
  // sorts as very weak.
  WFScanResult empty = new WFScanResult();
  empty.SSID = getString(R.string.wifi_is_disabled);
  empty.level = -99;
  empty.capabilities =WIFIOFF;
  List list = new ArrayList();
  list.add(empty);
  if (this.adapter.scanresultArray != null)
  {
    // refreshArray drops rows missing from the one-item list and adds the placeholder.
    refreshArray(list);
    this.adapter.notifyDataSetChanged();
   }
}

/**
 * Merges newScan into the adapter's own list in place. It drops rows absent from newScan, appends
 * new ones, copies level into rows already present, then sorts by level. Membership comes from
 * WFScanResult.equals.
 */
private void refreshArray(List<WFScanResult> newScan)
{
  // Returns with no change when either list is null.
  if ((newScan == null) || (this.adapter.scanresultArray == null))
    return;

  // Rows to drop are collected first; removing while iterating the same list would throw
  // ConcurrentModificationException.
  List removeMe = new ArrayList();
  Iterator iterator = this.adapter.scanresultArray.iterator();

  WFScanResult row;
	  while (iterator.hasNext()) {
		  row = (WFScanResult)iterator.next();
		  if(!newScan.contains(row))
			  removeMe.add(row);		                 
		  }
  
  iterator = removeMe.iterator();
  while (iterator.hasNext())
  {
    row = (WFScanResult)iterator.next();
    this.adapter.scanresultArray.remove(row);
  }
  Iterator newIterator = newScan.iterator();
  while (newIterator.hasNext())
  {
    row = (WFScanResult)newIterator.next();
    if (!this.adapter.scanresultArray.contains(row)) {
      this.adapter.scanresultArray.add(row);
    } else {
      int index = this.adapter.scanresultArray.indexOf(row);
      // On a match only level is copied; the kept row's other fields stay as first added.
      if ((index != -1) && (row.level != this.adapter.scanresultArray.get(index).level))
        this.adapter.scanresultArray.get(index).level = row.level;
    }
  }
  // strongest signal first
  Collections.sort(this.adapter.scanresultArray,new Comparator<WFScanResult>()
  {
    public int compare(WFScanResult o1, WFScanResult o2)
    {
      // Higher level first, e.g. -40 sorts before -70.
      return o2.level < o1.level ? -1 : o2.level == o1.level ? 0 : 1;
    }
  });
}

/**
 * On the first call the adapter is built on this same scan list, so the merge that follows only
 * sorts it.
 */
private void refreshScanListAdapter()
{
  List scan = getNetworks(this);
  if(this.adapter == null)
	  this.createAdapter(scan);
  
  refreshArray(scan);
  this.adapter.notifyDataSetChanged();
}

private void createAdapter(List<WFScanResult> scan)
{
  this.adapter = new ScanListAdapter(this, 0, scan);
  this.lv.setAdapter(this.adapter);
}

private static List<WFScanResult> getNetworks(Context context)
{
  WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
  // Returns an empty list while the radio is off, so a refresh then removes every row.
  return wm.isWifiEnabled() ? WFScanResult.fromScanResultArray(wm.getScanResults()) : new ArrayList<WFScanResult>();
}

private void registerReceiver()
{
  // One receiver takes scan results and radio state, one takes RSSI changes and one takes
  // supplicant state; onDestroy unregisters all three.
  IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
  filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
  registerReceiver(this.receiver, filter);

  this.rssi_receiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      WifiManager wm = (WifiManager)ActivityWifiManage.this.getSystemService(Context.WIFI_SERVICE);
      // When the link's BSSID matches the tapped row, that row becomes the connected one and its
      // spinner ends.
      if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
        if ((ActivityWifiManage.this.clicked != null) && (ActivityWifiManage.this.clicked.BSSID.equals(wm.getConnectionInfo().getBSSID()))) {

          // Moving localSsid to the tapped row moves the tick there.
          ActivityWifiManage.this.localSsid = ActivityWifiManage.this.clicked.SSID;
          ActivityWifiManage.this.clicked = null;
          ActivityWifiManage.this.refreshScanListAdapter();
        }
      }
    }
  };
  registerReceiver(this.rssi_receiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
  registerReceiver(this.supplicant_receiver, new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
}

/**
 * Serves rows from scanresultArray instead of ArrayAdapter's internal list, which stays empty. The
 * activity edits that list directly and then calls notifyDataSetChanged.
 */
private class ScanListAdapter extends ArrayAdapter<WFScanResult>
{
  private LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  private List<WFScanResult> scanresultArray;

  public ScanListAdapter(Context context, int textViewResourceId, List<WFScanResult> scan)
  {
    super(context,textViewResourceId);
    this.scanresultArray = scan;
  }

  public int getCount()
  {
    return this.scanresultArray == null ? 0 : this.scanresultArray.size();
  }

  public WFScanResult getItem(int position)
  {
    return this.scanresultArray.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // Row views are reused; the ViewHolder tag saves repeating findViewById.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.item_wifi, null);
      holder = new ViewHolder();
      holder.text = ((TextView)convertView.findViewById(R.id.wifi_name));
      holder.icon = ((ImageView)convertView.findViewById(R.id.wifi_signal));
      holder.right = ((ImageView)convertView.findViewById(R.id.wifi_right));
      holder.security = ((ImageView)convertView.findViewById(R.id.lock));
      holder.wait = ((ProgressBar)convertView.findViewById(R.id.wifi_wait));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }

    String ssid = this.scanresultArray.get(position).SSID;
    holder.text.setText(ssid);

    // Maps the level into five buckets, 0 to 4, that pick the signal icon.
    int level = WifiManager.calculateSignalLevel(this.scanresultArray.get(position).level, 5);
    holder.icon.setImageResource(NotifUtil.getIconfromSignal(level,0));

    if ((ActivityWifiManage.this.localSsid != null) && (ssid.equals(ActivityWifiManage.this.localSsid))) {
      holder.right.setVisibility(View.VISIBLE);
      holder.wait.setVisibility(View.INVISIBLE);
    } else {
      holder.right.setVisibility(View.INVISIBLE);  
      
    }
    // Runs after the tick logic, so the row matching clicked shows the spinner even if an earlier
    // branch hid it.
    if (ActivityWifiManage.this.clicked != null) {
      holder.wait.setVisibility(ssid.equals(ActivityWifiManage.this.clicked.SSID) ? View.VISIBLE : View.INVISIBLE);
    } else
      holder.wait.setVisibility(View.INVISIBLE);

    String encrytionType = StringUtil.getCapabilitiesString(this.scanresultArray.get(position).capabilities);
    // Only the "OPEN" string from StringUtil gets the green open icon; any other string gets the
    // lock.
    if (encrytionType.equals("OPEN")) {
      holder.security.setImageResource(R.drawable.buttons);
      // With colour 0 below and SRC_ATOP the icon is drawn untinted.
      holder.security.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
      if (holder.encryption != null)
        holder.encryption.setText(R.string.open_network);

    } else {
      holder.security.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
      holder.security.setImageResource(R.drawable.secure);
    }

    return convertView;
  }

  /**
   * Holds a row's child views, found once when the row view is inflated.
   */
  private class ViewHolder
  {
    TextView encryption;
    ImageView icon;
    ImageView right;
    ImageView security;
    TextView text;
    ProgressBar wait;

    private ViewHolder()
    {
    }
  }
}
}
