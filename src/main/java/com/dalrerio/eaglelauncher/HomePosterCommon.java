/*
 * Feeds a poster grid from a list of DataItem records that starts as the list LoadingPage fetched
 * at startup. initPoster must run first: it builds the ImageFetcher with its loading placeholder
 * and cache, and decodes the shade overlay. update() starts a background fetch through
 * HomeDataJson when the network is up. A non-null result replaces the list, is saved through
 * ImageWorker and makes the adapter redraw. PosterImageAdapter renders each DataItem as a title,
 * an info line chosen by content type, and an image whose loading is handed to the worker.
 */
package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.data.DataItem;
import com.dalrerio.data.HomeDataJson;
import com.dalrerio.data.ImageCache;
import com.dalrerio.data.ImageFetcher;
import com.dalrerio.data.ImageWorker;
import com.dalrerio.data.Utils;

import java.util.ArrayList;

public class HomePosterCommon {
	public static final String IMAGE_CACHE_DIR = "HomeCache";
	FragmentActivity mActivity;
	
	private ImageWorker mImageWorker;
	private Bitmap mLoadingBitmap;
	private Bitmap mPosterShade;
	private ArrayList<DataItem> iconDataList = null;
	
	String TAG="HomePosterCommon";
    /**
     * -1 means no IconListWorkerTask is pending. update() sets it to 0 before starting one and
     * onPostExecute sets it back, so this object runs at most one fetch at a time.
     */
    int listWorkerTaskState = -1;
	
	private PosterImageAdapter mAdapter;
	

	public HomePosterCommon() {

	}

	public void initPoster(FragmentActivity activity) {
		this.mActivity = activity;
		// Shares the static list reference; when LoadingPage got no list it is null and the
		// adapter shows placeholders.
		this.iconDataList = LoadingPage.iconDataList;

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				IMAGE_CACHE_DIR);
		// The memory cache gets a third of the memory class scaled by 1024*1024; for example, a
		// memory class of 48 gives 1024*1024*48/3 = 16777216 bytes.
		cacheParams.memCacheSize = 1024 * 1024
				* Utils.getMemoryClass(activity) / 3;

		this.mImageWorker = new ImageFetcher(activity,100,200);
		// Rounded-corner placeholder that the worker shows for an item's image and that getView
		// uses when there is no list.
		this.mLoadingBitmap = ImageFetcher.getRoundedCornerBitmap(BitmapFactory
				.decodeResource(activity.getResources(), R.drawable.video_def),
				175, 255, 2);
		this.mImageWorker.setLoadingImage(mLoadingBitmap);
		this.mImageWorker.setImageCache(ImageCache.findOrCreateCache(activity,
				cacheParams));

