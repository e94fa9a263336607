/*
 * Builds a home screen fragment with three focusable grids: app shortcuts read from the SQLite
 * table appShortcut, fixed categories that launch a video app through MoreTvCommon, and posters
 * supplied by HomePosterCommon. One border ImageView is animated over whichever cell is selected
 * or focused in any grid, and it is hidden when the up key is pressed on a grid's top cells. The
 * shortcuts list backs the shortcut grid, and its null entries are empty slots. Clicking an empty
 * slot opens an app picker whose choice fills the slot and is stored in the table. A long press,
 * or a failed launch of an unlisted package, can delete the entry from both the list and the
 * table. onCreateView relies on the helper objects made in onCreate.
 */
package com.dalrerio.eaglelauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrerio.data.DataItem;
import com.dalrerio.data.MoreTvCommon;
import com.dalrerio.data.Utils;
import com.dalrerio.eaglelauncher.widget.AppListDialog;
import com.dalrerio.eaglelauncher.widget.CustomDialog;
import com.dalrerio.sqlite3.ApplistDatabaseHelper;
import com.dalrerio.util.HttpDownloadUtil;

import java.util.ArrayList;

public final class WidgetFragment extends Fragment {

	/**
	 * Static so the listeners and onActivityResult can reach the shortcut adapter through it; it
	 * stays null until onCreateView has run.
	 */
	public  static GridView gridView;
	private RSurfaceView focusView = null;
	/**
	 * Positions match the shortcut grid cells one to one: a non-null entry is a stored component,
	 * and a null entry is an empty slot that opens the app picker.
	 */
	private  ArrayList<ComponentName> shortcuts = new ArrayList<ComponentName>();
	
	/**
	 * Set when a delete dialog is built and read later by its positive button, so only the most
	 * recently shown dialog's position is used.
	 */
	int deletePos = 0;

	private	   GridView mCategoryListView;
	private HomeCategoryCommon categoryCommon;
	private    GridView mPosterGridView;
	private HomePosterCommon posterCommon;
	private HomePosterCommon.PosterImageAdapter mPosterAdapter;
	/**
	 * The poster cell whose mask and info overlay were last shown, kept so those overlays can be
	 * hidden when the selection moves.
	 */
	private View lastPosterSelectView = null;
	
	private static WidgetFragment mFragment = null;

	int currentSelectedPosition = 0;
	
	private ImageView porcess1;
	private ImageView porcess3;


	private float density;

	private int paddingLeft = 78;
	private Boolean isFirstFocus = true;
	
	private int mCategorySelectedPostion = 0;
    
	private int home_poster_bg_width,home_poster_bg_height;
	private int home_category_bg_width,home_category_bg_height;

	
	/**
	 * Indexed directly by category grid position, so the category adapter must not show more than
	 * these ten entries.
	 */
	String[] moreTvActionData = {
			"page=history&ReturnMode=0",
			"page=search&ReturnMode=0",
			"page=list&contentType=movie&type=0&ReturnMode=0",
			"page=list&contentType=tv&type=0&ReturnMode=0",
			"page=list&contentType=zongyi&type=0&ReturnMode=0",
			"page=list&contentType=hot&type=0&ReturnMode=0",
			"page=list&contentType=kids&type=0&ReturnMode=0",
			"page=list&contentType=comic&type=0&ReturnMode=0",
			"page=list&contentType=mv&type=0&ReturnMode=0",
			"page=list&contentType=jilu&type=0&ReturnMode=0",
			
			};
	
