/*
 * Fragment of an app drawer that pairs a vertical list of category icons with a vertical pager
 * holding one app grid per category, and slides a single border image over whichever item is
 * selected or focused. Each grid gets its own AppsAdapter keyed by an Iconhelper app type.
 * Selecting a category animates the border, and the end of that animation switches the pager page
 * and swaps the focused and normal icons. When Iconhelper holds no recent apps the category list
 * has five items and every category index is shifted up by one to skip the recent page. Package
 * add, install and remove broadcasts reload Iconhelper's lists and refresh every grid adapter.
 */
package com.dalrerio.eaglelauncher;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrerio.data.Iconhelper;
import com.dalrerio.data.Utils;
import com.pager.vertical.PagerAdapter;
import com.pager.vertical.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends Fragment {
    static final String TAG = "AllAppsActivity";
    private List<ActivityInfo> displayApps = new ArrayList<ActivityInfo>();
    private VerticalViewPager mAppCategoryPager;
    private int[] appCategoryResId = new int[]{R.drawable.app_recent,
                                        R.drawable.app_all,
                                        R.drawable.app_vod,
                                        R.drawable.app_game,
                                        R.drawable.app_music,
                                        R.drawable.app_tools};

    private int[] appCategoryFocusResId = new int[]{R.drawable.app_recent_focus,
                                            R.drawable.app_all_focus,
                                            R.drawable.app_vod_focus,
                                            R.drawable.app_game_focus,
                                            R.drawable.app_music_focus,
                                            R.drawable.app_tools_focus};

    /**
     * Public and static so other classes can reach the grids; they are reassigned on every
     * onCreateView, and the tools grid is held only in a local variable.
     */
    public static gridview gridRecent,gridVod,gridLive,gridMusic,gridOthers;
    /**
     * Also reassigned on every onCreateView; notifyAllAdapter and getAdapter read these fields.
     */
    public static AppsAdapter recentAdapter,vodAdapter,liveAdapter,musicAdapter,toolsAdapter,otherAdapter;

    private gridview appCategory;
    private AppsCategoryAdapter appCategoryAdapter;
    ImageView whiteBorder;
    static AllAppsActivity fragment;

    /**
     * Creates the fragment on first call and returns that same instance afterwards.
     */
    public static AllAppsActivity getInstance(){
        if(fragment == null)
            fragment = new AllAppsActivity();
        return fragment;
    }

    /**
     * Pixels per dp, used to turn every hard-coded dp offset below into pixels.
     */
    private float density;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        density = Utils.getDensity(getActivity());
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.all_apps, container, false);
        // Pages are added in this order: recent, others, vod, live, music, tools. Category
        // indexes, mListViews and mListGrids all rely on this order, so keep it in step with
        // appCategoryResId. The lists are emptied first, as a view created again makes new pages.
        mListViews.clear();
        mListGrids.clear();
        pagerRecent = inflater.inflate(R.layout.app_category_pager, container, false);
        gridRecent = (gridview) pagerRecent.findViewById(R.id.app_category_list);
        recentAdapter = new AppsAdapter(this,Iconhelper.appTypeRecent);
        gridRecent.setAdapter(recentAdapter);
        gridRecent.setOnItemClickListener(recentAdapter);
        gridRecent.setOnItemLongClickListener(recentAdapter);
        gridRecent.setOnItemSelectedListener(itemSelect);
        gridRecent.setOnFocusChangeListener(focusChange);
        gridRecent.setOnKeyListener(onkey);
        mListGrids.add(gridRecent); mListViews.add(pagerRecent);

        View pagerOthers = inflater.inflate(R.layout.app_category_pager, container, false);
        gridOthers = (gridview) pagerOthers.findViewById(R.id.app_category_list);
        otherAdapter = new AppsAdapter(this,Iconhelper.appTypeOthers);
        gridOthers.setAdapter(otherAdapter);
        gridOthers.setOnItemClickListener(otherAdapter);
        gridOthers.setOnItemLongClickListener(otherAdapter);
        gridOthers.setOnItemSelectedListener(itemSelect);
        gridOthers.setOnFocusChangeListener(focusChange);
        gridOthers.setOnKeyListener(onkey);
        mListGrids.add(gridOthers);    mListViews.add(pagerOthers);

        View pagerVod = inflater.inflate(R.layout.app_category_pager, container, false);
        gridVod = (gridview) pagerVod.findViewById(R.id.app_category_list);
        vodAdapter = new AppsAdapter(this,Iconhelper.appTypeVod);
        gridVod.setAdapter(vodAdapter);
        gridVod.setOnItemClickListener(vodAdapter);
        gridVod.setOnItemLongClickListener(vodAdapter);
        gridVod.setOnItemSelectedListener(itemSelect);
        gridVod.setOnFocusChangeListener(focusChange);
        gridVod.setOnKeyListener(onkey);
        mListGrids.add(gridVod); mListViews.add(pagerVod);

        View pagerLive = inflater.inflate(R.layout.app_category_pager, container, false);
        gridLive = (gridview) pagerLive.findViewById(R.id.app_category_list);
        liveAdapter = new AppsAdapter(this,Iconhelper.appTypeLive);
        gridLive.setAdapter(liveAdapter);
        gridLive.setOnItemClickListener(liveAdapter);
        gridLive.setOnItemLongClickListener(liveAdapter);
        gridLive.setOnItemSelectedListener(itemSelect);
        gridLive.setOnFocusChangeListener(focusChange);
        gridLive.setOnKeyListener(onkey);
        mListGrids.add(gridLive);    mListViews.add(pagerLive);

        View pagerMusic = inflater.inflate(R.layout.app_category_pager, container, false);
        gridMusic = (gridview) pagerMusic.findViewById(R.id.app_category_list);
        musicAdapter = new AppsAdapter(this,Iconhelper.appTypeMusic);
        gridMusic.setAdapter(musicAdapter);
        gridMusic.setOnItemClickListener(musicAdapter);
        gridMusic.setOnItemLongClickListener(musicAdapter);
        gridMusic.setOnItemSelectedListener(itemSelect);
        gridMusic.setOnFocusChangeListener(focusChange);
        gridMusic.setOnKeyListener(onkey);
        mListGrids.add(gridMusic);   mListViews.add(pagerMusic);

        View pagerTools = inflater.inflate(R.layout.app_category_pager, container, false);
        gridview gridTools = (gridview) pagerTools.findViewById(R.id.app_category_list);
        toolsAdapter = new AppsAdapter(this,Iconhelper.appTypeTools);
        gridTools.setAdapter(toolsAdapter);
        gridTools.setOnItemClickListener(toolsAdapter);
        gridTools.setOnItemLongClickListener(toolsAdapter);
        gridTools.setOnItemSelectedListener(itemSelect);
        gridTools.setOnFocusChangeListener(focusChange);
        gridTools.setOnKeyListener(onkey);
        mListGrids.add(gridTools);   mListViews.add(pagerTools);

        mAppCategoryPager = (VerticalViewPager) v.findViewById(R.id.appCategoryPager);
        // Six pages and a limit of six keep every page attached, so the page views in mListViews
        // stay alive and focus can move into any grid.
        mAppCategoryPager.setOffscreenPageLimit(6);
        mAppCategoryPager.setAdapter(new AppCategoryPagerAdapter(mListViews));
        // With no recent apps the pager opens on page 1 so that it matches category 0 of the
        // five-item list.
        if(Iconhelper.appRecent.size() == 0)
            mAppCategoryPager.setCurrentItem(1);

        appCategory = (gridview) v.findViewById(R.id.apps_category_list);
        // The count chosen here decides the index shift used everywhere else: with 5 items,
        // category p shows page p+1 and icon p+1; with 6 items they are equal.
        appCategoryAdapter = new AppsCategoryAdapter(Iconhelper.appRecent.size()>0?6:5);
        appCategory.setAdapter(appCategoryAdapter);
        appCategory.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        appCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the new position; the pager switch and icon swap wait for the
                // border animation to end in categorySelectCallback.
                category_postion = position;
                currentCategorySelectView = view;
                // The border is moved without resizing, 60dp right of and 12dp above the item; the
                // width and height values are not used by flyWhiteBorderForCategory.
                flyWhiteBorderForCategory(10*density+view.getWidth(),5*density+view.getHeight(),60*density+view.getX(),view.getY() - 12*density);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        appCategory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the selected category becomes the "last" view, so the next
                // categorySelectCallback resets its icon to normal.
                if(hasFocus){
                    View v2 = appCategory.getSelectedView();
                    lastCategorySelectView = v2;
                    if(v2!=null) {
                        ImageView img =(ImageView) v2.findViewById(R.id.apps_category_image);
                        // Example: with 5 items and category_postion 0, index 1 gives
                        // app_all_focus.
                        img.setImageResource(appCategoryFocusResId[appCategoryAdapter.getCount() == 5 ? category_postion + 1 : category_postion]);
                        flyWhiteBorder(10*density+v2.getWidth(),5*density+v2.getHeight(),60*density+v2.getX(),v2.getY()-12*density);
                    }
                }
            }
        });

        appCategory.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isHandled = false;
                    // Down on the last item wraps to the first, and up on the first wraps to the
                    // last; both consume the key.
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && category_postion == appCategoryAdapter.getCount()-1){
                        appCategory.setSelection(0);
                        isHandled = true;
                    }else if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && category_postion == 0){
                        appCategory.setSelection(appCategoryAdapter.getCount()-1);
                        isHandled = true;
                    }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT&& event.getAction() == KeyEvent.ACTION_DOWN){
                        getApplistGrid().setSelection(0);
                        isHandled = true;
                    }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT&& event.getAction() == KeyEvent.ACTION_DOWN){
                        if(WidgetFragment.gridView !=null)
                          WidgetFragment.gridView.requestFocus();
                    }
                return isHandled;
            }
        });

        whiteBorder = (ImageView) v.findViewById(R.id.app_list_border);
        // The border starts at 214x151dp placed at 80dp, 20dp; this layout size is what
        // flyWhiteBorder's scale factors are measured against.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(214*density),(int)(151*density));
        layoutParams.leftMargin = (int)(80*density); layoutParams.topMargin = (int)(20*density);
        whiteBorder.setLayoutParams(layoutParams);


        appReceiver = new RefreshAppReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        // Registered on every view creation and unregistered in onDestroyView.
        getActivity().registerReceiver(appReceiver, intentFilter);
        return v;
    }
    RefreshAppReceiver appReceiver;
    View pagerRecent;
    /**
     * Keeps Iconhelper's app lists in step with installs and removals and redraws all grids.
     */
    public class RefreshAppReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // strip the "package:" prefix from the data string
            String packageName = intent.getDataString().substring(8);
            // A removed package's recent record is deleted before the lists are reloaded.
            if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                Iconhelper.delRecentRec(packageName,context);
            }
            Iconhelper.loadApps(context);
            notifyAllAdapter();
        }
    }

    /**
     * Shared by all six grids: flies the border around the newly selected app.
     */
    AdapterView.OnItemSelectedListener itemSelect = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Grows the border 22dp wider and 27dp taller than the item and shifts it 269dp right
            // and 6dp down; focusChange uses the same offsets, so the border lands in the same
            // place either way.
            flyWhiteBorder(22*density+view.getWidth(),27*density+view.getHeight(),269*density+view.getX(),6*density+view.getY());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

    View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                gridview g;
                // Maps the category position to its grid, skipping the recent grid when the
                // category list has 5 items.
                g = mListGrids.get(appCategoryAdapter.getCount()==5?category_postion + 1 : category_postion);
                View v2 = g.getSelectedView();
                if(v2!=null) {
                    flyWhiteBorder(22 * density + v2.getWidth(), 27 * density + v2.getHeight(), v2.getX() + 269 * density, v2.getY() + 6 * density);
                }
            }
        }
    };

    /**
     * Shared by all six grids to hide the border when the user presses up from the top of a grid.
     */
    View.OnKeyListener onkey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Log.d("KKK",keyCode+"  action="+event.getAction());
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN){
                gridview g = (gridview) (mListViews.get(mAppCategoryPager.getCurrentItem()))
                        .findViewById(R.id.app_category_list);
                // Positions 0 to 3 are treated as the first row; the border is hidden as focus is
                // expected to leave the grid.
                if(g.getSelectedItemPosition() < 4){
                    whiteBorder.setVisibility(View.INVISIBLE);
                }
            }
            // Never consumes the key, so the grid's own navigation still moves the selection.
            return false;
        }
    };


    /**
     * Animates position and size over 150 ms from the border's current layout.
     */
    private void flyWhiteBorder(float targetWidth,float targetHeitht,float targetX,float targetY){
        if(whiteBorder != null){
            whiteBorder.setVisibility(View.VISIBLE);
            float currentWidth = whiteBorder.getWidth();
            float currentHeight = whiteBorder.getHeight();
            ViewPropertyAnimator animator = whiteBorder.animate();
            animator.setDuration(150);
            // getWidth and getHeight return the layout size, which scaling does not change, so
            // each factor is relative to the base size: at density 1, a 214dp-wide item gives a
            // target of 236 and a scale of 236/214, about 1.10.
            animator.scaleX(targetWidth/currentWidth);
            animator.scaleY(targetHeitht/currentHeight);
            animator.x(targetX);
            animator.y(targetY);
            animator.start();
        }
    }

    /**
     * Moves the border but leaves its scale as it is, then runs categorySelectCallback when the
     * move ends.
     */
    private void flyWhiteBorderForCategory(float targetWidth,float targetHeitht,float targetX,float targetY){
        if(whiteBorder != null){
            whiteBorder.setVisibility(View.VISIBLE);
            float currentWidth = whiteBorder.getWidth();
            float currentHeight = whiteBorder.getHeight();
            ViewPropertyAnimator animator = whiteBorder.animate();
            animator.setDuration(150);
            animator.x(targetX);
            animator.y(targetY);
            animator.start();

            // The listener stays on the view's single animator, so animations started later by
            // flyWhiteBorder end there too; the flag limits the callback to the first animation
            // end after a category move.
            shouldAnimateCallback = true;
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(shouldAnimateCallback){
                        categorySelectCallback();}
                    shouldAnimateCallback = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

            });
        }
    }

    /**
     * last_position is the category whose icon is currently drawn as focused; category_postion is
     * the one just selected.
     */
    int last_position = 0; int category_postion =0;
    boolean shouldAnimateCallback = false;
    private View lastCategorySelectView = null, currentCategorySelectView = null;

    /**
     * Example with 6 items, moving from 1 to 2: the pager goes to page 2, the new view gets
     * app_vod_focus and the old view gets app_all.
     */
    void categorySelectCallback(){
        // The pager and focused icon change only when the position moved; otherwise just the
        // bookkeeping below is refreshed.
        if(last_position != category_postion){
            mAppCategoryPager.setCurrentItem(appCategoryAdapter.getCount()==5?category_postion + 1 : category_postion);
            Log.d(TAG, "last_position--" + last_position);
            ImageView img =(ImageView) currentCategorySelectView.findViewById(R.id.apps_category_image);
            img.setImageResource(appCategoryFocusResId[appCategoryAdapter.getCount()==5?category_postion + 1 : category_postion]);
        }
        // Null until the category list first gains focus or a callback has run.
        if(lastCategorySelectView != null) {
            ImageView img =(ImageView) lastCategorySelectView.findViewById(R.id.apps_category_image);
            img.setImageResource(appCategoryResId[appCategoryAdapter.getCount()==5?last_position + 1 : last_position]);
        }
        // Recorded last so the next selection knows which icon to reset.
        last_position = category_postion;
        lastCategorySelectView = currentCategorySelectView;
    }

    /**
     * Picks the grid for the current category with the same 5-or-6 shift, gives it focus and
     * returns it.
     */
    public gridview getApplistGrid() {
        int currentCount = appCategory.getAdapter().getCount();
        gridview g = (gridview) (mListViews
                                .get(
                                        currentCount ==5? category_postion + 1 : category_postion))
                                        .findViewById(R.id.app_category_list);
        g.requestFocus();
        return g;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView so each created view holds exactly one
        // registration.
        getActivity().unregisterReceiver(appReceiver);
    }

    void inVisibleFocusBorder(){
        if(whiteBorder != null){
            whiteBorder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Page views and their grids in the same order, so one index reaches both.
     */
    List<View> mListViews = new ArrayList<View>();
    List<gridview> mListGrids = new ArrayList<gridview>();
    public class AppCategoryPagerAdapter extends PagerAdapter{
        private List<View> mListViews;

        public AppCategoryPagerAdapter(List<View> mListViews){
            this.mListViews = mListViews;
        }

        /**
         * Page views are reused, so each must leave the container before instantiateItem adds it
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        /**
         * Returns the view itself as the page key, which isViewFromObject then matches by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Redraws the recent grid and grows the category list to 6, showing the recent category.
     */
    public void addRecentList(){
        recentAdapter.notifyDataSetChanged();
        // Has an effect only while the list holds 5 items; see setCount.
        appCategoryAdapter.setCount(6);
    }

    public void notifyAllAdapter(){
        recentAdapter.notifyDataSetChanged();
        vodAdapter.notifyDataSetChanged();
        liveAdapter.notifyDataSetChanged();
        musicAdapter.notifyDataSetChanged();
        toolsAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    // adapter for the category list
    public class AppsCategoryAdapter extends BaseAdapter{
        /**
         * Either 5 (recent category hidden) or 6; the shift used throughout the fragment is chosen
         * from it.
         */
        int count;
        int foucusItem = 0;
        public AppsCategoryAdapter(int c){
            count = c;
        }

        @Override
        public int getCount() {
            return count;
        }

        public void setCount(int c){
            // Once the count is 6 it never changes again, so the recent category cannot be hidden
            // after it has appeared.
            if(count != 6) {
                count = c;
                notifyDataSetChanged();
            }
        }

        public void setFocusItem(int i){
            foucusItem = i;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Returns the normal icon's drawable resource id, shifted like the pages when the
            // count is 5.
            return appCategoryResId[count==5?position+1:position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        boolean isFirstLoad = true;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and does not reuse convertView.
            View v = getActivity().getLayoutInflater().inflate(R.layout.app_category_item,null);
            ImageView img = (ImageView) v.findViewById(R.id.apps_category_image);
            // Only the first pass draws item 0 with its focused icon; later redraws use normal
            // icons and leave focus drawing to the listeners.
            if(position == 0 && isFirstLoad){
                img.setImageResource(appCategoryFocusResId[count==5?position + 1 : position]);
            }else {
                img.setImageResource(appCategoryResId[count==5?position +1 : position]);
            }
            // Drawing the last position marks the first pass as done.
            if(position == getCount()-1) isFirstLoad = false;
            return v;
        }
    }

    /**
     * Maps 0 to VOD, 1 to live, 2 to music and 3 to others; any other value returns null.
     */
    public AppsAdapter getAdapter(int i){
        AppsAdapter appsAdapter = null;
        switch (i){
            case 0:appsAdapter = vodAdapter; break;
            case 1:appsAdapter = liveAdapter; break;
            case 2:appsAdapter = musicAdapter; break;
            case 3:appsAdapter = otherAdapter; break;
        }
        return appsAdapter;
    }
}
