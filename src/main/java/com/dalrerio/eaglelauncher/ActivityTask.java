/*
 * Scans installed non-system apps for cache size, shows used memory and the cache total, then on
 * request kills background processes and clears app caches. onCreate starts one asynchronous size
 * query per app in initList, whose observer adds apps with a cache to cacheList and all_dust. It
 * loads running processes on a worker thread into TaskListAdapter and runs ScanTask, which fills
 * the progress bar and then shows the results. startClean is a view click handler. Its first call
 * kills processes, calls deleteAll to request each listed app's cache deletion, and runs ClearTask
 * to show the cleaned totals. Once have_clear is set, the next call finishes the activity.
 */
package com.dalrerio.eaglelauncher;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.adapter.ClearCacheListAdapter;
import com.dalrerio.eaglelauncher.entity.CacheInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityTask extends Activity{
	
	private TaskListAdapter mListAdapter;
	ListView listview_memory,listview_cache;
	ClearCacheListAdapter adapter;
	ActivityManager mActivityManager;
	List<RunningProcess> mProcess ;
	RelativeLayout memory_layout,dust_layout;
	TextView textview_saomiao,dust_have,memory_number,dust_number;
	ProgressBar bar;
	ImageView imageview_saomiao;
	Button button_clear;
	boolean have_clear = false;
	List<CacheInfo> cacheList;
	
    public static final int MSG_WHAT_REFRESH_TEXT = 200;
	/**
	 * The handler is built with the activity on the main thread, so handleMessage runs there and
	 * only refreshes the cache total text.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_WHAT_REFRESH_TEXT) {
				dust_number.setText(formatMemoryInfo(all_dust));
			}
		}
	};
    /**
     * Total cache bytes, changed on the UI thread only. Scan callbacks add to it until the scan
     * total is shown, which resets it to 0. A clean resets it too, then delete callbacks add to it.
     */
    long all_dust;
    /**
     * Installed packages without the system ones, filled in initList.
     */
    List<PackageInfo> list;
    int now_used=-1;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_optimize);
		button_clear = (Button)findViewById(R.id.id_button_onkey);
		textview_saomiao = (TextView)findViewById(R.id.id_textveiw_saomiao_title);
		dust_have = (TextView)findViewById(R.id.id_dust_have);
		Log.d("task",readSystemStat());
		bar = (ProgressBar)findViewById(R.id.progressbar);
		bar.setProgress(100);
		memory_layout = (RelativeLayout)findViewById(R.id.id_memory_layout);
		dust_layout = (RelativeLayout)findViewById(R.id.id_dust_layout);
		listview_cache = (ListView)findViewById(R.id.id_listview_cache);
		memory_number = (TextView)findViewById(R.id.id_memory_number);
		dust_number = (TextView)findViewById(R.id.id_dust_number);
		imageview_saomiao = (ImageView)findViewById(R.id.id_image_test_saomiao);
		
		cacheList = new ArrayList<CacheInfo>();
		adapter = new ClearCacheListAdapter(this,cacheList);
		listview_cache.setAdapter(adapter);
		initList();
		
		listview_memory = (ListView)findViewById(R.id.id_listview_memory);
		mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final PackageManager pm = getPackageManager();
        
        new Thread(new Runnable(){
			@Override
			public void run() {
	            mProcess = RunningProcess.getRunningProcesses(pm, mActivityManager, RunningProcess.ProcessType.Process);
	            mListAdapter = new TaskListAdapter(mActivityManager);
		        mListAdapter.addAll(mProcess);
		        runOnUiThread(new Runnable(){
					@Override
					public void run() {
						listview_memory.setAdapter(mListAdapter);
					}
        
		        });
			}
        }).start();
		
        memoryCheck();
	}
	/**
	 * Picks the unit by size: 512 gives "512 bytes", 1536 gives 1536/1024 = "1.50 kb", and 3145728
	 * gives 3145728/1048576 = "3.00 MB".
	 */
	private String formatMemoryInfo(long space) {
		String str;
		if (space < 1024) {
			str = String.format("%d bytes", space);

		} else if (space < (1024 * 1024)) {

			float rest = (space / 1024f);
			str = String.format("%.02f kb", rest);

		} else {

			float rest = space / (1024f * 1024f);
			str = String.format("%.02f MB", rest);

		}
		return str;
	}
	
	private void initList(){
		List<PackageInfo> temp = getPackageManager().getInstalledPackages(0);
		list = new ArrayList<PackageInfo>();
		for(PackageInfo pi: temp){
			// ApplicationUtil decides which packages count as system packages, and those are
			// skipped.
			if(!ApplicationUtil.isSystemPackage(pi))
				list.add(pi);
		}
		final PackageManager pm = getPackageManager();
		Method getPackageSizeInfo;
		try {
			// hidden API, sizes are reported asynchronously to PkgSizeObserver
			getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class,IPackageStatsObserver.class);
			// Because the catch is outside the loop, an exception on one package also stops the
			// queries for every package after it.
			for(PackageInfo pi : list){
				CacheInfo info = new CacheInfo();
				info.setName(pi.applicationInfo.loadLabel(getPackageManager()).toString());
				info.setIcon(pi.applicationInfo.loadIcon(getPackageManager()));
				info.setPackageName(pi.packageName);
				// Each CacheInfo reaches cacheList only through its observer, and only when the
				// app has a cache.
				getPackageSizeInfo.invoke(pm, pi.packageName,new PkgSizeObserver(info));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	void memoryCheck(){
        int av = getMemory();
		// getMemory returns the available memory percentage, so 100 - av is the share in use. For
		// example, av 35 passes 65, shown as "65%".
		new ScanTask().execute(100-av);
	}
	public void startClean(View v){
		if(!have_clear){
			for(int i = 0;i < mProcess.size();i++){
				String packagename = mProcess.get(i).getClassName();
	            // Every running process is killed except the one whose class name equals this
	            // literal.
	            if(!packagename.equals("com.example.taskkiller")){
	            	Log.d("kill",packagename);
					mActivityManager.killBackgroundProcesses(packagename);
	            }
			}
			textview_saomiao.setText("正在清理...");
			deleteAll();
			
	        int av = getMemory();
			// ClearTask receives the used memory percentage measured after the kills.
			new ClearTask().execute(100-av);
		}else{
			finish();
		}
		
	}
	class ClearTask extends AsyncTask<Integer, Integer, Void>{
		@Override
		protected Void doInBackground(Integer... params) {
			final int left_memory = params[0];
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					listview_memory.setVisibility(View.INVISIBLE);
					listview_cache.setVisibility(View.INVISIBLE);
					textview_saomiao.setText("清理完成");
					memory_layout.setVisibility(View.VISIBLE);
					dust_layout.setVisibility(View.VISIBLE);
					dust_have.setText("共清理");
					memory_number.setText(left_memory + "%");
					// all_dust holds only what delete callbacks have added so far. Later callbacks
					// update dust_number through the handler.
					String dust = formatMemoryInfo(all_dust);
					dust_number.setText(dust);
					// With have_clear set, the next startClean call finishes the activity.
					have_clear = true;
					button_clear.setText("清理完成");
					imageview_saomiao.setImageResource(R.drawable.accelerate);
				}
				
			});
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			bar.incrementProgressBy(progress[0]);
		}
		
	}
	
	class ScanTask extends AsyncTask<Integer, Integer, Void>{
		@Override
		protected Void doInBackground(Integer... params) {
			bar.setProgress(0);
			// Progress rises by 1 every 20 ms until it reaches 100, so the scan animation lasts
			// about 2 seconds.
			while(bar.getProgress()<100){
				publishProgress(1);
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			final int left_memory = params[0];
			runOnUiThread(new Runnable(){

				@Override
				public void run() {
					textview_saomiao.setText("扫描完成");
					button_clear.setEnabled(true);
					listview_memory.setVisibility(View.INVISIBLE);
					listview_cache.setVisibility(View.INVISIBLE);
					memory_layout.setVisibility(View.VISIBLE);
					dust_layout.setVisibility(View.VISIBLE);
					
					memory_number.setText(left_memory + "%");
					String dust = formatMemoryInfo(all_dust);
					dust_number.setText(dust);
					// Resetting here means a later clean counts only the sizes its delete
					// callbacks add.
					all_dust = 0;
				}
				
			});

			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {
			bar.incrementProgressBy(progress[0]);
		}
		
	}
	int getMemory(){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mActivityManager.getMemoryInfo(mi);
		bar.setMax(100);
        // readSystemStat gives MemTotal in kB, so it is multiplied by 1024 to get bytes.
        long totalMem = Long.valueOf(readSystemStat())*1024L;
        Log.d("task","availMem="+mi.availMem+"totalMem"+totalMem);
        
		// The result is a percentage computed in long. For example, availMem 716800000 and
		// totalMem 2048000000 give 71680000000/2048000000 = 35.
		return (int) (mi.availMem*100/totalMem);
	}
	private void deleteAll(){
		final PackageManager pm = getPackageManager();
		// The total restarts at 0 so the cleaned figure counts only this run's deletions.
		all_dust = 0;
		for(final CacheInfo cacheInfo : adapter.list){
			Log.d("task", cacheInfo.getPackageName());
			clearPackage(cacheInfo,pm);
		}
	}
	/**
	 * Calls the hidden deleteApplicationCacheFiles method through reflection. If the method is
	 * missing or cannot be called, the exception is caught and that package is skipped with
	 * nothing shown. Only an InvocationTargetException prints its cause's message.
	 */
	void clearPackage(final CacheInfo cacheInfo,final PackageManager pm){
		Method clearCache;
		try {
			clearCache = pm.getClass().getMethod("deleteApplicationCacheFiles", String.class,IPackageDataObserver.class);
			clearCache.invoke(pm, cacheInfo.getPackageName(), new IPackageDataObserver.Stub() {
			     @Override
			     public void onRemoveCompleted(final String packageName, final boolean succeeded) throws RemoteException {
			    	 // Adds the size recorded during the scan, not a newly measured amount. The
			    	 // succeeded flag is not checked. The total shown is updated on the UI thread.
			    	 runOnUiThread(new Runnable(){
			    		 @Override
			    		 public void run() {
			    			 all_dust += cacheInfo.getCacheSizeL();
			    			 handler.sendEmptyMessage(MSG_WHAT_REFRESH_TEXT);
			    		 }
			    	 });
			     }
			});
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();  
			System.out.println("InvocationTargetException e=="+( null== cause ? null:  cause .getMessage()));
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		}
	}
	
	/**
	 * Asks the hidden freeStorageAndNotify method to free up to the data partition size minus one
	 * byte. Its completion callback does nothing.
	 */
	private void clearCache() {
		final PackageManager pm = getPackageManager();

		try {
			Method freeStorageMethod = pm.getClass().getMethod(
					"freeStorageAndNotify",
					long.class, IPackageDataObserver.class);

			freeStorageMethod.invoke(pm,
					getEnvironmentSize() - 1L,
					new IPackageDataObserver.Stub() {
						public void onRemoveCompleted(String packageName,
								boolean succeeded)
								throws RemoteException {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Total bytes = block count × block size, e.g. 1000000 × 4096 = 4096000000. Because blockSize
	 * is a long, the product is computed in long and cannot overflow int. Returns 0 when there is
	 * no data directory.
	 */
	private long getEnvironmentSize() {
		File dataDir = Environment.getDataDirectory();
		long size;
		if (dataDir == null)
			size = 0L;
		else {
			String path = dataDir.getPath();
			StatFs statFs = new StatFs(path);
			long blockSize = statFs.getBlockSize();
			size = statFs.getBlockCount() * blockSize;
		}
		return size;
		}

	public String readSystemStat() {
		RandomAccessFile reader = null;
		String load = null;
			
			
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			// The first line of /proc/meminfo is the MemTotal line.
			load = reader.readLine();
			reader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
	}

		// Stripping the label and unit leaves only the number. For example, "MemTotal:  2000000
		// kB" becomes "2000000".
		return load.replace("MemTotal:", "").replace("kB", "").trim();
	}
	
	
    /**
     * Each row shows a running process's icon, name and memory text.
     */
    private class TaskListAdapter extends ArrayAdapter<RunningProcess> {

        public TaskListAdapter(ActivityManager am) {
            super(ActivityTask.this, android.R.id.text1);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RunningProcess info = getItem(position);
            ViewHolder holder;
			// Rows are inflated once and later reused through the ViewHolder stored in the view's
			// tag, which avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(ActivityTask.this).inflate(R.layout.activity_clear_cache_list_item,null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.icon.setImageDrawable(info.getAppIcon());
			holder.tv1.setText(info.getAppName());
			holder.tv2.setText(info.getMemory());
			return convertView;
        }
        
		public class ViewHolder {
	        ImageView icon;
	        TextView tv1;
	        TextView tv2;
		}

    }
    
	/**
	 * Receives the size result for one app and fills the CacheInfo it was built with.
	 */
	class PkgSizeObserver extends IPackageStatsObserver.Stub{
		CacheInfo info;
		public PkgSizeObserver(CacheInfo info){
			this.info = info;
		}
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			// Apps with no cache are never added to the list or the total.
			if(pStats.cacheSize>0){
				String formatCacheSize = Formatter.formatFileSize(ActivityTask.this, pStats.cacheSize);
				info.setCacheSize(formatCacheSize);
				info.setCacheSizeL(pStats.cacheSize);
				// This callback runs off the UI thread, so the total, the list and the adapter
				// refresh are posted to it.
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						all_dust += pStats.cacheSize;
						cacheList.add(info);
						adapter.notifyDataSetChanged();
					}
					
				});
				// The message is sent after the runnable is posted, so the refresh it triggers
				// runs after the total has been updated.
				handler.sendEmptyMessage(MSG_WHAT_REFRESH_TEXT);
			}
		}
		
	}

}
