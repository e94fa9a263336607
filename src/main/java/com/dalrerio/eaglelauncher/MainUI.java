/*
 * Hosts a TV launcher home screen that first shows a loading view and then a three-page main view,
 * both as children of a ViewFlow. When LoadingPage reports completion, the activity snaps the flow
 * to the main view, asks the page-0 fragment for a poster update and starts an update check.
 * Inside the main view, a ViewPager and a three-icon GridView stay in step through last_position:
 * picking an icon moves the pager, and a page change swaps the icon images. Connectivity, package
 * and signal-strength broadcasts, plus a 30-minute Timer, drive refreshes and the network icon.
 * The receivers and the timer are set up in initMainView, which onCreate calls, and are torn down
 * in onDestroy.
 */
package com.dalrerio.eaglelauncher;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.dalrerio.data.Iconhelper;
import com.dalrerio.data.Utils;
import com.dalrerio.eaglelauncher.widget.ViewFlow;
import com.dalrerio.logutil.EagleAgent;
import com.dalrerio.modules.ParseConfig;
import com.dalrerio.ota.CheckUpdate;
import com.dalrerio.util.MoreTvLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainUI extends FragmentActivity implements
		ViewPager.OnPageChangeListener, LoadingPage.LoadingCompletedListener, ViewFlow.ViewSwitchListener {
	/**
	 * Static handle to the running activity, assigned in onCreate.
	 */
	public static MainUI pthis = null;
	/**
	 * Static so that getIsFullHd can read it; getDisplayInfo fills it during onCreate.
	 */
	private static int screenWidth;
	private static int screenHeight;
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	private GridView icon;
	/**
	 * Tab index from 0 to 2, shared by the icon listeners, onPageSelected and onKeyDown.
	 */
	int last_position = 0;
	/**
	 * Fragment of page 0, looked up by tag when it is first needed and then kept.
	 */
	WidgetFragment posterFragement = null;

	/**
	 * Reassigned in initMainView before it is registered, and unregistered in onDestroy.
	 */
	PosterRefreshReceiver refeshReceiver = new PosterRefreshReceiver();
	RefreshAppReceiver appReceiver;
	CheckUpdate checkUpdate = null;
	String TAG = "MainActivity";
	public int keySound;
	public int moveSound;
	public int stopSound;
	ImageView wifiImage;
	/**
	 * Indexed by tab position: icons_on is shown while the icon grid has focus, and icons_stay
	 * once it loses focus.
	 */
	int[] icons_on = { R.drawable.home_p, R.drawable.appstore_p,
			R.drawable.tool_p };
	int[] icons_stay = { R.drawable.home_f, R.drawable.appstore_f,
			R.drawable.tool_f };
	/**
	 * Indexed by signal bucket minus one, so buckets 1 to 4 map to indexes 0 to 3.
	 */
	int[] wifis ={ R.drawable.wifi1, R.drawable.wifi2,
			R.drawable.wifi3, R.drawable.wifi4 };
	@SuppressLint("HandlerLeak")
	Handler homePageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The page-0 fragment may not exist yet; it is looked up by the tag form
			// android:switcher:<pager id>:<position>, and the message is dropped if it is still
			// missing.
			if (posterFragement == null) {
				posterFragement = (WidgetFragment) MainUI.this
						.getSupportFragmentManager().findFragmentByTag(
								"android:switcher:" + R.id.pager + ":"
										+ "0");
			}
			switch (msg.what) {
			case 0:
				if (posterFragement != null) {
					Log.d(TAG, "posterFragement.makePosterUpdate()");
					posterFragement.makePosterUpdate();
				}
				break;
			case 1:
				if (posterFragement != null) {
					Log.d(TAG, "posterFragement.makePosterUpdate()");
					posterFragement.refreshShortcut();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * True only while the pager is settling, as set by onPageScrollStateChanged.
	 */
	public Boolean isScrolling = false;
	private ViewFlow viewFlow;
	private LayoutInflater mInflater;
	public Context cxt;
	private Timer timer;
	BroadcastReceiver connChangeReceiver;
	BroadcastReceiver receiver;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cxt = this.getApplicationContext();
		Log.d("ActivityTest", "Main onCreate");
		// Configuration and logging are set up before any layout is inflated.
		ParseConfig.parse(this);
		EagleAgent.setBaseURL("http://log.tvlauncher.example/ui/");
		EagleAgent.onError(this);
		EagleAgent.postClientData(this);
		MoreTvLog.MoreTvLogin(cxt);

		pthis = this;
		setContentView(R.layout.loading_to_main);// 先显示loading页面
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		getDisplayInfo();
		Iconhelper.loadApps(cxt);
		mInflater = (LayoutInflater) cxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loading view becomes the flow's first child and the main view its second;
		// initMainView also registers the receivers and the timer.
		viewFlow.setupChild(initLoadingView());
		viewFlow.setupChild(initMainView());
		viewFlow.requestLayout();
		viewFlow.setViewSwitchListener(this);
		// LoadingPage calls back onLoadingCompleted when it finishes.
		LoadingPage loadingPage = new LoadingPage(cxt);// 开始loading
		loadingPage.setLoadingCompletedListener(this);// 设置监听
		loadingPage.startLoading();// 开启loading

	}

	private void getDisplayInfo() {
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		Log.d(TAG, "screenWidth:" + screenWidth);
		Log.d(TAG, "screenHeight:" + screenHeight);
	}

	/**
	 * A width of 1920 gives true and 1280 gives false; the result is only valid after
	 * getDisplayInfo has run.
	 */
	static boolean getIsFullHd(){
		return screenWidth>1300;
	}
	
	@Override
	public void onLoadingCompleted() {//loading完成
		// Looked up again because the pager may have created the fragment after onCreate.
		posterFragement = (WidgetFragment) MainUI.this
				.getSupportFragmentManager().findFragmentByTag(
						"android:switcher:" + R.id.pager + ":"
								+ "0");
		if(posterFragement!=null){
			posterFragement.refreshPosterUpdate();
		}
		
		Log.d(TAG, "viewFlow.snapToScreen(1)");
		// Moves the flow on from the loading view, passing the screen width; the update check
		// starts after that.
		viewFlow.snapToScreen(screenWidth);
		 new CheckUpdate(this).check();
	}

	@Override
	public void onViewFlowed() {

	}

	public View initLoadingView() {
		View v = mInflater.inflate(R.layout.loadingpage_info, null);
		TextView versionName = (TextView) v.findViewById(R.id.version_info);
		// Concatenating with "" turns the version into a String, so a null value shows as "null".
		versionName.setText(Utils.getVerName(cxt) + "");
		return v;
	}

	public View initMainView() {
		View v = mInflater.inflate(R.layout.gridview_main, null);
		wifiImage = (ImageView) v.findViewById(R.id.wifi);
		mPager = (ViewPager) v.findViewById(R.id.pager);
		// With three tabs, a limit of 3 keeps every page's fragment attached, so the tag lookups
		// for pages 0 and 1 can find them.
		mPager.setOffscreenPageLimit(3);
		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		
		// Swaps the pager's private mScroller for a FixedSpeedScroller through reflection; if the
		// field is missing or cannot be set, the exception is swallowed and the default speed
		// stays.
		try {//Modify the scrolling speed of ViewPager
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(mPager.getContext(), new AccelerateInterpolator());
			mScroller.set(mPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		
		icon = (GridView) v.findViewById(R.id.pager_icons);
		icon.setAdapter(new ImageAdapter(this));
		icon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The pager moves only when the tab really changes; after onPageSelected,
				// last_position already matches and no extra move happens.
				if (last_position != position) {
					mPager.setCurrentItem(position);
				}
				last_position = position;
				Log.d("now", "last_position--" + last_position);
				
				// The selected icon gets its pressed image. Position 0 resets only child 1, while
				// positions 1 and 2 reset only child 0.
				if (position == 0) {
					((ImageView) view).setImageResource(R.drawable.home_p);
					((ImageView) icon.getChildAt(1))
							.setImageResource(R.drawable.appstore_n);
				} else if(position==1){
					View firstview = icon.getChildAt(0);
					((ImageView) firstview).setImageResource(R.drawable.home_n);
					((ImageView) view).setImageResource(R.drawable.appstore_p);
				}else{
					View firstview = icon.getChildAt(0);
					((ImageView) firstview).setImageResource(R.drawable.home_n);
					((ImageView) view).setImageResource(R.drawable.tool_p);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		icon.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				// Wraps focus around the three icons: RIGHT on index 2 jumps to 0 and LEFT on
				// index 0 jumps to 2, and returning true consumes the key; every other key falls
				// through to the grid.
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (icon.getSelectedItemPosition() == 2) {
						icon.setSelection(0);
						result = true;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (icon.getSelectedItemPosition() == 0) {
						icon.setSelection(2);
						result = true;
					}
				}
				return result;
			}
		});
		icon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.d("now", "hasFocus--" + hasFocus);
				// On gaining focus, the remembered tab is reselected and shown in its "on" image,
				// and the three fragments hide their focus borders. On losing focus,
				// ShareData.lastFocusView resets to 0 and the icon shows its "stay" image.
				if (hasFocus) {
					icon.setSelection(last_position);
					View firstview = icon.getChildAt(last_position);
					((ImageView) firstview).setImageResource(icons_on[last_position]);
					WidgetFragment.getInstance().inVisibleFocusBorder();
					AllAppsActivity.getInstance().inVisibleFocusBorder();
					FragmentTool.getInstance().inVisibleFocusBorder();
				} else {
					ShareData.lastFocusView = 0;
					View firstview = icon.getChildAt(last_position);
					((ImageView) firstview).setImageResource(icons_stay[last_position]);
				}
			}
		});
		
		refeshReceiver = new PosterRefreshReceiver();
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(refeshReceiver, intentFilter);
		appReceiver = new RefreshAppReceiver();
		IntentFilter pkgFilter = new IntentFilter();
		// The package data scheme is required, because these broadcasts carry a package: URI and a
		// filter without a scheme would not match them.
		pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		pkgFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
		pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		pkgFilter.addDataScheme("package");

		registerReceiver(appReceiver, pkgFilter);

		timer = new Timer();
		ProximityAlarmTimerTask timetask = new ProximityAlarmTimerTask();
		// refresh the poster every 30 minutes
		long refreshPeriod = 1800000L;

		// The first run comes one period (1,800,000 ms) after scheduling; the task runs on the
		// Timer's thread, so it only posts to the handler.
		timer.schedule(timetask, refreshPeriod,
				refreshPeriod);

		networkReceive();

		return v;
	}
	
	/**
	 * Registers two receivers that keep wifiImage current, then sets the image once from the
	 * present network state.
	 */
	void networkReceive(){
		
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		connChangeReceiver = new BroadcastReceiver() {
			@Override
		    public void onReceive(Context context, Intent intent) { 
				Log.d("wifi","0");
				// With no connectivity the icon is wire3. A connected wifi or ethernet network
				// gives wire1, an active network that is not connected gives wire3, and no active
				// network gives wire2. A connected network of any other type leaves the image
				// unchanged.
				boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				 if (noConnectivity) { 
					 Log.d("wifi","1");
					 wifiImage.setImageResource(R.drawable.wire3);
			    }else{
					NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();  
				    if(networkInfo != null){  
				    	Log.d("wifi","2-conn-"+networkInfo.isConnected()+"-type-"+networkInfo.getType());
				      if(networkInfo.isConnected()){  
				        if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
				            wifiImage.setImageResource(R.drawable.wire1);  
				      }else{
				    	  wifiImage.setImageResource(R.drawable.wire3);
				      }  
				    }else{
				    	 Log.d("wifi","3");
				    	 wifiImage.setImageResource(R.drawable.wire2);
				    }  
				 }
			}
		}; 
		registerReceiver(connChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)); 
		// Initial state: connected ethernet gives wire1, any other connected type leaves the image
		// unchanged, and no connection gives wire2.
		NetworkInfo currentNetworkInfo = connMgr.getActiveNetworkInfo();  
	    if(currentNetworkInfo!=null&&currentNetworkInfo.isConnected()){  
	    	Log.d("wifi","4-"+currentNetworkInfo.getType());
	        if(currentNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)  
	        	wifiImage.setImageResource(R.drawable.wire1);
	    }else{
	    	 Log.d("wifi","5");
	    	wifiImage.setImageResource(R.drawable.wire2);
	    }  
		
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("wifi","6");
				WifiManager wifiManager = (WifiManager) MainUI.this.getSystemService(Context.WIFI_SERVICE);  
			    // Runs only while wifi is enabled and scan results exist; it uses the first scan
			    // result whose BSSID matches the current connection.
			    if(wifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED){
			    	List<ScanResult> results = wifiManager.getScanResults();
			    	if(results!=null){
				        for(ScanResult result : results) {
				            if(result.BSSID.equals(wifiManager.getConnectionInfo().getBSSID())){  
				            	int signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), result.level);  
				            	int strength = 100*signalLevel/result.level;   
				        		int signalLevel_draw = 1;
				            	// Buckets the strength: 100 or more gives 4, 75 or more gives 3,
				            	// 50 or more gives 2, and anything else gives 1. For example, a
				            	// strength of 80 selects wifis[2].
				            	if(strength>=100){
				            		signalLevel_draw = 4;
				            	}else if(strength>=75){
				            		signalLevel_draw = 3;
				            	}else if(strength>=50){
				            		signalLevel_draw = 2;
				            	}else{
				            		signalLevel_draw = 1;
				            	}
				            	wifiImage.setImageResource(wifis[signalLevel_draw-1]);
				               break;  
				            }  
				        }  
			    	} 
			    }  
			}
		};
		registerReceiver(receiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
	}
	
	public RSurfaceView getSurfaceView() {
		return null;
	}

	@Override
	protected void onDestroy() {
		// All four receivers are unregistered and the timer is cancelled, so no further poster
		// messages are posted.
		unregisterReceiver(refeshReceiver);
		unregisterReceiver(appReceiver);
		unregisterReceiver(receiver);
		unregisterReceiver(connChangeReceiver); 
		if (timer != null)
			timer.cancel();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置背景图片
		getWindow().setBackgroundDrawable(
				getResources().getDrawable( R.drawable.bg_bg));
	}

	/**
	 * On a package change, finds the page-1 fragment by its pager tag and calls its onResume
	 * directly; nothing happens if that page has no fragment yet.
	 */
	public class RefreshAppReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AllAppsActivity allApp = (AllAppsActivity) getSupportFragmentManager()
					.findFragmentByTag(
							"android:switcher:" + R.id.pager + ":" + "1");

			if (allApp != null) {
				allApp.onResume();
			}

		}

	}
	
	/**
	 * Posts message 0 so that the poster update runs on the main thread instead of the timer
	 * thread.
	 */
	public class ProximityAlarmTimerTask extends TimerTask {
		@Override
		 public void run() {
			Log.i(TAG, "Enter ProximityAlarmTimerTask");
			
			homePageHandler.sendEmptyMessage(0);

		}
	}
	public  class PosterRefreshReceiver extends BroadcastReceiver {
		/**
		 * Counts deliveries only to skip the first one; after that, message 0 is posted whenever
		 * the active network is connected.
		 */
		int count = 0;

		@Override
		public void onReceive(Context context, Intent intent) {
			// the first broadcast is delivered on registration and is skipped
			if(count == 0){
				count++;
			} else {

				Log.e("PosterRefreshReceiver", "PosterRefreshReceiver " + intent);
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo activeInformation = connectivityManager
						.getActiveNetworkInfo();
				if (activeInformation != null && activeInformation.isConnected()
						&& intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					homePageHandler.sendEmptyMessage(0);
				}
			}
		}
	}
	
	/**
	 * Makes every scroll last mDuration (200 ms), whatever duration the caller asks for.
	 */
	public class FixedSpeedScroller extends Scroller{

        private int mDuration = 200 ;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
	
	 @Override
	 public void onPageScrollStateChanged(int state) {
	  // Both dragging and idle set false; only settling sets true.
	  if (state == ViewPager.SCROLL_STATE_SETTLING) {
	   isScrolling = true;
	  } else {
	   isScrolling = false;
	  }
	 }

	 @Override
	 public void onPageScrolled(int position, float positionOffset,
	   int positionOffsetPixels) {

	 }

	 // This method will be invoked when a new page becomes selected.
	 // position represents the new selected page
	 @Override
	 public void onPageSelected(int position) {

	   /**
	    * 设置当前页面
	    */
	   last_position = position;

	   // Children can be null before the grid is laid out, so each is checked. The selected page's
	   // icon gets its _f image and the others their _n image.
	   ImageView ic1 = (ImageView) icon.getChildAt(0);
	   ImageView ic2 = (ImageView) icon.getChildAt(1);
	   ImageView ic3 = (ImageView) icon.getChildAt(2);

	   if (position == 0) {
	    if (ic1 != null)
	     ic1.setImageResource(R.drawable.home_f);
	    if (ic2 != null)
	     ic2.setImageResource(R.drawable.appstore_n);
	    if (ic3 != null)
	     ic3.setImageResource(R.drawable.tool_n);
	   } else if (position == 1) {
	    if (ic1 != null)
	     ic1.setImageResource(R.drawable.home_n);
	    if (ic2 != null)
	     ic2.setImageResource(R.drawable.appstore_f);
	    if (ic3 != null)
	     ic3.setImageResource(R.drawable.tool_n);
	   } else if (position == 2) {
	    if (ic1 != null)
	     ic1.setImageResource(R.drawable.home_n);
	    if (ic2 != null)
	     ic2.setImageResource(R.drawable.appstore_n);
	    if (ic3 != null)
	     ic3.setImageResource(R.drawable.tool_f);
	   }
	 }

	 // Back is swallowed; DPAD_RIGHT is swallowed on the second page
	 @Override 
	 public boolean onKeyDown(int keyCode,KeyEvent event){
		 // Starts as true, so a key that is not passed to super counts as handled.
		 boolean result = true;
		 if (keyCode != KeyEvent.KEYCODE_BACK ){
			 if (last_position ==1){
				 if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
					 Log.d("intercept", event.getCharacters()+"--"+event.getKeyCode());
				 } else {
					 Log.d("now", event.getCharacters()+"--"+event.getKeyCode());
					 result = super.onKeyDown(keyCode, event);
				 }
			 }else{
				 Log.d("now", event.getCharacters()+"--"+event.getKeyCode());
				 result = super.onKeyDown(keyCode, event);
			 }
		 }
		 return result ;
	 }

}