	/**
	 * Creates the instance on the first call and returns the same one on every later call.
	 */
	public static WidgetFragment getInstance(){
		if(mFragment==null){
			mFragment = new WidgetFragment();
		}
		return mFragment;
	}
	/**
	 * Called to do initial creation of a Fragment 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.posterCommon = new HomePosterCommon();
		this.categoryCommon = new HomeCategoryCommon();
		// The 35 and 22 pixel paddings are raw pixels, not scaled by density.
		home_category_bg_width = getActivity().getResources().getDimensionPixelSize(R.dimen.category_image_size_width)+35;
		home_category_bg_height = getActivity().getResources().getDimensionPixelSize(R.dimen.category_image_size_height)+22;
		home_poster_bg_width = getActivity().getResources().getDimensionPixelSize(R.dimen.home_poster_bg_width);
		home_poster_bg_height = getActivity().getResources().getDimensionPixelSize(R.dimen.home_poster_bg_height);

	}

    public WidgetFragment() { 
    	
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        
		// Read first because every border size and offset below is multiplied by it.
		density = Utils.getDensity(this.getActivity());
		
		View v = inflater.inflate(R.layout.widget_fragment, container, false);
		// Must fill shortcuts before the adapter is built, because the adapter is given this list
		// and later changes reach it only through notifyDataSetChanged.
		loadApps();
		gridView = (GridView)v.findViewById(R.id.shortcut_main);
		ShortcutAdapter appsAdapter = new ShortcutAdapter(getActivity(),shortcuts);
		gridView.setAdapter(appsAdapter);
		gridView.setOnItemClickListener(clickListener);
		gridView.setOnItemLongClickListener(longClickListener);
		gridView.setOnItemSelectedListener(onItemSelected);
		
		gridView.setOnKeyListener(onkey);
        
		gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					View view = gridView.getSelectedView();
					if(view!=null)	{
						// The border for the shortcut grid sits at a fixed x. Example at density
						// 1.5 with a 200x100 cell at y 100: width 237.5, height 112, x 1516.5, y
						// 8.5.
						flyWhiteBorder(view.getWidth()+25*density, view.getHeight()+8*density, 1011*density, view.getY()-61*density);
					}	
				}
				
			}});

		mCategoryListView = (GridView)v.findViewById(R.id.moretv_home_category);
		mCategoryListView.setAdapter(categoryCommon.getImageAdapter(getActivity()));
		mCategoryListView.setOnKeyListener(onkey);
		mCategoryListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					View sv = mCategoryListView.getSelectedView();
					if(sv!=null)
					{
						// Same approach as the shortcut grid, but with a narrower 10dp widening, a
						// fixed x of 821dp and a 58dp upward shift.
						flyWhiteBorder(sv.getWidth()+10*density, sv.getHeight()+8*density, 821*density, sv.getY()-58*density);
					}	
				}
			}});
		mCategoryListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.d("ShareData", "Category onItemClick position "+position+"   "+moreTvActionData[position]);
				// The click position is used directly as the index into moreTvActionData.
				MoreTvCommon.launchMoreTv(getActivity(),moreTvActionData[position]);
				
			}});
		mCategoryListView.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("onItemSelected", "2 ");
				flyWhiteBorder(view.getWidth()+10*density, view.getHeight()+8*density, 821*density, view.getY()-58*density);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
		
		posterCommon.initPoster(getActivity());
		mPosterGridView = (GridView)v.findViewById(R.id.moretv_home_gridView);
		mPosterAdapter = posterCommon.getImageAdapter(getActivity());
		mPosterGridView.setAdapter(mPosterAdapter);
		// Gives the poster grid the first focus, which matches the border's starting layout set at
		// the end of this method.
		mPosterGridView.requestFocus();
		mPosterGridView.setOnKeyListener(onkey);

		mPosterGridView.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("onItemSelected", " "+parent.getId());
				// Posters use a fixed 202x284dp border. The cell x is offset by the x of the
				// grid's parent, then shifted 9dp left and 11dp down.
				flyWhiteBorder(202*density, 284*density, view.getX()+((View)mPosterGridView.getParent()).getX()-9*density, view.getY() + 11*density);
				
				// The overlays are toggled only once poster data exists; before that, only the
				// border moves, but the view is still recorded below.
				if(posterCommon.getIconList()!=null)
				{
					if(lastPosterSelectView!=null)
					{
						ImageView last_img = (ImageView)lastPosterSelectView.findViewById(R.id.poster_mask_frame);
						RelativeLayout last_rl = (RelativeLayout)lastPosterSelectView.findViewById(R.id.poster_info);	
						last_img.setVisibility(View.GONE);
				    	last_rl.setVisibility(View.GONE);
				    	Log.d("seasea", "onItemSelected clear ");
					}
			    	ImageView img = (ImageView)view.findViewById(R.id.poster_mask_frame);
			    	RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.poster_info);
					img.setVisibility(View.VISIBLE);
					rl.setVisibility(View.VISIBLE);
					Log.d("seasea", "onItemSelected set ");
				}
				lastPosterSelectView = view;
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
		
		
		
		mPosterGridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On a focus gain the selected cell's overlays are shown and the border moves to
				// it. On a focus loss the overlays are hidden, but the border is left in place.
				View view = mPosterGridView.getSelectedView();
				if(view!=null)
				{
					if(posterCommon.getIconList()!=null)
					{
						ImageView img = (ImageView)view.findViewById(R.id.poster_mask_frame);
				    	RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.poster_info);
				    	if(hasFocus)
				    	{
				    		rl.setVisibility(View.VISIBLE);
					    	img.setVisibility(View.VISIBLE);
					    	
							flyWhiteBorder(202*density, 284*density, view.getX()+((View)mPosterGridView.getParent()).getX()-9*density, view.getY() + 11*density);
				    	}
				    	else
				    	{
				    		rl.setVisibility(View.GONE);
					    	img.setVisibility(View.GONE);
					    	Log.d("seasea", "lost Focus");
				    	}
				    }
					lastPosterSelectView = view;
				}
				else
				{
					Log.d("seasea", "Focus==="+hasFocus);
				}
			}
		});
		mPosterGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ArrayList<DataItem> iconDataList = posterCommon.getIconList();
				if(iconDataList!=null){
				// The click position indexes the icon list, and ReturnMode=0 is appended to match
				// the category query strings.
				DataItem data = iconDataList.get(position);
				String launchPara= data.getLinkData()+"&ReturnMode=0"; 
				Log.d("launchPara", data.getName()+"----"+launchPara);
				MoreTvCommon.launchMoreTv(getActivity(),launchPara);
				}
			}});
		whiteBorder = (ImageView)v.findViewById(R.id.poster_page_border);
		
		// This is the border's starting size and place, over the first poster. flyWhiteBorder
		// scales the border relative to its laid-out size.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( (int)(202*density), (int)(284*density));
		layoutParams.leftMargin = (int)(76*density);
		layoutParams.topMargin = (int)(13*density);
		whiteBorder.setLayoutParams(layoutParams);
		return v;
	}
	
    ImageView whiteBorder;

	/**
	 * Animates the focus border to the given size and position.
	 */
	private void flyWhiteBorder(float width,float height,float x, float y)
	{
		Log.d("HOMEPAGE","x= "+x+"  y= "+" w="+width+"  h="+height);
		if(whiteBorder!=null)
		{
			whiteBorder.setVisibility(View.VISIBLE);
			// getWidth and getHeight return the laid-out size, which scaling does not change, so
			// the ratio is target over base. Example: base 303px and target 237.5px give scaleX of
			// about 0.78.
			float w = whiteBorder.getWidth();
			float h = whiteBorder.getHeight();
			ViewPropertyAnimator animator = whiteBorder.animate();
			animator.setDuration(200);
			animator.scaleX(width/w);
			animator.scaleY(height/h);
			animator.x(x);
			animator.y(y);
			animator.start();
		}
	}
	
