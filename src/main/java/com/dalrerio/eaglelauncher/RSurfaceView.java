/*
 * Draws an animated focus border on a translucent surface kept on top of the window. A render
 * thread started in surfaceCreated locks the canvas over and over and calls paint. paint clears
 * the canvas and finds the deepest focused view under the activity's current focus or the set view
 * source. It then slides the drawn position x, y toward that view's position in this surface's
 * coordinates and draws one of four border bitmaps, chosen by the current focus's id, centred on
 * it. The setBitmap methods must supply the border needed before a focus appears. The render
 * thread and the setters both change the position fields.
 */
package com.dalrerio.eaglelauncher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class RSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	public Thread thread = null;
    public int speed = 50;
    public int target_x = 0;
    public int target_y = 0;
    public int start_x = 0;
    public int start_y = 0;
    
    public int flag = 0;
    public int speed_x = 0;
    public int speed_y = 0;
    
    /**
     * When false, run posts no frames until it is set back or the surface is destroyed.
     */
    public boolean isVisiable = true;
    /**
     * Volatile because the render thread reads it on each loop pass; setting it ends run.
     */
    public volatile boolean isDestory = false;
    
    public Bitmap border_big;
	public Bitmap border_category;
    public Bitmap border_settings;
    public Bitmap Border_small;
	public Bitmap border_app_category;
    public Bitmap bmp;
	public Bitmap bmp2;
	/**
	 * Extra vertical offset, added only to the big grid border.
	 */
	int gridItemPadding = 0;
	/**
	 * Drawn position, moved one step toward target_x, target_y on each frame.
	 */
	int x=0, y=0;
	Paint paint=null;
	public Context context;
	
	int zoom_speed = 10;
	int zoom = 1024;
	public View view;
	/**
	 * While true, the next focus found places the border at once instead of sliding it there.
	 */
	Boolean isFirstDraw = true;
	
	private Activity pActivity;
	int paintFrames = 0;
	
	int shakedirction=0;
	/**
	 * Frame period in milliseconds that run aims for.
	 */
	int sleepSpan=10;
	long start=System.currentTimeMillis();
	long fpsStart=System.currentTimeMillis();
	/**
	 * Frames counted in the last window of just over a second.
	 */
	long fps=0;
	int count=0;
    public Boolean shouldRefresh = true;
    public Boolean clearFlag = false;
   public RSurfaceView pthis;
	public void setView(View view){
		this.view = view;
	}
	public void setActivity(Activity p){
		pActivity = p;
	}
	public RSurfaceView(Context act) {
		super(act);
		context = act;
		getHolder().addCallback(this);
		paint = new Paint();
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
		pthis=this;
		RLog.Log("RSurfaceView");
	}
	public RSurfaceView(Context activity, AttributeSet attrs) {
        super(activity,attrs);
        context = activity;
        getHolder().addCallback(this);
        paint = new Paint();
        pthis=this;
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
    }
	/**
	 * Moves the goal without moving the drawn position, so the border slides there over later
	 * frames; flag is set only when the goal differs from the start point.
	 */
	public void setTarget(float x, float y){
		target_x = (int)x;
		target_y = (int)y;
		if( target_x != start_x || target_y != start_y){
			flag = 1;
		}
	}
	
	/**
	 * Puts the drawn position, start and target on one point, so nothing slides until a new target
	 * is set.
	 */
	public void setStart(float x, float y){
		start_x = (int)x;
		start_y = (int)y;
		this.x = start_x;
		this.y = start_y;
		target_x = start_x;
		target_y = start_y;
	}
	
	/**
	 * Each non-null bitmap is scaled by density with filtering, e.g. 160x120 at 1.5 gives 240x180;
	 * a null argument leaves the earlier border in place.
	 */
	public void setBitmap(float density, Bitmap big,  Bitmap category, Bitmap app_category, Bitmap small, Bitmap settings){
		
		float scaleWidth = density;
		float scaleHeight = density;
		Bitmap org;
		if(big != null){
			int width = big.getWidth();
			int height = big.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			org = Bitmap.createBitmap(big, 0, 0, width, height, matrix, true);
			border_big = org;
		}
		
		if(category != null){
			int width = category.getWidth();
			int height = category.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			org = Bitmap.createBitmap(category, 0, 0, width, height, matrix, true);
			border_category = org;
		}
		if(app_category != null){
			int width = app_category.getWidth();
			int height = app_category.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			org = Bitmap.createBitmap(app_category, 0, 0, width, height, matrix, true);
			border_app_category = org;
		}
		
		if(small != null){
			int width = small.getWidth();
			int height = small.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			org = Bitmap.createBitmap(small, 0, 0, width, height, matrix, true);
			Border_small = org;
		}
		if(settings != null){
			int width = settings.getWidth();
			int height = settings.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			org = Bitmap.createBitmap(settings, 0, 0, width, height, matrix, true);
			border_settings = org;
		}
		
	}
	
	/**
	 * Both bitmaps must be non-null. The big border is scaled by density, but the small one is
	 * stretched to 235x170 times density whatever its own size: at density 2 a 100 px wide source
	 * gets scale 4.7 and ends up 470 px wide.
	 */
	public void setBitmap(float density, Bitmap big, Bitmap small){
		int width = big.getWidth();
		int height = big.getHeight();
		
		float scaleWidth = density;
		float scaleHeight = density;
        Matrix matrix = new Matrix();
		Matrix matrix2 = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap org = Bitmap.createBitmap(big, 0, 0, width, height, matrix, true);
		border_big = org;
		
		width = small.getWidth();
		height = small.getHeight();
		
		scaleWidth = 235*density / width;
		scaleHeight = 170*density / height;
		matrix2.postScale(scaleWidth, scaleHeight);
		org = Bitmap.createBitmap(small, 0, 0, width, height, matrix2, true);
		Border_small = org;
		
	}
	
	/**
	 * Stretches pic to exactly 182x129 px, e.g. a 364 px wide source gets scale 0.5; the result
	 * goes to bmp, not to any border.
	 */
	public void setBitmap2(Bitmap pic){
		int width = pic.getWidth();
		int height = pic.getHeight();
		float scaleWidth = 182f / width; 
		float scaleHeight = 129f / height; 
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap org = Bitmap.createBitmap(pic, 0, 0, width, height, matrix, true);
		bmp = org;
	}
	
	/**
	 * Walks down the focus chain. A list view yields its selected item, searched further, or null
	 * when nothing is selected. Any other group yields its deepest focused descendant, or the
	 * group itself when no child has focus. A plain view is returned as is.
	 */
	View searchFocus(View view){
		if(view != null){
			if(view instanceof AbsListView){
				view = ((AbsListView)view).getSelectedView();
				view = searchFocus(view);
			}else if(view instanceof ViewGroup ){
				View v = ((ViewGroup)view).getFocusedChild();
				v = searchFocus(v);
				if(v == null)
					v = view;
				view = v;
			}else{
				return view;
			}
		}
		return view;
	}
	View focus;
	View lastfocus;
	/**
	 * Each speed is about a fifth of that axis's distance from the last resting point, so a move
	 * takes about five frames: dx 300 gives (307200/5)>>10 = 60. Distances under 5 round to 0 and
	 * use 20 instead, and the stepping code then snaps over the short rest.
	 */
	private void setMoveSpeed(){
		speed_x=((Math.abs(target_x-start_x)<<10)/5)>>10;
		if(speed_x==0)
			speed_x=20;
		speed_y=((Math.abs(target_y-start_y)<<10)/5)>>10;
		if(speed_y==0)
			speed_y=20;
		
		shakedirction=target_x - start_x;
	}
	View viewSource;
	public void setViewSource(View fp){
		viewSource = fp;
	}
	
	
	/**
	 * Runs on the render thread once per frame with the locked canvas.
	 */
	public void paint(Canvas canvas) {
		// Wipes the previous frame to full transparency, so the border shows only where it is
		// drawn this frame.
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		
		if(pActivity!=null){
			view = pActivity.getCurrentFocus(); 
		}else{
			view = viewSource;
		}
		// Nothing is drawn while cleared, scrolling, unfocused or on the icon pager. isFirstDraw
		// is reset, so the border reappears at its new place instead of sliding from the old one.
		if(clearFlag || MainUI.pthis.isScrolling || view == null || view.getId() == R.id.pager_icons){
			isFirstDraw = true;
			return;
		}
		int sx,sy,w,h;
		if (shouldRefresh && view != null) {
			focus = searchFocus(view);
			if (focus != null) {
				Rect r = new Rect();
				boolean fr = focus.getGlobalVisibleRect(r);
				// A new target is taken only for a visible focus that is not a list view and
				// differs from lastfocus.
				if ( fr && !(focus instanceof AbsListView) &&  ((focus != null) && (lastfocus!= focus ))) {
					int[]pos=new int[2];
					focus.getLocationOnScreen(pos);
					target_x=pos[0];
					target_y=pos[1];
					// Subtracting this surface's own screen position turns the target into canvas
					// coordinates: a focus at (400,300) over a surface at (0,50) gives (400,250).
					this.getLocationOnScreen(pos);
					target_x-=pos[0];
					target_y-=pos[1];
					// On the first draw the border jumps straight to the focus, so it does not
					// slide in from an old or zero position.
					if (isFirstDraw) {
						isFirstDraw = false;
						this.x = target_x;
						this.y = target_y;
						start_x = target_x;
						start_y = target_y;
					}
					setMoveSpeed();
					paintFrames = 0;
				}
			}
		}
				// Each axis steps by its speed while a whole step still fits, then snaps onto the
				// target and records it as the new start: from x 0 to 130 at speed 26 it passes
				// 26, 52, 78, 104, 130. start_x changes only here, so a retarget mid-slide
				// measures speed from the last resting point, not from x.
				if(x<target_x && x+speed_x<=target_x)
					x+=speed_x;
				else if(x>target_x && x-speed_x>=target_x)
					x-=speed_x;
				else{
					x=target_x;
					start_x=target_x;
				}
				// Same stepping as x with its own speed, so the two axes may finish on different
				// frames.
				if(y<target_y && y+speed_y<=target_y)
					y+=speed_y;
				else if(y>target_y && y-speed_y>=target_y)
					y-=speed_y;
				else{
					
					y=target_y;
					start_y=target_y;
				}
		

		// The border is centred over the focused view, and not drawn while there is none. For a
		// 200 px wide view and a 240 px border, sx = x - 20.
		if (focus == null)
			return;
		// The branch is chosen by the id of the activity's current focus, not by the deeper focus
		// it contains; only the grid branch adds gridItemPadding.
		if (view.getId() == R.id.moretv_home_gridView) {
			w = border_big.getWidth();
			h = border_big.getHeight();
			sx = x + ((focus.getWidth() - w) >> 1);
			sy = y + ((focus.getHeight() - h) >> 1) + gridItemPadding;
			canvas.drawBitmap(border_big, new Rect(0, 0, border_big.getWidth(), border_big.getHeight()),
					new Rect(sx, sy, sx + w, sy + h), paint);
		} else if (view.getId() == R.id.moretv_home_category) {
			// Width loses 2 px, so the source rect crops the border's rightmost 2 px, and the
			// border is shifted 2 px left and up.
			w = border_category.getWidth() - 2;
			h = border_category.getHeight();
			sx = x + ((focus.getWidth() - w) >> 1) - 2;
			sy = y + ((focus.getHeight() - h) >> 1) - 2;
			canvas.drawBitmap(border_category, new Rect(0, 0, w, h), new Rect(sx, sy, sx + w, sy + h), paint);
		} else if (view.getId() == R.id.detail_grid) {
			w = border_settings.getWidth();
			// The source is the border less its bottom 2 px, drawn into a rect 4 px shorter still,
			// so it is squeezed slightly in height.
			h = border_settings.getHeight() - 2;
			sx = x + ((focus.getWidth() - w) >> 1);
			sy = y + ((focus.getHeight() - h) >> 1) - 2;
			canvas.drawBitmap(border_settings, new Rect(0, 0, w, h), new Rect(sx, sy, sx + w, sy + h - 4), paint);
		} else {
			// Any other focus owner gets the small border, shifted 2 px left and up.
			w = Border_small.getWidth();
			h = Border_small.getHeight();
			sx = x + ((focus.getWidth() - w) >> 1) - 2;
			sy = y + ((focus.getHeight() - h) >> 1) - 2;
			canvas.drawBitmap(Border_small, new Rect(0, 0, Border_small.getWidth(), Border_small.getHeight()),
					new Rect(sx, sy, sx + w, sy + h), paint);
		}
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {
		Log.d("RSurfaceView", "surfaceChanged");
	}
	/**
	 * Starts a render thread only if none exists and resets the state, so the first frame jumps to
	 * the focus.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("RSurfaceView", "surfaceCreated");
		isFirstDraw = true;
		isDestory = false;
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("RSurfaceView", "surfaceDestroyed");
		// This flag ends the run loop, and the thread is waited for, so that it no longer draws on
		// the surface. Clearing the reference lets a later surfaceCreated start a new thread.
		isDestory = true;
		isFirstDraw = true;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
			thread = null;
		}

	}
	public void setshouldRefresh(Boolean b){
		shouldRefresh = b;
	}
	/**
	 * While true, paint clears the surface and draws nothing.
	 */
	public void setClearFlag(Boolean b){
		clearFlag =b;
	}
	
	Canvas canvas=null;
	/**
	 * Loops until isDestory is set. An exception from locking or painting is swallowed, and a
	 * canvas is posted whenever one was locked.
	 */
	public void run() {
		long time=System.currentTimeMillis();
		while (!isDestory) {
			if (isVisiable) {
				try {
					canvas = getHolder().lockCanvas(null);
					paint(canvas);
				} catch (Exception ex) {
				} finally {
					if (canvas != null) {
						getHolder().unlockCanvasAndPost(canvas);
					}
				}
				// span is the time since the previous pass's stamp, carried in start.
				long tempStamp = System.currentTimeMillis();
				long span=tempStamp-start;
				start=tempStamp;
				count++;
				// Once more than 1000 ms have passed, the frames counted since then become fps and
				// counting restarts.
				if(tempStamp-time>1000){
					time=tempStamp;
					fps=count;		
					count=0;
				}
				try {
					// If the last pass took longer than sleepSpan the thread only yields;
					// otherwise it sleeps the rest, e.g. span 4 sleeps 6 ms.
					if(sleepSpan<span)Thread.yield();
					else
						Thread.sleep(sleepSpan-span);
				} catch (Exception e) {
				}
			}
		}
	}
}
