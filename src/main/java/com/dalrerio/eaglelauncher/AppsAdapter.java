/*
 * Drives a grid of app tiles for one category, or for the recent list, reading the component list
 * that Iconhelper holds; a null entry is an empty slot drawn as an "add" tile. A click on a
 * component launches it, records it as recent through Iconhelper, reloads the lists and asks the
 * activity to rebuild its recent list. A click on an empty slot opens an AppListDialog, whose
 * onAppSelectDone callback stores the chosen component in this category and refreshes every
 * adapter. A long click shows a notice dialog for system apps, or a confirm dialog that uninstalls
 * the app's package.
 */
package com.dalrerio.eaglelauncher;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.data.Iconhelper;
import com.dalrerio.eaglelauncher.widget.AppListDialog;
import com.dalrerio.eaglelauncher.widget.CustomDialog;

import java.util.List;

public class AppsAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AppListDialog.Builder.AppListDoneListener {
    /**
     * Either Iconhelper.appTypeRecent or an index into Iconhelper.typeList; it is passed back to
     * Iconhelper when a picked app is saved to this category.
     */
    private int appCategoryType = 0;
    private AllAppsActivity activity;
    /**
     * Entries may be null; getView draws a null entry as an empty "add" slot, and onItemClick
     * opens the picker for it.
     */
    List<ComponentName> appList;

    /**
     * type must equal appTypeRecent or be a valid index of Iconhelper.typeList, or the array
     * lookup throws.
     */
    public AppsAdapter(AllAppsActivity act, int type) {
        activity = act;
        appCategoryType = type;
        // The recent type shows recent apps; any other type indexes Iconhelper.typeList. The
        // adapter holds a reference to Iconhelper's list, not its own copy.
        if (appCategoryType == Iconhelper.appTypeRecent) {
            appList = Iconhelper.appRecent;
        } else {
            appList = Iconhelper.typeList[appCategoryType];
        }
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the slot and not the app in it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        Log.d("AppsAdapter", "getView " + position);
        // Views are inflated only when there is no recycled view to reuse; the child lookups are
        // cached in the tag so recycled rows skip findViewById.
        if (view == null) {
            view = activity.getActivity().getLayoutInflater()
                    .inflate(R.layout.apps_list_item_image_text, null);
            viewHolder = new ViewHolder();
            viewHolder.ll = (RelativeLayout) view.findViewById(R.id.ll);
            viewHolder.icon = (ImageView) view.findViewById(R.id.apps_image);
            viewHolder.text = (TextView) view.findViewById(R.id.app_text);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // Recycled views may come from either branch, so each branch sets visibility and
        // background explicitly: this one hides icon and text, and the other shows them again.
        if (appList.get(position) == null) {
            viewHolder.ll.setBackgroundResource(R.drawable.add);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
        } else {
            viewHolder.ll.setBackgroundResource(Iconhelper.getIcbg());
            ComponentName com = appList.get(position);
            ActivityInfo info = null;
            try {
                // If the component is no longer installed, the exception is logged and info stays
                // null.
                info = activity.getActivity().getPackageManager().getActivityInfo(com, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // An app removed before the package broadcast has reloaded the lists has no info: its
            // slot stays blank until then.
            Drawable iconDrawable = info == null ? null : info.loadIcon(activity.getActivity().getPackageManager());

            viewHolder.icon.setImageDrawable(iconDrawable);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.text.setText(info == null ? "" : info.loadLabel(activity.getActivity().getPackageManager()));
            viewHolder.text.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComponentName com = appList.get(position);
        if (com != null) {
            Intent intent = new Intent();
            intent.setComponent(com);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Order matters: the launch is recorded first, then the lists are reloaded, then the
            // activity rebuilds its recent list from the reloaded data.
            Iconhelper.updateRecentRec(com, activity.getActivity().getApplicationContext());
            Iconhelper.loadApps(activity.getActivity().getApplicationContext());
            activity.addRecentList();
        } else {
            // The slot position is handed to the dialog and comes back as p in onAppSelectDone.
            Dialog dialog = new AppListDialog.Builder(activity.getActivity(),
                    appList).setAppListDoneListener(this, position).create();
            dialog.show();
        }
    }

    @Override
    public void onAppSelectDone(ComponentName com, int p) {
        Iconhelper.updateAppListWithType(activity.getActivity().getApplicationContext(),
                com,
                appCategoryType);
        Iconhelper.loadApps(activity.getActivity().getApplicationContext());
        activity.notifyAllAdapter();
    }

    /**
     * Package of the most recent long click; the uninstall button reads it when pressed, not when
     * the dialog is built.
     */
    String uninstallPkg;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ComponentName com = appList.get(position);
        if (com != null) {
            uninstallPkg = com.getPackageName();

            ActivityInfo info = null;
            try {
                info = activity.getActivity()
                        .getPackageManager().getActivityInfo(com, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null) {
                // The FLAG_SYSTEM bit marks a system app, which gets a notice dialog with only a
                // dismiss button instead of an uninstall prompt.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    final Dialog dialog = new Dialog(activity.getActivity(),
                            R.style.Dialog);
                    dialog.setContentView(R.layout.dialog_toast_layout);
                    dialog.findViewById(R.id.negativeButton).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    String appName = info.loadLabel(activity
                            .getActivity().getPackageManager()).toString();
                    Dialog alertDialog = new CustomDialog.Builder(
                            activity.getActivity())
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    InstallPackage.uninstallPackage(activity
                                            .getActivity()
                                            .getApplicationContext(),
                                            uninstallPkg);
                                }
                            }).create();
                    alertDialog.show();
                }
            }
        }
        // Always true, so the long press is consumed and no item click follows it, even on an
        // empty slot.
        return true;
    }

    /**
     * Caches the three child views of one tile; it is stored in the tile view's tag.
     */
    static class ViewHolder {
        RelativeLayout ll;
        ImageView icon;
        TextView text;
    }
}