	OnItemLongClickListener longClickListener = new OnItemLongClickListener(){

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			Dialog alertDialog;
			deletePos = position;
			// Only a filled slot offers deletion; a long press on an empty slot does nothing.
			if(shortcuts.get(position)!=null){
				alertDialog = new  CustomDialog.Builder(getActivity())
					.setMessage(R.string.message)
					.setTitle(R.string.title)
					.setNegativeButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							return;
						}
					})
					.setPositiveButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							deleteShortcutList(deletePos);//删除应用轨迹
						}
					}).create();
				alertDialog.show();
			}
			// Returning true consumes the long press, so the item click listener does not also
			// fire.
			return true;
		}
	};

	OnItemClickListener appPopWindowListener= new OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
		}
	};	
	
	AppListDialog.Builder.AppListDoneListener appDone = new AppListDialog.Builder.AppListDoneListener(){

		@Override
		public void onAppSelectDone(ComponentName com, int position) {
			// Replaces the chosen slot in place, so the other entries keep their positions.
			shortcuts.remove(position);
			shortcuts.add(position, com);
			int size = shortcuts.size();
			
			// Appends a fresh empty slot when the last entry is now filled and there are fewer
			// than ten entries. Example: filling slot 1 of [A, null] gives [A, B], then [A, B,
			// null].
			if(size<10){
				if(shortcuts.get(size-1) != null)
						shortcuts.add(null);
			}
			ShortcutAdapter appsAdapter = (ShortcutAdapter)gridView.getAdapter();
			appsAdapter.notifyDataSetChanged();
			
			// Moves the selection to the first empty slot, if there is one.
			for(int i=0;i<shortcuts.size();i++){
				if(shortcuts.get(i) == null)
				{
					gridView.setSelection(i);
					break;
				}
			}
			
			//SQLite
			ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(getActivity());
			// The row is inserted with no duplicate check, so picking the same component twice
			// stores two rows. A later delete removes every row that matches.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("packname", com.getPackageName());
			values.put("actname", com.getClassName());
			db.insert("appShortcut",null,values);
			db.close();
		}};
	
	OnItemClickListener clickListener = new OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ComponentName com = shortcuts.get(position);

			// An empty slot opens the picker with the whole list and this position; a filled slot
			// launches its component.
			if(com==null){
				Dialog alertDialog = new AppListDialog.Builder(
																getActivity(),
																shortcuts
														     )
														     .setAppListDoneListener(appDone,position)
														      .create();
				alertDialog.show();
			}
			else{
				Intent intent = new Intent();
				intent.setComponent(com);
				// NEW_TASK starts the app in its own task rather than in the launcher's task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try{
					startActivity(intent);
				}catch(Exception e){
					HttpDownloadUtil downloadUtil = new HttpDownloadUtil(getActivity());
					String pkg = com.getPackageName();
					if(pkg.equals("com.dami.store")){
						downloadUtil.dialog("http://tvstore-apk.stor.sinaapp.com/91TVStore.apk");
					}
					else if(pkg.equals("com.eagletv.live")){
						downloadUtil.dialog("http://dl.apps.example/apk/live_latest.apk");
					}
					else if(pkg.equals("com.telnedor.vod")){
						downloadUtil.dialog("http://dl.apps.example/apk/vod_latest.apk");
					}
					else if(pkg.equals("com.qihoo360.mobilesafe_tv")){
						downloadUtil.dialog("http://dl.apps.example/apk/360tvsafer_latest.apk");
					}
					else {
						Dialog alertDialog;
						deletePos = position;
						alertDialog = new  CustomDialog.Builder(getActivity())
							.setMessage(R.string.shortcut_confirm_msg)
							.setNegativeButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();			
									return;
								}
							})
							.setPositiveButton(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									deleteShortcutList(deletePos);//删除应用轨迹
								}
							}).create();
						alertDialog.show();
					}
					return;
				}
			}	
		}
	};
	
	OnItemSelectedListener onItemSelected = new OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
		
			Log.d("onItemSelected", "3 ");
			// Uses the same border placement as the shortcut grid's focus listener.
			flyWhiteBorder(view.getWidth()+25*density, view.getHeight()+8*density, 1011*density, view.getY()-61*density);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}};
	OnKeyListener onkey = new OnKeyListener(){

		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// Acts only on the key-down of DPAD_UP. It hides the border when leaving the top:
			// positions 0 to 3 in the poster grid, or position 0 in the category and shortcut
			// grids.
			if (((keyCode == KeyEvent.KEYCODE_DPAD_UP))) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					int id = view.getId();
					int positon = ((GridView) view).getSelectedItemPosition();
					if ((id == R.id.moretv_home_gridView && positon < 4)
							|| ((id == R.id.moretv_home_category || id == R.id.shortcut_main) && positon == 0)) {
						whiteBorder.setVisibility(View.INVISIBLE);
					} 
				}
			}
			// Returns false so the grid still handles the key and moves focus.
			return false;
			
		}};
		

	
	/**
	 * True only for the poster grid when the selection is at least three cells past the first
	 * visible one. Example: first visible 4 and selected 7 give 3, so the result is true.
	 */
	Boolean isTheLastItem(AbsListView gv)
	{
		int i = gv.getFirstVisiblePosition();
		int j = gv.getSelectedItemPosition();
		int k = j - i;
		if(gv.getId() ==  R.id.moretv_home_gridView &&  k>=3)
		{
			return true;
		}
		return false;
	}
	
	public RSurfaceView getFoucesView()
	{
		return focusView;
	}
	
	public GridView getposterView(){
		return mPosterGridView;
	}
	
	/**
	 * Returns false until onCreateView has created the poster grid.
	 */
	public Boolean makePosterUpdate()
	{
		if(mPosterGridView==null || posterCommon==null)
			return false;
		return posterCommon.update();
	}
	public void refreshPosterUpdate()
	{
		if(mPosterGridView==null || posterCommon==null)
			return ;
		// Refreshes the poster data first, then tells the adapter so the grid redraws.
		posterCommon.refresh();
		mPosterAdapter.notifyDataSetChanged();
	}
	/**
	 * Always returns false and does no work.
	 */
	public Boolean refreshShortcut()
	{
		return false;
	}
	public void loadApps(){
		//SQLite
		ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(getActivity());
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("appShortcut",
				new String[] { "packname", "actname" }, null, null, null,
				null, null);
		String pkg,cls;
		ComponentName com;
		
		// Cleared first so that repeated calls reload the list instead of adding to it.
		shortcuts.clear();
		while(c.moveToNext())
		{
			pkg = c.getString(c.getColumnIndex("packname"));
			cls = c.getString(c.getColumnIndex("actname"));
			com  = new ComponentName(pkg,cls);
			Log.d("loadApps", pkg+"---"+cls);
			shortcuts.add(com);
		}
		c.close();
		db.close();
		
		int n = shortcuts.size();
		// Pads the list to at least three entries, then adds one more empty slot if it has fewer
		// than ten. Examples: no rows gives four nulls; one row gives [A, null, null, null]; ten
		// rows gives no empty slot.
		if(n<3)
		{
			for(int i=0;i<3-n;i++)
				shortcuts.add(null);
		}
		if(shortcuts.size()<10)
		{
			shortcuts.add(null);
		}
	}

	public int[] getLauncherCellDimensions(int width, int height)
	{
		Resources resources = getResources();
		// Calculate the grid cell widths
		int cellWidth = resources.getDimensionPixelSize(R.dimen.workspace_cell_width);
		int cellHeight = resources.getDimensionPixelSize(R.dimen.workspace_cell_height);
		
		int widthGap = resources.getDimensionPixelSize(R.dimen.workspace_width_gap);
		int heightGap = resources.getDimensionPixelSize(R.dimen.workspace_height_gap);
		
		int previewCellSize = resources.getDimensionPixelSize(R.dimen.preview_cell_size);
		
		int minSize = Math.min(cellWidth, cellHeight);
		// Counts cells as floor(size / minSize) + 1. Example: width 250 with a smaller cell side
		// of 100 gives 3, and a preview size of 40 with a gap of 10 gives 3*40 + 2*10 = 140.
		int i = (width + minSize)/minSize;
		int j = (height + minSize)/minSize;
		
		int finalWidth = i*previewCellSize+(i-1)*widthGap;
		int finalHeight = j*previewCellSize+(j-1)*heightGap;
		
		return new int[] { finalWidth, finalHeight };
	}
	
	/**
	 * The entry at location must be non-null, because its package and class names are read for the
	 * delete. Every table row with both names is removed.
	 */
	public void deleteShortcutList(int location){
		ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(getActivity());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("appShortcut", "packname=? and actname=?",new String[]{shortcuts.get(location).getPackageName(),shortcuts.get(location).getClassName()});
		db.close();
		shortcuts.remove(location);
		
		// Adds an empty slot if the last entry is filled, which means the list had no free slot
		// left, or if the list has shrunk below four. Example: deleting index 0 from [A, B, null,
		// null] gives [B, null, null], then [B, null, null, null].
		if(shortcuts.get(shortcuts.size()-1) !=null || shortcuts.size()<4)
				shortcuts.add(null);
				
		ShortcutAdapter appsAdapter = (ShortcutAdapter)gridView.getAdapter();
		appsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Applies the same replace, pad and select steps as appDone for a result with request code
		// 0. The slot position comes from the position extra, with 0 as the default. Unlike
		// appDone, this path does not write the component to the database.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
			ComponentName c = data.getParcelableExtra("com");
			int position = data.getIntExtra("position", 0);
			
			//Add data from configuration
			shortcuts.remove(position);
			shortcuts.add(position, c);
			
			//Add null to the end of shortcuts
			int size = shortcuts.size();
			
			if(size<10){
				if(shortcuts.get(size-1) != null)
						shortcuts.add(null);
			}
			
			//Refresh GridView
			ShortcutAdapter appsAdapter = (ShortcutAdapter)gridView.getAdapter();
			appsAdapter.notifyDataSetChanged();
			for(int i=0;i<shortcuts.size();i++){
				if(shortcuts.get(i) == null)
				{
					gridView.setSelection(i);
					return;
				}
			}
		}
		return;
	}
	/**
	 * Lets other code hide the border without moving it; the next flyWhiteBorder call shows it
	 * again.
	 */
	void inVisibleFocusBorder()
	{
		if(this.whiteBorder !=null)
			this.whiteBorder.setVisibility(View.INVISIBLE); 
	}
}
