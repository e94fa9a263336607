/*
 * Supplies three pager pages from shared instances: indexes below 1 give WidgetFragment's, 1 gives
 * AllAppsActivity's, and anything above gives FragmentTool's. FragmentPagerAdapter calls getItem
 * only when it has no stored fragment for a position.
 */
package com.dalrerio.eaglelauncher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TestFragmentAdapter extends FragmentPagerAdapter {

    public TestFragmentAdapter(FragmentManager fm) {
        super(fm);
	}

    @Override 
    public Fragment getItem(int index) { 
        Fragment fragment; 
        if (index < 1){
			fragment = WidgetFragment.getInstance();  
		} else if (index == 1) {
			fragment = AllAppsActivity.getInstance();
		} else {
			fragment = FragmentTool.getInstance();
		} 
      	return fragment; 
    } 

    @Override 
    public int getCount() { 
        return 3; 
    } 
}