		this.mPosterShade = ImageFetcher.getRoundedCornerBitmap(BitmapFactory
				.decodeResource(activity.getResources(), R.drawable.poster_shade));
	}

	
	public PosterImageAdapter getImageAdapter(Context context){
		mAdapter = new PosterImageAdapter(context);
		return mAdapter;
	}
	
	public ArrayList<DataItem> getIconList(){
		return iconDataList;
	}
	
	public Bitmap getShade(){
		return mPosterShade;
	}
	
	/**
	 * Returns false only when there is no network. True means a fetch was started or one was
	 * already pending, not that new data arrived.
	 */
	public Boolean update(){
	
		Boolean bRet;
		Boolean isNetWorkAv = Utils.checkNetAvailable(mActivity);// 网络是否连接
		if (isNetWorkAv){
			//检查是否有后台任务在执行
			if(listWorkerTaskState == -1){
				Log.d(TAG,"IconListWorkerTask()).execute");
			    listWorkerTaskState = 0;
				new IconListWorkerTask().execute("");
			}else
				Log.d(TAG,"IconListWorkerTask has working before !!");
			
			bRet = true;
		}else{
			bRet = false;
		}
		return bRet;
	}
	
	public void refresh(){
		// Re-reads the static list without notifying the adapter, so the caller must trigger a
		// redraw.
		iconDataList = LoadingPage.iconDataList;
	}
	
	/**
	 * getImageAdapter must have been called first, because mAdapter is used directly here.
	 */
	public void setImageWorkSource(ArrayList<DataItem> list){
		this.iconDataList = list;
		ImageWorker.saveSoureList(mActivity,list);
		mAdapter.notifyDataSetChanged();
	}
	
	private class IconListWorkerTask extends
			AsyncTask<String, Void, ArrayList<DataItem>> {
		@Override
		protected ArrayList<DataItem> doInBackground(String... params) {
			return HomeDataJson.handldJsonData();
		}

		@Override
		protected void onPostExecute(ArrayList<DataItem> list) {
			// The flag is cleared before the null check, so a failed fetch still lets the next
			// update() try again.
			HomePosterCommon.this.listWorkerTaskState = -1;
			if (list != null)
				setImageWorkSource(list);
		}
	}
	
	class PosterImageAdapter extends BaseAdapter {
		private final Context mContext;
		

		public PosterImageAdapter(Context context) {
			mContext = context;

		}

		@Override
		public int getCount() {
			// Without a loaded list, show 8 placeholder items
			return HomePosterCommon.this.iconDataList != null ? HomePosterCommon.this.iconDataList.size() : 8;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			Log.w("ImageAdapter","getView "+position);
			
			// A fresh grid_item is inflated on every call; convertView is not reused.
			View v =  LayoutInflater.from(this.mContext).inflate(R.layout.grid_item, container,false);
			ImageView imageView = (ImageView)v.findViewById(R.id.grid_img);

			if (HomePosterCommon.this.iconDataList == null) {
				// If we're still downloading the list of ICONDATA, set the
				// imageView to mLoadingBitmap as a placeholder
				imageView.setImageBitmap(HomePosterCommon.this.mLoadingBitmap);
			} else {
				ImageView shade = (ImageView)v.findViewById(R.id.poster_mask_frame);
				shade.setImageBitmap(HomePosterCommon.this.mPosterShade);
					
				TextView title = (TextView)v.findViewById(R.id.poster_title);
				TextView otherinfo = (TextView)v.findViewById(R.id.poster_otherinfo);
				DataItem di = HomePosterCommon.this.iconDataList.get(position);
				//linkType = 4, 为专题项
				if(di.getLinkType().equals("4")){
					// For linkType "4" the title is centered both ways and shows only the first
					// space-separated word of the name, so "Summer Specials" shows "Summer". The
					// info line is hidden.
					RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					//居中
					titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					title.setLayoutParams(titleParams);
					title.setText(Html.fromHtml("<font color='#ffd557'><b>专题 </b></font><font color='white'><b>"
						+di.getName().split(" ")[0]+"</b></font>"));
					otherinfo.setVisibility(View.GONE);
				}else{
					title.setText(Html.fromHtml("<font color='white'><b>"
						+di.getName()+"</b></font>"));
					String itemTag = di.getItemTag();
					// The tag gets a slash prefix only when it is non-empty. A movie with area
					// "US" and tag "Action" shows "US/Action"; with an empty tag it shows just
					// "US".
					if(itemTag.length()>0){
						itemTag = "/"+itemTag;
					}
					otherinfo.setVisibility(View.VISIBLE);
					String contentType = di.getItemContentType();
					// For "zongyi", every "2013" is removed from the episode text before "期" is
					// appended. "tv" appends "集", and "movie" shows area plus tag. Any other type
					// leaves the info text as inflated.
					if(contentType.equals("zongyi")){//第5期 2013 
						otherinfo.setText(Html.fromHtml("<font color='white'><b>更新至</b></font><font color='#ffd557'><b>"
								+di.getEpisode().replaceAll("2013","")+"期 </b></font>"));
					}else if(contentType.equals("tv")){
						otherinfo.setText(Html.fromHtml("<font color='white'><b>更新至</b></font><font color='#ffd557'><b>"
							+di.getEpisode()+"集 </b></font>"));
					}else if(contentType.equals("movie")){
						otherinfo.setText(Html.fromHtml("<font color='#85889c'><b>"
							    +di.getArea()+itemTag+"</b></font>"));
					}
				}
				// The worker receives the item's image URL and target view; it was set up in
				// initPoster with the loading bitmap and the HomeCache cache.
				mImageWorker.loadImage(HomePosterCommon.this.iconDataList.get(position).getImgurl(), imageView);
			}			
			return v;

		}

		@Override
		public void notifyDataSetChanged() {
            Log.d("notifyDataSetChanged","notifyDataSetChanged！！");
			super.notifyDataSetChanged();
		}
		
	}


}
