/*
 * Shows a grid of five tool tiles and opens a screen for each one, chosen by the tile's position.
 * Network settings pick a Wi-Fi, wired or manage screen from the active network type. The helper
 * tile installs a bundled APK when the helper app is missing or older than
 * InstallPackage.helperArchiveCode, and launches the app otherwise. A white border image follows
 * the selected tile: selection and focus changes animate it onto the tile, and DPAD_UP hides it.
 */
package com.dalrerio.eaglelauncher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalrerio.data.Utils;
import com.dalrerio.eaglelauncher.adapter.ToolGridAdapter;
import com.dalrerio.eaglelauncher.ui.ActivityWifiManage;
import com.dalrerio.eaglelauncher.ui.ActivityWifiUi;
import com.dalrerio.eaglelauncher.ui.ActivityWiredUi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentTool extends Fragment {
    /**
     * Shared instance, created by getInstance on first use.
     */
    static FragmentTool mFragment;
    GridView listItems;

    /**
     * Screen density, used to scale the border's dp sizes and offsets into pixels.
     */
    private float density;

    float startPointX = 240;
    float startPointY = 240;
    BootBroadcastReceiver bootReceiver;

    public FragmentTool() {
    }

    public static FragmentTool getInstance() {
        if (mFragment == null) {
            mFragment = new FragmentTool();
        }
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        density = Utils.getDensity(getActivity());
        View v = inflater.inflate(R.layout.fragment_tool, container, false);
        listItems = (GridView) v.findViewById(R.id.detail_grid);

        // The order in which tiles are added defines the positions that settingClick checks: 0
        // network, 1 task, 2 startup, 3 helper, 4 wallpaper.
        List<SettingItem> items = new ArrayList<SettingItem>();

        SettingItem network = new SettingItem();
        network.item_title = "网络设置";
        network.item_icon = R.drawable.tool_icon_net;
        items.add(network);

        SettingItem accelerate = new SettingItem();
        accelerate.item_title = "一键加速";
        accelerate.item_icon = R.drawable.tool_icon_task;
        items.add(accelerate);

        SettingItem startup = new SettingItem();
        startup.item_title = "开机启动";
        startup.item_icon = R.drawable.tool_icon_start;
        items.add(startup);

        SettingItem helper = new SettingItem();
        helper.item_title = "小鹰工具箱";
        helper.item_icon = R.drawable.tool_icon_help;
        items.add(helper);

        SettingItem wallpaper = new SettingItem();
        wallpaper.item_title = "壁纸设置";
        wallpaper.item_icon = R.drawable.tool_icon_build;
        items.add(wallpaper);

        ToolGridAdapter adapter = new ToolGridAdapter(getActivity());
        adapter.setItems(items);

        listItems.setAdapter(adapter);
        listItems.setOnItemClickListener(settingClick);
        listItems.setOnKeyListener(keyListener);
        listItems.setOnItemSelectedListener(onItemSelected);
        listItems.setOnFocusChangeListener(onfouceChange);

        whiteBorder = (ImageView) v.findViewById(R.id.setting_page_border);
        // Sizes are in dp scaled by density: at density 1.5 the border is 360 by 379 pixels (253 *
        // 1.5 = 379.5, truncated by the cast).
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (240 * density), (int) (253 * density));
        lp.leftMargin = (int) (78 * density);
        lp.topMargin = (int) (44 * density);
        whiteBorder.setLayoutParams(lp);

        return v;
    }

    /**
     * Returns the ConnectivityManager type of the active network, or -1 when there is no active
     * network.
     */
    public int getNetType(Context context) {
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            netType = networkInfo.getType();
        }
        return netType;
    }

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            // DPAD_LEFT on the first tile calls getApplistGrid on the AllAppsActivity instance.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (listItems.getSelectedItemPosition() == 0) {
                    AllAppsActivity.getInstance().getApplistGrid();
                }
            }
            if (whiteBorder != null && keyCode == KeyEvent.KEYCODE_DPAD_UP
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                whiteBorder.setVisibility(View.INVISIBLE);
            }
            // Returning false leaves the key to the GridView's normal handling, so focus still
            // moves.
            return false;
        }
    };
    AdapterView.OnItemClickListener settingClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A Wi-Fi connection opens ActivityWifiUi and Ethernet opens ActivityWiredUi; anything
            // else, including -1 when offline, opens ActivityWifiManage.
            if (position == 0) {
                int iNetType = getNetType(getActivity());
                switch (iNetType) {
                    case ConnectivityManager.TYPE_WIFI:
                        Intent intent_wifi = new Intent(getActivity(), ActivityWifiUi.class);
                        startActivity(intent_wifi);
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        Intent intent = new Intent(getActivity(), ActivityWiredUi.class);
                        startActivity(intent);
                        break;
                    default:
                        Intent intent_manage = new Intent(getActivity(), ActivityWifiManage.class);
                        startActivity(intent_manage);
                        break;
                }
            }
            if (position == 1) {
                Intent intent = new Intent(getActivity(), ActivityTask.class);
                startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(getActivity(), ActivityStartup.class);
                startActivity(intent);
            } else if (position == 3) {
                // Becomes true when the helper package is not installed (NameNotFoundException) or
                // when its versionCode is below InstallPackage.helperArchiveCode.
                boolean shouldInstall = false;
                try {
                    PackageInfo info = getActivity().getPackageManager().getPackageInfo("com.telnedor.helper", 0);
                    int version = info.versionCode;
                    if (version < InstallPackage.helperArchiveCode) {
                        shouldInstall = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    shouldInstall = true;
                }
                if (shouldInstall) {
                    // Installs only if the bundled APK file exists; otherwise the click does
                    // nothing.
                    File downLoadFile = InstallPackage.getAssetFile(getActivity(), "EagleHelper.apk", false);
                    if (downLoadFile.exists()) {
                        InstallPackage.installFile(getActivity(), downLoadFile);
                    }
                } else {
                    // Any exception while starting the helper is caught and logged.
                    try {
                        ComponentName com = new ComponentName("com.telnedor.helper",
                                "com.telnedor.helper.MainActivity");
                        Intent intent = new Intent();
                        intent.setComponent(com);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    };
    ImageView whiteBorder;
    /**
     * Each new selection moves the border onto the selected tile.
     */
    AdapterView.OnItemSelectedListener onItemSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d("onItemSelected", "3 ");
            flyWhiteBorder(view);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    View.OnFocusChangeListener onfouceChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus, the border moves to the grid's selected tile, or is hidden when
            // nothing is selected.
            if (hasFocus) {
                View sv = listItems.getSelectedView();
                if (sv != null) {
                    flyWhiteBorder(sv);
                } else {
                    whiteBorder.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Animates the border over 200 ms to x = view.getX() + 28 * density and y = the view's
     * on-screen y - 108 * density; at density 1, x 300 and y 400 it lands at (328, 292).
     */
    private void flyWhiteBorder(View view) {

        Map<String, Integer> map = Utils.getViewLocation(view);
        int y = map.get("y");

        Map<String, Integer> whiteBordermap = Utils.getViewLocation(whiteBorder);
        Log.d("KKK", "whiteBordermap .x = " + whiteBordermap.get("x").intValue());

        if (whiteBorder != null && view != null) {

            // Made visible before animating, since DPAD_UP or an empty selection may have hidden
            // it.
            whiteBorder.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = whiteBorder.animate();
            animator.setDuration(200);
            animator.x(view.getX() + 28 * density);

            animator.y(y - 108 * density);

            animator.start();
        }

    }

    /**
     * Hides the border without moving it; the null check covers calls made before onCreateView.
     */
    void inVisibleFocusBorder() {
        if (whiteBorder != null) {
            whiteBorder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the private "tool" preferences file.
     */
    public static SharedPreferences get_prefs(Context context) {
        return context.getSharedPreferences("tool",
                Context.MODE_PRIVATE);
    }
}
