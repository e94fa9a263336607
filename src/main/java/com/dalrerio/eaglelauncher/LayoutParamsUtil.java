/*
 * Resizes and repositions views that are already inflated on the launcher's screens, so that
 * displays DimensionsComputer does not report as 720P get scaled sizes instead of the raw XML
 * values. Each public method takes the views of one screen or widget. It reads dimension resources
 * through the Context given at construction, truncates each value to an int, passes it through
 * DimensionsComputer's getWidth, getHeight or getTextSize, and writes the result into the view's
 * existing LayoutParams or text size. Callers must pass views that already hold LayoutParams of
 * the type each method casts to, which means they must already be placed under the expected
 * parent.
 */
package com.dalrerio.eaglelauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * The annotation only silences the lint check named "ParserError" for the whole class; it changes
 * nothing at run time.
 */
@SuppressLint("ParserError")
public class LayoutParamsUtil {
	private static final String TAG = "LayoutParamsUtil";
	/**
	 * Every dimension lookup in the class reads its Resources from this context. It is set once by
	 * the constructor, but because the field is public, outside code can swap it and so change
	 * where later lookups read from.
	 */
	public Context mContext;

	/**
	 * Only stores the context, and no view is touched here. A null context fails only later, as a
	 * NullPointerException inside the first helper that performs a resource lookup.
	 */
	public LayoutParamsUtil(Context c) {
		this.mContext = c;
	}

	/**
	 * Resolves the dimension resource to pixels, cuts the float down to an int, and returns
	 * whatever DimensionsComputer.getHeight makes of it. For example, a dimension of 45.8 px
	 * reaches getHeight as 45. The methods below use this for heights, top and bottom margins, and
	 * vertical spacing.
	 */
	private int getHeight(int id) {
		return DimensionsComputer.getInstance().getHeight(
				(int) mContext.getResources().getDimension(id));
	}

	/**
	 * Same lookup and truncation as getHeight, but routed through DimensionsComputer.getTextSize.
	 * Callers pass the result to TextView.setTextSize(float), which reads the number in
	 * scaled-pixel (sp) units, not raw pixels.
	 */
	private int getTextSize(int id) {
		return DimensionsComputer.getInstance().getTextSize(
				(int) mContext.getResources().getDimension(id));
	}

	/**
	 * Reads the fixed resource textView_text_size_thirty and scales it with
	 * DimensionsComputer.getWidth, the same path used for horizontal sizes. Text sized through
	 * this helper therefore does not go through getTextSize.
	 */
	private int getTextSizeThirty() {
		return DimensionsComputer.getInstance().getWidth(
				(int) mContext.getResources().getDimension(
						R.dimen.textView_text_size_thirty));
	}

	/**
	 * Reads text_size_twenty and scales it with getWidth, like getTextSizeThirty. Most text in the
	 * class is sized through this helper. The resource is looked up again on every call, so a
	 * method that sizes several TextViews repeats the lookup each time.
	 */
	private int getTextSizeTwenty() {
		return DimensionsComputer.getInstance().getWidth(
				(int) mContext.getResources().getDimension(
						R.dimen.text_size_twenty));
	}

	/**
	 * Horizontal counterpart of getHeight. It sizes widths, left and right margins, horizontal
	 * spacing and left padding. For example, a 12.9 px dimension is passed to
	 * DimensionsComputer.getWidth as 12.
	 */
	private int getWidth(int id) {
		return DimensionsComputer.getInstance().getWidth(
				(int) mContext.getResources().getDimension(id));
	}

	/**
	 * 关于页面
	 * 
	 * @param view_about
	 * @param tv_about_one
	 * @param tv_about_two
	 * @param tv_about_three
	 * @param tv_about_four
	 * @param tv_about_five
	 * @param tv_about_six
	 * @param view_about_right
	 * @param tv_about_right_one
	 * @param tv_about_right_two
	 * @param id_setting_version
	 */
	public void setAboutView(LinearLayout view_about, TextView tv_about_one,
			TextView tv_about_two, TextView tv_about_three,
			TextView tv_about_four, TextView tv_about_five,
			TextView tv_about_six, LinearLayout view_about_right,
			TextView tv_about_right_one, TextView tv_about_right_two,
			TextView id_setting_version) {
		// When DimensionsComputer reports 720P, the method returns without touching any view, so
		// the XML sizes stay as they are. The same guard opens every setter below.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The cast requires view_about to sit directly under a RelativeLayout. The next cast
			// requires tv_about_one to sit under a LinearLayout. If the parent type differs, a
			// ClassCastException is thrown before anything is resized.
			RelativeLayout.LayoutParams layout_view_about = (RelativeLayout.LayoutParams) view_about
					.getLayoutParams();
			layout_view_about.leftMargin = getWidth(2131230844);
			layout_view_about.topMargin = getHeight(2131230845);
			view_about.setLayoutParams(layout_view_about);

			// This one LayoutParams object is later handed to the other left-hand TextViews,
			// id_setting_version, and both right-hand TextViews. They all share it, so each gets
			// these same margins, and any later change to one view's params shows up in all of
			// them.
			LinearLayout.LayoutParams layout_tv_one = (LinearLayout.LayoutParams) tv_about_one
					.getLayoutParams();
			layout_tv_one.leftMargin = getWidth(2131230846);
			layout_tv_one.topMargin = getHeight(2131230847);
			tv_about_one.setLayoutParams(layout_tv_one);
			// The first line is sized from a raw resource id through DimensionsComputer.getWidth,
			// the same path as getTextSizeThirty, not through getTextSize. The same expression is
			// repeated for tv_about_right_one below.
			tv_about_one.setTextSize(DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230755)));
			tv_about_two.setLayoutParams(layout_tv_one);
			tv_about_two.setTextSize(getTextSizeTwenty());
			tv_about_three.setLayoutParams(layout_tv_one);
			tv_about_three.setTextSize(getTextSizeTwenty());
			tv_about_four.setLayoutParams(layout_tv_one);
			tv_about_four.setTextSize(getTextSizeTwenty());
			tv_about_five.setLayoutParams(layout_tv_one);
			tv_about_five.setTextSize(getTextSizeTwenty());

			tv_about_six.setLayoutParams(layout_tv_one);
			tv_about_six.setTextSize(getTextSizeTwenty());

			id_setting_version.setLayoutParams(layout_tv_one);
			id_setting_version.setTextSize(getTextSizeTwenty());

			// The right-hand block is offset with a right margin rather than a left margin. Its
			// params are a separate RelativeLayout.LayoutParams object, so changing them does not
			// affect view_about.
			RelativeLayout.LayoutParams layout_view_about_right = (RelativeLayout.LayoutParams) view_about_right
					.getLayoutParams();
			layout_view_about_right.rightMargin = getWidth(2131230848);
			layout_view_about_right.topMargin = getHeight(2131230849);
			view_about_right.setLayoutParams(layout_view_about_right);

			tv_about_right_one.setLayoutParams(layout_tv_one);
			tv_about_right_one.setTextSize(DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230755)));
			tv_about_right_two.setLayoutParams(layout_tv_one);
			tv_about_right_two.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 应用管理
	 * 
	 * @param right
	 * @param total_space_whole
	 * @param iv_circle
	 * @param tv_all
	 * @param tv_free
	 * @param iv_app_manager
	 * @param tv_manager
	 */
	public void setAppManagerView(RelativeLayout right,
			ImageView total_space_whole, LinearLayout iv_circle,
			TextView tv_all, TextView tv_free, ImageView iv_app_manager,
			TextView tv_manager) {
		// The right panel takes its width, height and right margin from the same resource ids as
		// rl_name in setAppRecommendView, so the two screens' panels come out the same size. Only
		// this method also sets a left margin.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_right = (RelativeLayout.LayoutParams) right
					.getLayoutParams();
			layout_right.width = getWidth(2131230770);
			layout_right.height = getHeight(2131230771);
			layout_right.leftMargin = getWidth(2131230773);
			layout_right.rightMargin = getWidth(2131230772);
			right.setLayoutParams(layout_right);

			// total_space_whole sits in a LinearLayout. It uses the same width and height ids as
			// iv_download in setAppRecommendView.
			LinearLayout.LayoutParams layout_total_space_whole = (LinearLayout.LayoutParams) total_space_whole
					.getLayoutParams();
			layout_total_space_whole.width = getWidth(2131230774);
			layout_total_space_whole.height = getHeight(2131230775);
			total_space_whole.setLayoutParams(layout_total_space_whole);

			RelativeLayout.LayoutParams layout_iv_circle = (RelativeLayout.LayoutParams) iv_circle
					.getLayoutParams();
			layout_iv_circle.bottomMargin = getHeight(2131230777);
			layout_iv_circle.leftMargin = getWidth(2131230776);
			iv_circle.setLayoutParams(layout_iv_circle);

			// The scaled size is computed once and reused for tv_all, tv_free and tv_manager. The
			// three labels always match, and only one resource lookup is made.
			int textSize = getTextSize(2131230752);
			tv_all.setTextSize(textSize);
			tv_free.setTextSize(textSize);

			RelativeLayout.LayoutParams layout_iv_app_manager = (RelativeLayout.LayoutParams) iv_app_manager
					.getLayoutParams();
			// The icon and tv_manager below take their height from the same resource id, so the
			// icon and the label share one row height.
			layout_iv_app_manager.height = getHeight(2131230778);
			iv_app_manager.setLayoutParams(layout_iv_app_manager);

			RelativeLayout.LayoutParams layout_tv_manager = (RelativeLayout.LayoutParams) tv_manager
					.getLayoutParams();
			layout_tv_manager.height = getHeight(2131230778);
			layout_tv_manager.leftMargin = getWidth(2131230779);
			tv_manager.setTextSize(textSize);
			tv_manager.setLayoutParams(layout_tv_manager);
		}
	}

	/**
	 * 应用推荐
	 * 
	 * @param rl_name
	 * @param iv_download
	 * @param tv_down
	 * @param tv_name
	 * @param iv_load_info
	 */
	public void setAppRecommendView(RelativeLayout rl_name,
			ImageView iv_download, TextView tv_down, TextView tv_name,
			ImageView iv_load_info) {
		// Like setAppManagerView, but the panel gets no left margin, so its left offset stays as
		// set in XML.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_rl_name = (RelativeLayout.LayoutParams) rl_name
					.getLayoutParams();
			layout_rl_name.width = getWidth(2131230770);
			layout_rl_name.height = getHeight(2131230771);
			layout_rl_name.rightMargin = getWidth(2131230772);
			rl_name.setLayoutParams(layout_rl_name);

			LinearLayout.LayoutParams layout_iv_download = (LinearLayout.LayoutParams) iv_download
					.getLayoutParams();
			layout_iv_download.width = getWidth(2131230774);
			layout_iv_download.height = getHeight(2131230775);
			iv_download.setLayoutParams(layout_iv_download);

			// This size is used only for tv_name. tv_down uses getTextSizeTwenty instead.
			int textSize = getTextSize(2131230752);

			RelativeLayout.LayoutParams layout_tv_down = (RelativeLayout.LayoutParams) tv_down
					.getLayoutParams();
			layout_tv_down.leftMargin = getWidth(2131230780);
			tv_down.setLayoutParams(layout_tv_down);
			tv_down.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_name = (RelativeLayout.LayoutParams) tv_name
					.getLayoutParams();
			// tv_name and iv_load_info below take their height from one resource id, so the name
			// and the info icon line up.
			layout_tv_name.height = getHeight(2131230781);
			layout_tv_name.leftMargin = getWidth(2131230779);
			tv_name.setLayoutParams(layout_tv_name);
			tv_name.setTextSize(textSize);

			RelativeLayout.LayoutParams layout_iv_load_info = (RelativeLayout.LayoutParams) iv_load_info
					.getLayoutParams();
			layout_iv_load_info.height = getHeight(2131230781);
			iv_load_info.setLayoutParams(layout_iv_load_info);
		}
	}

	/**
	 * 应用信息2
	 * 
	 * @param mTv_systemApp
	 * @param app_version
	 * @param tv_apk_source
	 * @param rl_modify_app
	 * @param tv_modify_app
	 */
	public void setAppinfoViewTwo(TextView mTv_systemApp,
			TextView app_version, TextView tv_apk_source,
			RelativeLayout rl_modify_app, TextView tv_modify_app) {
		// The three info lines each get their own params object, but the same left-margin and
		// top-margin ids. They line up in one column, and none of their params are shared.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_mTv_systemApp = (RelativeLayout.LayoutParams) mTv_systemApp
					.getLayoutParams();
			layout_mTv_systemApp.leftMargin = getWidth(2131230930);
			layout_mTv_systemApp.topMargin = getHeight(2131230931);
			mTv_systemApp.setLayoutParams(layout_mTv_systemApp);
			mTv_systemApp.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_app_version = (RelativeLayout.LayoutParams) app_version
					.getLayoutParams();
			layout_app_version.leftMargin = getWidth(2131230930);
			layout_app_version.topMargin = getHeight(2131230931);
			app_version.setLayoutParams(layout_app_version);
			app_version.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_apk_source = (RelativeLayout.LayoutParams) tv_apk_source
					.getLayoutParams();
			layout_tv_apk_source.leftMargin = getWidth(2131230930);
			layout_tv_apk_source.topMargin = getHeight(2131230931);
			tv_apk_source.setLayoutParams(layout_tv_apk_source);
			tv_apk_source.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_rl_modify_app = (RelativeLayout.LayoutParams) rl_modify_app
					.getLayoutParams();
			// The modify-app container gets its width, height and left margin here. Its top and
			// bottom placement stay as set in XML.
			layout_rl_modify_app.leftMargin = getWidth(2131230934);
			layout_rl_modify_app.width = getWidth(2131230932);
			layout_rl_modify_app.height = getHeight(2131230933);
			rl_modify_app.setLayoutParams(layout_rl_modify_app);

			RelativeLayout.LayoutParams layout_tv_modify_app = (RelativeLayout.LayoutParams) tv_modify_app
					.getLayoutParams();
			// The label gets margins on its left, right and top. Its bottom margin is left as in
			// XML.
			layout_tv_modify_app.leftMargin = getWidth(2131230935);
			layout_tv_modify_app.rightMargin = getWidth(2131230936);
			layout_tv_modify_app.topMargin = getHeight(2131230937);
			tv_modify_app.setLayoutParams(layout_tv_modify_app);
			tv_modify_app.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * Wifi图标布局
	 * 
	 * @param secutityImageView
	 * @param nameTextView
	 */
	public void setBgWifiView(ImageView secutityImageView, TextView nameTextView) {
		// Sizes the security icon and pushes the network name down with a top margin. Both views
		// must sit under a RelativeLayout.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {

			RelativeLayout.LayoutParams layout_secutityImageView = (RelativeLayout.LayoutParams) secutityImageView
					.getLayoutParams();
			layout_secutityImageView.width = getWidth(2131230997);
			layout_secutityImageView.height = getHeight(2131230998);
			secutityImageView.setLayoutParams(layout_secutityImageView);

			RelativeLayout.LayoutParams layout_nameTextView = (RelativeLayout.LayoutParams) nameTextView
					.getLayoutParams();
			layout_nameTextView.topMargin = getHeight(2131230999);
			nameTextView.setLayoutParams(layout_nameTextView);
			nameTextView.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 大图
	 * 
	 * @param fl_click_event
	 * @param vf_banner_blank
	 * @param iv_oldpager
	 * @param iv_newpager
	 */
	public void setBigPictureView(RelativeLayout fl_click_event,
			ViewFlipper vf_banner_blank, ImageView iv_oldpager,
			ImageView iv_newpager) {
		// The banner flipper and both pager images are sized here. Both pager images use the same
		// width and height ids, but the old one is offset by a right margin and the new one by a
		// left margin, so they sit on either side.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_vf_banner_blank = (RelativeLayout.LayoutParams) vf_banner_blank
					.getLayoutParams();
			layout_vf_banner_blank.width = getWidth(2131230945);
			layout_vf_banner_blank.height = getHeight(2131230946);
			vf_banner_blank.setLayoutParams(layout_vf_banner_blank);

			RelativeLayout.LayoutParams layout_iv_oldpager = (RelativeLayout.LayoutParams) iv_oldpager
					.getLayoutParams();
			layout_iv_oldpager.width = getWidth(2131230948);
			layout_iv_oldpager.height = getHeight(2131230949);
			layout_iv_oldpager.rightMargin = getWidth(2131230947);
			iv_oldpager.setLayoutParams(layout_iv_oldpager);

			RelativeLayout.LayoutParams layout_iv_newpager = (RelativeLayout.LayoutParams) iv_newpager
					.getLayoutParams();
			layout_iv_newpager.width = getWidth(2131230948);
			layout_iv_newpager.height = getHeight(2131230949);
			layout_iv_newpager.leftMargin = getWidth(2131230950);
			iv_newpager.setLayoutParams(layout_iv_newpager);

			// Reading plain ViewGroup.LayoutParams needs no cast, so this step works under any
			// parent type. Only the width is set; the height stays as in XML.
			ViewGroup.LayoutParams layout_fl_click_event = fl_click_event
					.getLayoutParams();
			layout_fl_click_event.width = getWidth(2131230951);
			fl_click_event.setLayoutParams(layout_fl_click_event);
		}
	}

	/**
	 * 黑底
	 * 
	 * @param layout_iv_black
	 * @param layout_main_center
	 */

	public void setBlackGround(ImageView layout_iv_black,
			RelativeLayout layout_main_center) {
		// Sizes the black backing image and the centre panel from named dimension resources. Each
		// view keeps its own params object.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_layout_iv_black = (RelativeLayout.LayoutParams) layout_iv_black
					.getLayoutParams();
			layout_layout_iv_black.width = getWidth(R.dimen.bg_wifi_width);
			layout_layout_iv_black.height = getHeight(R.dimen.bg_wifi_height);
			layout_iv_black.setLayoutParams(layout_layout_iv_black);

			RelativeLayout.LayoutParams layout_center = (RelativeLayout.LayoutParams) layout_main_center
					.getLayoutParams();
			layout_center.width = getWidth(R.dimen.center_width);
			layout_center.height = getHeight(R.dimen.center_height);
			layout_main_center.setLayoutParams(layout_center);
		}
	}

	/**
	 * 按钮
	 * 
	 * @param btn_wifi_confirm
	 */
	public void setButton(Button btn_wifi_confirm) {
		// Sets the button's size, its right and top margins, and its text size. The text size is
		// set before the params are reapplied; the order has no effect on the result.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_btn_wifi_confirm = (RelativeLayout.LayoutParams) btn_wifi_confirm
					.getLayoutParams();
			layout_btn_wifi_confirm.width = getWidth(R.dimen.button_width);
			layout_btn_wifi_confirm.height = getHeight(R.dimen.button_height);
			layout_btn_wifi_confirm.rightMargin = getWidth(R.dimen.button_right);
			layout_btn_wifi_confirm.topMargin = getHeight(R.dimen.button_top);
			btn_wifi_confirm.setTextSize(getTextSizeTwenty());
			btn_wifi_confirm.setLayoutParams(layout_btn_wifi_confirm);
		}
	}

	/**
	 * 中心布局
	 * 
	 * @param mtv_main_keys
	 * @param mtv_tv_keys
	 * @param mtv_background_setting
	 * @param mtv_desktop
	 * @param ll_left_bg_one
	 * @param ll_left_bg_two
	 * @param mtv_screen_recorder
	 * @param mtv_about
	 * @param mtv_backup
	 */
	public void setCenter(TextView mtv_main_keys, TextView mtv_tv_keys,
			TextView mtv_background_setting, TextView mtv_desktop,
			LinearLayout ll_left_bg_one, LinearLayout ll_left_bg_two,
			TextView mtv_screen_recorder, TextView mtv_about, TextView mtv_backup) {
		// The first six views sit in LinearLayouts. main_keys and background_setting share one
		// width/height pair, tv_keys and desktop share a second pair, and the two left backgrounds
		// share a third. The last three views sit in RelativeLayouts.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			LinearLayout.LayoutParams layout_mtv_main_keys = (LinearLayout.LayoutParams) mtv_main_keys
					.getLayoutParams();
			layout_mtv_main_keys.width = getWidth(2131230761);
			layout_mtv_main_keys.height = getHeight(2131230762);
			mtv_main_keys.setLayoutParams(layout_mtv_main_keys);
			mtv_main_keys.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_mtv_tv_keys = (LinearLayout.LayoutParams) mtv_tv_keys
					.getLayoutParams();
			layout_mtv_tv_keys.width = getWidth(2131230763);
			layout_mtv_tv_keys.height = getHeight(2131230764);
			mtv_tv_keys.setLayoutParams(layout_mtv_tv_keys);
			mtv_tv_keys.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_mtv_background_setting = (LinearLayout.LayoutParams) mtv_background_setting
					.getLayoutParams();
			layout_mtv_background_setting.width = getWidth(2131230761);
			layout_mtv_background_setting.height = getHeight(2131230762);
			mtv_background_setting.setLayoutParams(layout_mtv_background_setting);
			mtv_background_setting.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_mtv_desktop = (LinearLayout.LayoutParams) mtv_desktop
					.getLayoutParams();
			layout_mtv_desktop.width = getWidth(2131230763);
			layout_mtv_desktop.height = getHeight(2131230764);
			mtv_desktop.setLayoutParams(layout_mtv_desktop);
			mtv_desktop.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_ll_left_bg_one = (LinearLayout.LayoutParams) ll_left_bg_one
					.getLayoutParams();
			layout_ll_left_bg_one.width = getWidth(2131230765);
			layout_ll_left_bg_one.height = getHeight(2131230766);
			ll_left_bg_one.setLayoutParams(layout_ll_left_bg_one);

			LinearLayout.LayoutParams layout_ll_left_bg_two = (LinearLayout.LayoutParams) ll_left_bg_two
					.getLayoutParams();
			layout_ll_left_bg_two.width = getWidth(2131230765);
			layout_ll_left_bg_two.height = getHeight(2131230766);
			ll_left_bg_two.setLayoutParams(layout_ll_left_bg_two);

			// The screen-recorder label gets only a left margin. mtv_about and mtv_backup get only
			// bottom margins, each from a different id.
			RelativeLayout.LayoutParams layout_mtv_screen_recorder = (RelativeLayout.LayoutParams) mtv_screen_recorder
					.getLayoutParams();
			layout_mtv_screen_recorder.leftMargin = getWidth(2131230961);
			mtv_screen_recorder.setLayoutParams(layout_mtv_screen_recorder);
			mtv_screen_recorder.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_mtv_about = (RelativeLayout.LayoutParams) mtv_about
					.getLayoutParams();
			// This is the same bottom-margin id that setModelPrompt uses for its title, so the two
			// titles sit at the same height above their bottom edges.
			layout_mtv_about.bottomMargin = getHeight(2131230962);
			mtv_about.setLayoutParams(layout_mtv_about);
			mtv_about.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_mtv_backup = (RelativeLayout.LayoutParams) mtv_backup
					.getLayoutParams();
			layout_mtv_backup.bottomMargin = getHeight(2131230996);
			mtv_backup.setLayoutParams(layout_mtv_backup);
			mtv_backup.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 中心标题
	 * 
	 * @param image_wifibg
	 * @param ivBgTextView
	 */
	public void setCenterTittle(ImageView image_wifibg, TextView ivBgTextView) {
		// Sizes the centre background image from named dimensions. The label gets the thirty-size
		// text, with its position left as in XML.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_image_wifibg = (RelativeLayout.LayoutParams) image_wifibg
					.getLayoutParams();
			layout_image_wifibg.width = getWidth(R.dimen.id_center_btn_width);
			layout_image_wifibg.height = getHeight(R.dimen.id_center_btn_height);
			image_wifibg.setLayoutParams(layout_image_wifibg);

			ivBgTextView.setTextSize(getTextSizeThirty());
		}
	}

	/**
	 * 对话框1
	 * 
	 * @param dialog_wrap
	 * @param message
	 * @param btn_dialog_content
	 * @param primary_shadow
	 * @param secondary_shadow
	 */
	public void setDialogView(RelativeLayout dialog_wrap, TextView message,
			RelativeLayout btn_dialog_content, ImageView primary_shadow,
			ImageView secondary_shadow) {
		// dialog_wrap must be a direct child of a FrameLayout, because of the
		// FrameLayout.LayoutParams cast. Its width and height ids, and the shadow ids below, are
		// shared with setModelDialogView, so both dialogs get the same frame.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			FrameLayout.LayoutParams layout_dialog_wrap = (FrameLayout.LayoutParams) dialog_wrap
					.getLayoutParams();
			layout_dialog_wrap.width = getWidth(2131230984);
			layout_dialog_wrap.height = getHeight(2131230985);
			dialog_wrap.setLayoutParams(layout_dialog_wrap);

			RelativeLayout.LayoutParams layout_message = (RelativeLayout.LayoutParams) message
					.getLayoutParams();
			layout_message.topMargin = getHeight(2131230986);
			message.setLayoutParams(layout_message);
			message.setTextSize(getTextSizeTwenty());

			// Only the top margin of the button row is scaled. Its horizontal placement comes from
			// XML.
			RelativeLayout.LayoutParams layout_btn = (RelativeLayout.LayoutParams) btn_dialog_content
					.getLayoutParams();
			layout_btn.topMargin = getHeight(2131230987);
			btn_dialog_content.setLayoutParams(layout_btn);

			// Both shadows get the same width and height. Only the primary shadow is shifted by a
			// left margin.
			RelativeLayout.LayoutParams layout_primary_shadow = (RelativeLayout.LayoutParams) primary_shadow
					.getLayoutParams();
			layout_primary_shadow.leftMargin = getWidth(2131230988);
			layout_primary_shadow.width = getWidth(2131230989);
			layout_primary_shadow.height = getHeight(2131230990);
			primary_shadow.setLayoutParams(layout_primary_shadow);

			RelativeLayout.LayoutParams layout_secondary_shadow = (RelativeLayout.LayoutParams) secondary_shadow
					.getLayoutParams();
			layout_secondary_shadow.width = getWidth(2131230989);
			layout_secondary_shadow.height = getHeight(2131230990);
			secondary_shadow.setLayoutParams(layout_secondary_shadow);

		}
	}

	/**
	 * 桌面GridView子项布局
	 * 
	 * @param gridviewitemcontent
	 *            容器
	 * @param gridviewitembgicon
	 *            图标
	 * @param gridviewitemsetting
	 *            设置图标
	 * @param gridviewitemdeleted
	 *            删除图标
	 * @param gridviewiconwarn
	 *            警告角标
	 * @param gridviewitemname
	 *            应用名称
	 * @param gridviewiconcontent
	 *            消息提醒底
	 * @param gridviewitemcontentmessage
	 *            消息提醒
	 * @param desksettingmessage
	 *            设置
	 * @param gridviewitemcontentapkunstall
	 *            卸载
	 */
	public void setGridViewItem(RelativeLayout gridviewitemcontent,
			RelativeLayout gridviewitembgicon, ImageView gridviewitemsetting,
			ImageView gridviewitemdeleted, ImageView gridviewiconwarn,
			TextView gridviewitemname, ImageView gridviewiconcontent,
			RelativeLayout gridviewitemcontentmessage,
			TextView desksettingmessage, TextView gridviewitemcontentapkunstall) {
		// Each of the ten views gets its own params object. The background icon gets only a
		// height, and the name label's text is sized with getTextSize from its own id rather than
		// with the twenty-size helper.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_gridviewitemcontent = (RelativeLayout.LayoutParams) gridviewitemcontent
					.getLayoutParams();
			layout_gridviewitemcontent.width = getWidth(2131230895);
			layout_gridviewitemcontent.height = getHeight(2131230896);
			gridviewitemcontent.setLayoutParams(layout_gridviewitemcontent);

			RelativeLayout.LayoutParams layout_gridviewitembgicon = (RelativeLayout.LayoutParams) gridviewitembgicon
					.getLayoutParams();
			layout_gridviewitembgicon.height = getHeight(2131230897);
			gridviewitembgicon.setLayoutParams(layout_gridviewitembgicon);

			RelativeLayout.LayoutParams layout_gridviewitemsetting = (RelativeLayout.LayoutParams) gridviewitemsetting
					.getLayoutParams();
			layout_gridviewitemsetting.width = getWidth(2131230898);
			layout_gridviewitemsetting.height = getHeight(2131230899);
			gridviewitemsetting.setLayoutParams(layout_gridviewitemsetting);

			RelativeLayout.LayoutParams layout_gridviewitemdeleted = (RelativeLayout.LayoutParams) gridviewitemdeleted
					.getLayoutParams();
			layout_gridviewitemdeleted.width = getWidth(2131230900);
			layout_gridviewitemdeleted.height = getHeight(2131230901);
			gridviewitemdeleted.setLayoutParams(layout_gridviewitemdeleted);

			RelativeLayout.LayoutParams layout_gridviewiconwarn = (RelativeLayout.LayoutParams) gridviewiconwarn
					.getLayoutParams();
			layout_gridviewiconwarn.width = getWidth(2131230902);
			layout_gridviewiconwarn.height = getHeight(2131230903);
			gridviewiconwarn.setLayoutParams(layout_gridviewiconwarn);

			RelativeLayout.LayoutParams layout_gridviewitemname = (RelativeLayout.LayoutParams) gridviewitemname
					.getLayoutParams();
			layout_gridviewitemname.height = getHeight(2131230904);
			gridviewitemname.setLayoutParams(layout_gridviewitemname);
			gridviewitemname.setTextSize(getTextSize(2131230905));

			RelativeLayout.LayoutParams layout_gridviewiconcontent = (RelativeLayout.LayoutParams) gridviewiconcontent
					.getLayoutParams();
			layout_gridviewiconcontent.height = getHeight(2131230906);
			gridviewiconcontent.setLayoutParams(layout_gridviewiconcontent);

			RelativeLayout.LayoutParams layout_gridviewitemcontentmessage = (RelativeLayout.LayoutParams) gridviewitemcontentmessage
					.getLayoutParams();
			layout_gridviewitemcontentmessage.width = getWidth(2131230907);
			layout_gridviewitemcontentmessage.height = getHeight(2131230908);
			gridviewitemcontentmessage.setLayoutParams(layout_gridviewitemcontentmessage);

			// The settings label is the only view here with a left margin. The uninstall label
			// below is the only one with a right margin, and it also uses its own getTextSize id.
			RelativeLayout.LayoutParams layout_desksettingmessage = (RelativeLayout.LayoutParams) desksettingmessage
					.getLayoutParams();
			layout_desksettingmessage.width = getWidth(2131230909);
			layout_desksettingmessage.height = getHeight(2131230910);
			layout_desksettingmessage.leftMargin = getWidth(2131230911);
			desksettingmessage.setLayoutParams(layout_desksettingmessage);
			desksettingmessage.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_gridviewitemcontentapkunstall = (RelativeLayout.LayoutParams) gridviewitemcontentapkunstall
					.getLayoutParams();
			layout_gridviewitemcontentapkunstall.height = getHeight(2131230912);
			layout_gridviewitemcontentapkunstall.rightMargin = getWidth(2131230913);
			gridviewitemcontentapkunstall.setLayoutParams(layout_gridviewitemcontentapkunstall);
			gridviewitemcontentapkunstall.setTextSize(getTextSize(2131230914));
		}
	}

	/**
	 * 图标
	 * 
	 * @param ivBgImageView
	 * @param ivBgTextView
	 */
	public void setIcon(ImageView ivBgImageView, TextView ivBgTextView) {
		// The icon gets a width, a height and a left margin. Its label gets its own left margin
		// and the thirty-size text.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layoutivBgImageView = (RelativeLayout.LayoutParams) ivBgImageView
					.getLayoutParams();
			layoutivBgImageView.width = getWidth(R.dimen.icon_image_width);
			layoutivBgImageView.height = getHeight(R.dimen.icon_image_height);
			layoutivBgImageView.leftMargin = getWidth(R.dimen.icon_margin_left);
			ivBgImageView.setLayoutParams(layoutivBgImageView);

			RelativeLayout.LayoutParams layoutivBgTextView = (RelativeLayout.LayoutParams) ivBgTextView
					.getLayoutParams();
			layoutivBgTextView.leftMargin = getWidth(R.dimen.icon_margin_title);
			ivBgTextView.setLayoutParams(layoutivBgTextView);
			ivBgTextView.setTextSize(getTextSizeThirty());
		}
	}

	/**
	 * 设置Gridview
	 * 
	 * @param gvKeyCode_ThreeTab
	 */
	public void setKeyCodeThreeView(GridView gvKeyCode_ThreeTab) {
		// Unlike most setters, this one mostly adjusts the GridView itself. The vertical spacing
		// goes through getHeight and the horizontal spacing through getWidth.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			LinearLayout.LayoutParams layout_gvKeyCode_ThreeTab = (LinearLayout.LayoutParams) gvKeyCode_ThreeTab
					.getLayoutParams();
			layout_gvKeyCode_ThreeTab.topMargin = getHeight(2131230970);
			// GridView spacing setters apply to the grid directly, so they need no setLayoutParams
			// call.
			gvKeyCode_ThreeTab.setVerticalSpacing(getHeight(2131230971));
			gvKeyCode_ThreeTab.setHorizontalSpacing(getWidth(2131230972));
		}
	}

	/**
	 * 第二个Tab
	 * 
	 * @param tv_comma
	 * @param tv_delete
	 * @param tv_enter
	 * @param tv_quit
	 * @param tv_letter
	 * @param tv_number
	 */
	public void setKeyCodeTwoView(TextView tv_comma, TextView tv_delete,
			TextView tv_enter, TextView tv_quit, TextView tv_letter,
			TextView tv_number) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {

			// The key width and height are computed once into locals. The comma, delete and enter
			// keys then each get their own params object holding these same two numbers.
			int layout_key_code_one_width = getWidth(2131230975);
			int layout_key_code_one_height = getHeight(2131230976);

			RelativeLayout.LayoutParams layout_tv_comma = (RelativeLayout.LayoutParams) tv_comma
					.getLayoutParams();
			layout_tv_comma.width = layout_key_code_one_width;
			layout_tv_comma.height = layout_key_code_one_height;
			tv_comma.setLayoutParams(layout_tv_comma);

			RelativeLayout.LayoutParams layout_tv_delete = (RelativeLayout.LayoutParams) tv_delete
					.getLayoutParams();
			layout_tv_delete.width = layout_key_code_one_width;
			layout_tv_delete.height = layout_key_code_one_height;
			tv_delete.setLayoutParams(layout_tv_delete);

			RelativeLayout.LayoutParams layout_tv_enter = (RelativeLayout.LayoutParams) tv_enter
					.getLayoutParams();
			layout_tv_enter.width = layout_key_code_one_width;
			layout_tv_enter.height = layout_key_code_one_height;
			tv_enter.setLayoutParams(layout_tv_enter);

			// All three small keys take the thirty-size text. The quit key below uses a separate
			// width/height pair but the same text size.
			tv_comma.setTextSize(getTextSizeThirty());
			tv_delete.setTextSize(getTextSizeThirty());
			tv_enter.setTextSize(getTextSizeThirty());

			RelativeLayout.LayoutParams layout_tv_quit = (RelativeLayout.LayoutParams) tv_quit
					.getLayoutParams();
			layout_tv_quit.width = getWidth(2131230977);
			layout_tv_quit.height = getHeight(2131230978);
			tv_quit.setLayoutParams(layout_tv_quit);
			tv_quit.setTextSize(getTextSizeThirty());

			// The letter-mode label moves only by a bottom margin. The number label gets its own
			// size, a top margin, and a getTextSize value from its own id.
			RelativeLayout.LayoutParams layout_tv_keys_one = (RelativeLayout.LayoutParams) tv_letter
					.getLayoutParams();
			layout_tv_keys_one.bottomMargin = getHeight(2131230979);
			tv_letter.setLayoutParams(layout_tv_keys_one);
			tv_letter.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_keys = (RelativeLayout.LayoutParams) tv_number
					.getLayoutParams();
			layout_tv_keys.width = getWidth(2131230980);
			layout_tv_keys.height = getHeight(2131230981);
			layout_tv_keys.topMargin = getHeight(2131230982);
			tv_number.setLayoutParams(layout_tv_keys);
			tv_number.setTextSize(getTextSize(2131230983));
		}
	}

	/**
	 * 第一个TAB软键盘
	 * 
	 * @param ll_volume
	 * @param iv_add_volume
	 * @param iv_subtract_volume
	 * @param dpad_ok
	 * @param viewGups
	 */
	public void setKeyCodeView(LinearLayout ll_volume,
			ImageView iv_add_volume, ImageView iv_subtract_volume,
			ImageView dpad_ok, RelativeLayout viewGups) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			LinearLayout.LayoutParams layout_ll_volume = (LinearLayout.LayoutParams) ll_volume
					.getLayoutParams();
			// Only the volume strip's left and right margins change. Its size stays as in XML.
			layout_ll_volume.leftMargin = getWidth(2131230966);
			layout_ll_volume.rightMargin = getWidth(2131230967);
			ll_volume.setLayoutParams(layout_ll_volume);

			// A brand-new LinearLayout.LayoutParams replaces whatever the three image views had,
			// so margins, gravity or weight set in XML for them are dropped. The one new object is
			// then shared by add, subtract and OK.
			LinearLayout.LayoutParams layout_iv_add_volume = new LinearLayout.LayoutParams(
					getWidth(2131230968),
					getHeight(2131230969));
			iv_add_volume.setLayoutParams(layout_iv_add_volume);
			iv_subtract_volume.setLayoutParams(layout_iv_add_volume);
			dpad_ok.setLayoutParams(layout_iv_add_volume);

			// viewGups is a RelativeLayout whose own parent is a LinearLayout. Only its width is
			// changed.
			LinearLayout.LayoutParams layout_viewGups = (LinearLayout.LayoutParams) viewGups
					.getLayoutParams();
			layout_viewGups.width = getWidth(2131230973);
			viewGups.setLayoutParams(layout_viewGups);

		}
	}

	/**
	 * 模态对话框
	 * 
	 * @param dialog_wrap
	 * @param tv_delete_message
	 * @param tv_message
	 * @param btn_dialog_content
	 * @param primary_shadow
	 * @param secondary_shadow
	 * @param view_top_margin
	 */
	public void setModelDialogView(RelativeLayout dialog_wrap,
			TextView tv_delete_message, TextView tv_message,
			RelativeLayout btn_dialog_content, ImageView primary_shadow,
			ImageView secondary_shadow, ImageView view_top_margin) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			FrameLayout.LayoutParams layout_dialog_wrap = (FrameLayout.LayoutParams) dialog_wrap
					.getLayoutParams();
			layout_dialog_wrap.width = getWidth(2131230984);
			layout_dialog_wrap.height = getHeight(2131230985);

			// The delete message and the plain message get top margins from two different ids, so
			// they stack at different heights inside the dialog.
			RelativeLayout.LayoutParams layout_tv_delete_message = (RelativeLayout.LayoutParams) tv_delete_message
					.getLayoutParams();
			layout_tv_delete_message.topMargin = getHeight(2131230991);
			tv_delete_message.setLayoutParams(layout_tv_delete_message);
			tv_delete_message.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_message = (RelativeLayout.LayoutParams) tv_message
					.getLayoutParams();
			layout_tv_message.topMargin = getHeight(2131230992);
			tv_message.setLayoutParams(layout_tv_message);
			tv_message.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_btn = (RelativeLayout.LayoutParams) btn_dialog_content
					.getLayoutParams();
			layout_btn.topMargin = getHeight(2131230993);
			btn_dialog_content.setLayoutParams(layout_btn);

			// The shadow ids match setDialogView: both shadows get the same size, and only the
			// primary shadow gets a left margin.
			RelativeLayout.LayoutParams layout_primary_shadow = (RelativeLayout.LayoutParams) primary_shadow
					.getLayoutParams();
			layout_primary_shadow.width = getWidth(2131230989);
			layout_primary_shadow.height = getHeight(2131230990);
			layout_primary_shadow.leftMargin = getWidth(2131230988);
			primary_shadow.setLayoutParams(layout_primary_shadow);

			RelativeLayout.LayoutParams layout_secondary_shadow = (RelativeLayout.LayoutParams) secondary_shadow
					.getLayoutParams();
			layout_secondary_shadow.width = getWidth(2131230989);
			layout_secondary_shadow.height = getHeight(2131230990);
			secondary_shadow.setLayoutParams(layout_secondary_shadow);

			// The spacer image at the top is sized by width and height only.
			RelativeLayout.LayoutParams layout_view_top_margin = (RelativeLayout.LayoutParams) view_top_margin
					.getLayoutParams();
			layout_view_top_margin.width = getWidth(2131230994);
			layout_view_top_margin.height = getHeight(2131230995);
			view_top_margin.setLayoutParams(layout_view_top_margin);
		}

	}

	public void setModelItemLayoutView(
			RelativeLayout mrlGridViewItemContentSecond,
			RelativeLayout mrlGridViewItemContentThird) {
		// Both grid containers get their width and height from the same two ids, so the second and
		// third items are always the same size.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_mrlGridViewItemContentSecond = (RelativeLayout.LayoutParams) mrlGridViewItemContentSecond
					.getLayoutParams();
			layout_mrlGridViewItemContentSecond.width = getWidth(2131230889);
			layout_mrlGridViewItemContentSecond.height = getHeight(2131230890);
			mrlGridViewItemContentSecond
					.setLayoutParams(layout_mrlGridViewItemContentSecond);

			RelativeLayout.LayoutParams layout_mrlGridViewItemContentThird = (RelativeLayout.LayoutParams) mrlGridViewItemContentThird
					.getLayoutParams();
			layout_mrlGridViewItemContentThird.width = getWidth(2131230889);
			layout_mrlGridViewItemContentThird.height = getHeight(2131230890);
			mrlGridViewItemContentThird
					.setLayoutParams(layout_mrlGridViewItemContentThird);

		}
	}

	/**
	 * 模态布局
	 * 
	 * @param ivModelItemIcon
	 * @param tvModelItemTitle
	 * @param tvRemarksItemsVersion
	 * @param ivFactoryName
	 */
	public void setModelItemView(ImageView ivModelItemIcon,
			TextView tvModelItemTitle, TextView tvRemarksItemsVersion,
			ImageView ivFactoryName) {
		// The icon gets a size and a left margin, the title a left margin, and the version text a
		// right margin. Both texts use the twenty-size helper.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_ivModelItemIcon = (RelativeLayout.LayoutParams) ivModelItemIcon
					.getLayoutParams();
			layout_ivModelItemIcon.width = getWidth(2131230884);
			layout_ivModelItemIcon.height = getHeight(2131230885);
			layout_ivModelItemIcon.leftMargin = getWidth(2131230886);
			ivModelItemIcon.setLayoutParams(layout_ivModelItemIcon);

			RelativeLayout.LayoutParams layout_tvModelItemTitle = (RelativeLayout.LayoutParams) tvModelItemTitle
					.getLayoutParams();
			layout_tvModelItemTitle.leftMargin = getWidth(2131230887);
			tvModelItemTitle.setLayoutParams(layout_tvModelItemTitle);
			tvModelItemTitle.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tvRemarksItemsVersion = (RelativeLayout.LayoutParams) tvRemarksItemsVersion
					.getLayoutParams();
			layout_tvRemarksItemsVersion.rightMargin = getWidth(2131230888);
			tvRemarksItemsVersion.setLayoutParams(layout_tvRemarksItemsVersion);
			tvRemarksItemsVersion.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_ivFactoryName = (RelativeLayout.LayoutParams) ivFactoryName
					.getLayoutParams();
			// The factory-name image uses the same width and height ids as tv_signal in
			// setSpeedItemView.
			layout_ivFactoryName.width = getWidth(2131230841);
			layout_ivFactoryName.height = getHeight(2131230842);
			ivFactoryName.setLayoutParams(layout_ivFactoryName);
		}
	}

	/**
	 * 模态布局标题
	 * 
	 * @param tv_title
	 */
	public void setModelPrompt(TextView tv_title) {
		// Moves the title up from its bottom anchor by a scaled bottom margin and sets its text to
		// the twenty size.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_tv_title = (RelativeLayout.LayoutParams) tv_title
					.getLayoutParams();
			layout_tv_title.bottomMargin = getHeight(2131230962);
			tv_title.setLayoutParams(layout_tv_title);
			tv_title.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 模态选择框布局
	 * 
	 * @param item_checkbox
	 */
	public void setModelSelectView(TextView item_checkbox) {
		// Offsets the checkbox label by a top margin and a left margin, and sets its text to the
		// twenty size.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_item_checkbox = (RelativeLayout.LayoutParams) item_checkbox
					.getLayoutParams();
			layout_item_checkbox.topMargin = getHeight(2131230882);
			layout_item_checkbox.leftMargin = getWidth(2131230883);
			item_checkbox.setLayoutParams(layout_item_checkbox);
			item_checkbox.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 更多屏幕设置
	 * 
	 * @param rl_center_wifi
	 * @param iv_center_wifi_icon
	 * @param mtv_center_wifi_word
	 * @param rl_brightness
	 * @param iv_center_brightness
	 * @param mtv_brightness
	 * @param rl_time_out
	 * @param iv_center_time_out
	 * @param mtv_time_out
	 * @param rl_language
	 * @param iv_language
	 * @param tv_language
	 * @param settings_arrow_one
	 * @param settings_arrow_two
	 * @param settings_arrow_three
	 * @param settings_arrow_four
	 * @param settings_arrow_five
	 * @param ll_bg
	 * @param tv_language_info
	 * @param mtv_center_tv_ratio
	 * @param mtv_center_tv_ratio_word
	 */

	public void setMoreScreenView(RelativeLayout rl_center_wifi,
			ImageView iv_center_wifi_icon, TextView mtv_center_wifi_word,
			RelativeLayout rl_brightness, ImageView iv_center_brightness,
			TextView mtv_brightness, RelativeLayout rl_time_out,
			ImageView iv_center_time_out, TextView mtv_time_out,
			RelativeLayout rl_language, ImageView iv_language,
			TextView tv_language, ImageView settings_arrow_one,
			ImageView settings_arrow_two, ImageView settings_arrow_three,
			ImageView settings_arrow_four, ImageView settings_arrow_five,
			LinearLayout ll_bg, TextView tv_language_info,
			TextView mtv_center_tv_ratio, TextView mtv_center_tv_ratio_word) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The wifi, brightness and language rows each take their width, height, right margin
			// and top margin from the same four ids. The time-out row gets only width and height,
			// so its margins stay as in XML. The inline DimensionsComputer calls do the same work
			// as the getWidth/getHeight helpers.
			RelativeLayout.LayoutParams layout_rl_center_wifi = (RelativeLayout.LayoutParams) rl_center_wifi
					.getLayoutParams();
			layout_rl_center_wifi.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230757));
			layout_rl_center_wifi.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230758));
			layout_rl_center_wifi.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230759));
			layout_rl_center_wifi.topMargin = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230760));
			rl_center_wifi.setLayoutParams(layout_rl_center_wifi);

			RelativeLayout.LayoutParams layout_rl_brightness = (RelativeLayout.LayoutParams) rl_brightness
					.getLayoutParams();
			layout_rl_brightness.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230757));
			layout_rl_brightness.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230758));
			layout_rl_brightness.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230759));
			layout_rl_brightness.topMargin = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230760));
			rl_brightness.setLayoutParams(layout_rl_brightness);

			RelativeLayout.LayoutParams layout_rl_time_out = (RelativeLayout.LayoutParams) rl_time_out
					.getLayoutParams();
			layout_rl_time_out.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230757));
			layout_rl_time_out.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230758));
			rl_time_out.setLayoutParams(layout_rl_time_out);

			RelativeLayout.LayoutParams layout_rl_language = (RelativeLayout.LayoutParams) rl_language
					.getLayoutParams();
			layout_rl_language.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230757));
			layout_rl_language.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230758));
			layout_rl_language.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230759));
			layout_rl_language.topMargin = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230760));
			rl_language.setLayoutParams(layout_rl_language);

			RelativeLayout.LayoutParams layout_iv_center_wifi_icon = (RelativeLayout.LayoutParams) iv_center_wifi_icon
					.getLayoutParams();
			layout_iv_center_wifi_icon.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(
							R.string.wifi_is_disabled));
			layout_iv_center_wifi_icon.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.open_network));
			// One params object is applied to the four row icons, so they share it, and a later
			// change to one icon's params changes all four.
			iv_center_wifi_icon.setLayoutParams(layout_iv_center_wifi_icon);
			iv_center_brightness.setLayoutParams(layout_iv_center_wifi_icon);
			iv_center_time_out.setLayoutParams(layout_iv_center_wifi_icon);
			iv_language.setLayoutParams(layout_iv_center_wifi_icon);

			RelativeLayout.LayoutParams layout_mtv_center_wifi_word = (RelativeLayout.LayoutParams) mtv_center_wifi_word
					.getLayoutParams();
			layout_mtv_center_wifi_word.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			// The padding and text size are computed once and applied to the four row labels.
			// setPadding writes zero to the top, right and bottom, replacing any padding those
			// sides had in XML.
			int leftPadding = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230751));
			int textSize = DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(2131230752));
			mtv_center_wifi_word.setLayoutParams(layout_mtv_center_wifi_word);
			mtv_center_wifi_word.setPadding(leftPadding, 0, 0, 0);
			mtv_center_wifi_word.setTextSize(textSize);
			// The labels also share one params object with mtv_center_wifi_word, so they get its
			// height.
			mtv_brightness.setLayoutParams(layout_mtv_center_wifi_word);
			mtv_brightness.setPadding(leftPadding, 0, 0, 0);
			mtv_brightness.setTextSize(textSize);
			mtv_time_out.setLayoutParams(layout_mtv_center_wifi_word);
			mtv_time_out.setPadding(leftPadding, 0, 0, 0);
			mtv_time_out.setTextSize(textSize);
			tv_language.setLayoutParams(layout_mtv_center_wifi_word);
			tv_language.setPadding(leftPadding, 0, 0, 0);
			tv_language.setTextSize(textSize);

			RelativeLayout.LayoutParams layout_settings_arrow_one = (RelativeLayout.LayoutParams) settings_arrow_one
					.getLayoutParams();
			layout_settings_arrow_one.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			// The width here comes from the literal 220 passed straight to
			// DimensionsComputer.getWidth, not from a resource. The object is then shared by
			// arrows one to four.
			layout_settings_arrow_one.width = DimensionsComputer.getInstance().getWidth(220);
			settings_arrow_one.setLayoutParams(layout_settings_arrow_one);
			settings_arrow_two.setLayoutParams(layout_settings_arrow_one);
			settings_arrow_three.setLayoutParams(layout_settings_arrow_one);
			settings_arrow_four.setLayoutParams(layout_settings_arrow_one);

			// The fifth arrow keeps its own params object and gets only the height, so its width
			// stays as in XML.
			RelativeLayout.LayoutParams layout_settings_arrow_five = (RelativeLayout.LayoutParams) settings_arrow_five
					.getLayoutParams();
			layout_settings_arrow_five.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			settings_arrow_five.setLayoutParams(layout_settings_arrow_five);

			RelativeLayout.LayoutParams layoutll_bg = (RelativeLayout.LayoutParams) ll_bg
					.getLayoutParams();
			// Only the background strip's left margin is scaled.
			layoutll_bg.leftMargin = getWidth(2131230843);
			ll_bg.setLayoutParams(layoutll_bg);

			RelativeLayout.LayoutParams layout_mtv_tv_language_info = (RelativeLayout.LayoutParams) tv_language_info
					.getLayoutParams();
			// The language info text gets a height, a right margin and the twenty-size text.
			layout_mtv_tv_language_info.height = getHeight(2131230958);
			layout_mtv_tv_language_info.rightMargin = getWidth(2131230959);
			tv_language_info.setLayoutParams(layout_mtv_tv_language_info);
			tv_language_info.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_textView_ratio = (RelativeLayout.LayoutParams) mtv_center_tv_ratio
					.getLayoutParams();
			// The ratio title gets a left margin. It and the ratio value below take their text
			// size from one getTextSize id, the same id setNetSetView uses for its info texts.
			layout_textView_ratio.leftMargin = getWidth(2131230960);
			mtv_center_tv_ratio.setLayoutParams(layout_textView_ratio);
			mtv_center_tv_ratio.setTextSize(getTextSize(2131230753));

			// This uses the same padding id as the row labels above but looks it up again. Top,
			// right and bottom padding become zero.
			mtv_center_tv_ratio_word.setPadding(getWidth(2131230751), 0,
					0, 0);
			mtv_center_tv_ratio_word.setTextSize(getTextSize(2131230753));
		}
	}

	/**
	 * 我的应用gridview
	 * 
	 * @param gvMyApp
	 */
	public void setMyAppGridView(GridView gvMyApp) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {

			// One resource id feeds both spacings, but vertical spacing goes through getHeight and
			// horizontal spacing through getWidth, so the two results can differ. For example, a
			// 20 px dimension becomes getHeight(20) between rows and getWidth(20) between columns.
			gvMyApp.setVerticalSpacing(getHeight(2131230894));
			gvMyApp.setHorizontalSpacing(getWidth(2131230894));
		}
	}

	/**
	 * 网络设置
	 * 
	 * @param view_about_right2
	 * @param right_icon
	 * @param tv_about_right_two2
	 * @param tv_center_set
	 * @param tv_about_right_info
	 * @param tv_center_info
	 */

	public void setNetSetView(RelativeLayout view_about_right2,
			ImageView right_icon, TextView tv_about_right_two2,
			TextView tv_center_set, TextView tv_about_right_info,
			TextView tv_center_info) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {

			RelativeLayout.LayoutParams layout_view_about_right2 = (RelativeLayout.LayoutParams) view_about_right2
					.getLayoutParams();
			layout_view_about_right2.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.eagle_vod));
			layout_view_about_right2.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(2131230758));
			layout_view_about_right2.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230759));
			view_about_right2.setLayoutParams(layout_view_about_right2);

			RelativeLayout.LayoutParams layout_lv_about_right2 = (RelativeLayout.LayoutParams) right_icon
					.getLayoutParams();
			layout_lv_about_right2.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(
							R.string.wifi_is_disabled));
			layout_lv_about_right2.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.open_network));
			right_icon.setLayoutParams(layout_lv_about_right2);

			RelativeLayout.LayoutParams layout_about_right2 = (RelativeLayout.LayoutParams) tv_about_right_two2
					.getLayoutParams();
			layout_about_right2.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			// The padding and text-size ids are the same pair setMoreScreenView uses for its row
			// labels, so this label matches those rows. setPadding zeroes the top, right and
			// bottom padding.
			int leftPadding = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230751));
			int textSize = DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(2131230752));
			tv_about_right_two2.setLayoutParams(layout_about_right2);
			tv_about_right_two2.setPadding(leftPadding, 0, 0, 0);
			tv_about_right_two2.setTextSize(textSize);

			// One scaled size, read from the ratio-text id, is shared by the three info texts.
			// Only their text size changes, not their layout.
			int txtSize = DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(2131230753));
			tv_center_set.setTextSize(txtSize);
			tv_about_right_info.setTextSize(txtSize);
			tv_center_info.setTextSize(txtSize);

		}
	}

	/**
	 * 有线Wifi布局
	 * 
	 * @param layout_wired
	 * @param img_search_wifi
	 * @param tv_search_wifi
	 * @param tv_wifi_list
	 * @param layout_connect_wifi
	 * @param tv_connect_wifi
	 * @param tv_wifi_info_name
	 * @param layout_hide_wifi
	 * @param tv_hide_wifi
	 * @param tv_hide
	 * @param layout_wifi_list
	 * @param tv_wifi_setting
	 * @param tv_wifi_list_name
	 * @param layout_wifi_info_name
	 * @param tv_hide_list
	 * @param tv_wifi_hide_list_name
	 */
	public void setNetView(LinearLayout layout_wired,
			LinearLayout img_search_wifi, TextView tv_search_wifi,
			TextView tv_wifi_list, LinearLayout layout_connect_wifi,
			TextView tv_connect_wifi, TextView tv_wifi_info_name,
			LinearLayout layout_hide_wifi, TextView tv_hide_wifi,
			TextView tv_hide, LinearLayout layout_wifi_list, TextView tv_wifi_setting,
			TextView tv_wifi_list_name, LinearLayout layout_wifi_info_name,
			TextView tv_hide_list, TextView tv_wifi_hide_list_name) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The wired block sits under a RelativeLayout and moves only by its top margin. Every
			// view after it sits in a LinearLayout.
			RelativeLayout.LayoutParams layout_wified = (RelativeLayout.LayoutParams) layout_wired
					.getLayoutParams();
			layout_wified.topMargin = getHeight(R.dimen.wire_liner_margin_top);
			layout_wired.setLayoutParams(layout_wified);

			// The five row containers all get the btn_net_set width and height, but each through
			// its own params object. In setWifiConnectView, by contrast, the rows share one
			// object.
			LinearLayout.LayoutParams layout_img_search_wifi = (LinearLayout.LayoutParams) img_search_wifi
					.getLayoutParams();
			layout_img_search_wifi.width = getWidth(R.dimen.btn_net_set_width);
			layout_img_search_wifi.height = getHeight(R.dimen.btn_net_set_height);
			img_search_wifi.setLayoutParams(layout_img_search_wifi);

			LinearLayout.LayoutParams layout_tv_search_wifi = (LinearLayout.LayoutParams) tv_search_wifi
					.getLayoutParams();
			layout_tv_search_wifi.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_search_wifi.height = getHeight(R.dimen.wire_textview_one_height);
			tv_search_wifi.setLayoutParams(layout_tv_search_wifi);
			tv_search_wifi.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_img_connect_wifi = (LinearLayout.LayoutParams) layout_connect_wifi
					.getLayoutParams();
			layout_img_connect_wifi.width = getWidth(R.dimen.btn_net_set_width);
			layout_img_connect_wifi.height = getHeight(R.dimen.btn_net_set_height);
			layout_connect_wifi.setLayoutParams(layout_img_connect_wifi);

			LinearLayout.LayoutParams layout_img_hide_wifi = (LinearLayout.LayoutParams) layout_hide_wifi
					.getLayoutParams();
			layout_img_hide_wifi.width = getWidth(R.dimen.btn_net_set_width);
			layout_img_hide_wifi.height = getHeight(R.dimen.btn_net_set_height);
			layout_hide_wifi.setLayoutParams(layout_img_hide_wifi);

			LinearLayout.LayoutParams layout_img_wifi_wired_list = (LinearLayout.LayoutParams) layout_wifi_list
					.getLayoutParams();
			layout_img_wifi_wired_list.width = getWidth(R.dimen.btn_net_set_width);
			layout_img_wifi_wired_list.height = getHeight(R.dimen.btn_net_set_height);
			layout_wifi_list.setLayoutParams(layout_img_wifi_wired_list);

			LinearLayout.LayoutParams layout_img_wifi_wired_info = (LinearLayout.LayoutParams) layout_wifi_info_name
					.getLayoutParams();
			layout_img_wifi_wired_info.width = getWidth(R.dimen.btn_net_set_width);
			layout_img_wifi_wired_info.height = getHeight(R.dimen.btn_net_set_height);
			layout_wifi_info_name.setLayoutParams(layout_img_wifi_wired_info);

			// The first-column texts (search, connect, hide, setting, hide list) use the
			// wire_textview_one size. The second-column texts below use wire_textview_two. Every
			// text is set to the twenty size.
			LinearLayout.LayoutParams layout_tv_connect_wifi = (LinearLayout.LayoutParams) tv_connect_wifi
					.getLayoutParams();
			layout_tv_connect_wifi.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_connect_wifi.height = getHeight(R.dimen.wire_textview_one_height);
			tv_connect_wifi.setLayoutParams(layout_tv_connect_wifi);
			tv_connect_wifi.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_hide_wifi = (LinearLayout.LayoutParams) tv_hide_wifi
					.getLayoutParams();
			layout_tv_hide_wifi.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_hide_wifi.height = getHeight(R.dimen.wire_textview_one_height);
			tv_hide_wifi.setLayoutParams(layout_tv_hide_wifi);
			tv_hide_wifi.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_wifi_setting = (LinearLayout.LayoutParams) tv_wifi_setting
					.getLayoutParams();
			layout_tv_wifi_setting.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_wifi_setting.height = getHeight(R.dimen.wire_textview_one_height);
			tv_wifi_setting.setLayoutParams(layout_tv_wifi_setting);
			tv_wifi_setting.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_hide_list = (LinearLayout.LayoutParams) tv_hide_list
					.getLayoutParams();
			layout_tv_hide_list.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_hide_list.height = getHeight(R.dimen.wire_textview_one_height);
			tv_hide_list.setLayoutParams(layout_tv_hide_list);
			tv_hide_list.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_wifi_list = (LinearLayout.LayoutParams) tv_wifi_list
					.getLayoutParams();
			layout_tv_wifi_list.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_wifi_list.height = getHeight(R.dimen.wire_textview_two_height);
			tv_wifi_list.setLayoutParams(layout_tv_wifi_list);
			tv_wifi_list.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_wifi_info_name = (LinearLayout.LayoutParams) tv_wifi_info_name
					.getLayoutParams();
			layout_tv_wifi_info_name.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_wifi_info_name.height = getHeight(R.dimen.wire_textview_two_height);
			tv_wifi_info_name.setLayoutParams(layout_tv_wifi_info_name);
			tv_wifi_info_name.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_hide = (LinearLayout.LayoutParams) tv_hide
					.getLayoutParams();
			layout_tv_hide.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_hide.height = getHeight(R.dimen.wire_textview_two_height);
			tv_hide.setLayoutParams(layout_tv_hide);
			tv_hide.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_wifi_list_name = (LinearLayout.LayoutParams) tv_wifi_list_name
					.getLayoutParams();
			layout_tv_wifi_list_name.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_wifi_list_name.height = getHeight(R.dimen.wire_textview_two_height);
			tv_wifi_list_name.setLayoutParams(layout_tv_wifi_list_name);
			tv_wifi_list_name.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_wifi_hide_list_name = (LinearLayout.LayoutParams) tv_wifi_hide_list_name
					.getLayoutParams();
			layout_tv_wifi_hide_list_name.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_wifi_hide_list_name.height = getHeight(R.dimen.wire_textview_two_height);
			tv_wifi_hide_list_name.setLayoutParams(layout_tv_wifi_hide_list_name);
			tv_wifi_hide_list_name.setTextSize(getTextSizeTwenty());

		}

	}

	/**
	 * 一键降压
	 * 
	 * @param tv_onekey_up_main_memoey_percentm
	 * @param memoey_progressm
	 * @param tv_onekey_up_main_memoey
	 * @param iv_memory
	 * @param onekey_text_left
	 * @param memory_progress
	 * @param recently_installed_app
	 */
	public void setOneKeyDustView(RelativeLayout tv_onekey_up_main_memoey_percentm,
			TextView memoey_progressm, RelativeLayout tv_onekey_up_main_memoey,
			TextView iv_memory, TextView onekey_text_left,
			TextView memory_progress, ListView recently_installed_app) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The left margin and bottom margin come from the same resource id, scaled by getWidth
			// and getHeight respectively. setOneKeyMemory repeats this block with the same ids.
			RelativeLayout.LayoutParams layout_tv_onekey_up_main_memoey_percentm = (RelativeLayout.LayoutParams) tv_onekey_up_main_memoey_percentm
					.getLayoutParams();
			layout_tv_onekey_up_main_memoey_percentm.width = getWidth(2131230804);
			layout_tv_onekey_up_main_memoey_percentm.height = getHeight(2131230805);
			layout_tv_onekey_up_main_memoey_percentm.leftMargin = getWidth(2131230806);
			layout_tv_onekey_up_main_memoey_percentm.bottomMargin = getHeight(2131230806);
			tv_onekey_up_main_memoey_percentm
					.setLayoutParams(layout_tv_onekey_up_main_memoey_percentm);

			RelativeLayout.LayoutParams layout_memoey_progressm = (RelativeLayout.LayoutParams) memoey_progressm
					.getLayoutParams();
			// The same id is used on both sides, so the text gets equal left and right margins.
			layout_memoey_progressm.leftMargin = getWidth(2131230807);
			layout_memoey_progressm.rightMargin = getWidth(2131230807);
			memoey_progressm.setLayoutParams(layout_memoey_progressm);
			memoey_progressm.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_onekey_up_main_memoey = (RelativeLayout.LayoutParams) tv_onekey_up_main_memoey
					.getLayoutParams();
			layout_tv_onekey_up_main_memoey.width = getWidth(2131230808);
			layout_tv_onekey_up_main_memoey.height = getHeight(2131230809);
			tv_onekey_up_main_memoey.setLayoutParams(layout_tv_onekey_up_main_memoey);

			// iv_memory and memory_progress get the same bottom and right margins from the same
			// two ids.
			RelativeLayout.LayoutParams layout_iv_memory = (RelativeLayout.LayoutParams) iv_memory
					.getLayoutParams();
			layout_iv_memory.bottomMargin = getHeight(2131230812);
			layout_iv_memory.rightMargin = getWidth(2131230813);
			iv_memory.setLayoutParams(layout_iv_memory);
			iv_memory.setTextSize(getTextSizeTwenty());

			// The left text gets only the thirty-size text; its layout stays as in XML.
			onekey_text_left.setTextSize(getTextSizeThirty());
			RelativeLayout.LayoutParams layout_memory_progress = (RelativeLayout.LayoutParams) memory_progress
					.getLayoutParams();
			layout_memory_progress.bottomMargin = getHeight(2131230812);
			layout_memory_progress.rightMargin = getWidth(2131230813);
			memory_progress.setLayoutParams(layout_memory_progress);
			memory_progress.setTextSize(getTextSizeTwenty());

			// The list is sized from the same two ids that setOneKeyMemory uses for
			// lv_memory_apps.
			RelativeLayout.LayoutParams layout_recently_installed_app = (RelativeLayout.LayoutParams) recently_installed_app
					.getLayoutParams();
			layout_recently_installed_app.width = getWidth(2131230810);
			layout_recently_installed_app.height = getHeight(2131230811);
			recently_installed_app.setLayoutParams(layout_recently_installed_app);
		}
	}

	/**
	 * 一键降压listview列表
	 * 
	 * @param rl_one_key_up_list_item
	 * @param iv_one_key_up
	 * @param tv_one_key_up_size
	 * @param tv_onekey_up_name
	 */
	public void setOneKeyListItemView(RelativeLayout rl_one_key_up_list_item,
			ImageView iv_one_key_up, TextView tv_one_key_up_size,
			TextView tv_onekey_up_name) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The row container, the icon, the size label and the name label each get their own
			// params object. Both labels use the twenty-size text.
			RelativeLayout.LayoutParams layout_rl_one_key_up_list_item = (RelativeLayout.LayoutParams) rl_one_key_up_list_item
					.getLayoutParams();
			layout_rl_one_key_up_list_item.width = getWidth(2131230814);
			layout_rl_one_key_up_list_item.height = getHeight(2131230815);
			rl_one_key_up_list_item.setLayoutParams(layout_rl_one_key_up_list_item);

			RelativeLayout.LayoutParams layout_iv_one_key_up = (RelativeLayout.LayoutParams) iv_one_key_up
					.getLayoutParams();
			layout_iv_one_key_up.width = getWidth(2131230816);
			layout_iv_one_key_up.height = getHeight(2131230817);
			iv_one_key_up.setLayoutParams(layout_iv_one_key_up);

			RelativeLayout.LayoutParams layout_tv_one_key_up_size = (RelativeLayout.LayoutParams) tv_one_key_up_size
					.getLayoutParams();
			layout_tv_one_key_up_size.width = getWidth(2131230818);
			layout_tv_one_key_up_size.height = getHeight(2131230819);
			// The size label is offset from the left and the name label from the right, so the two
			// sit at opposite sides of the row.
			layout_tv_one_key_up_size.leftMargin = getWidth(2131230820);
			tv_one_key_up_size.setLayoutParams(layout_tv_one_key_up_size);
			tv_one_key_up_size.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_onekey_up_name = (RelativeLayout.LayoutParams) tv_onekey_up_name
					.getLayoutParams();
			layout_tv_onekey_up_name.height = getHeight(2131230821);
			layout_tv_onekey_up_name.rightMargin = getWidth(2131230822);
			tv_onekey_up_name.setLayoutParams(layout_tv_onekey_up_name);
			tv_onekey_up_name.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 一键降压内存布局
	 * 
	 * @param tv_onekey_up_main_memoey_percentm
	 * @param memoey_progressm
	 * @param tv_spped
	 * @param lv_memory_apps
	 * @param tv_onekey_up_main_memoey
	 * @param tv_number_percent
	 * @param tv_memory_right
	 */

	public void setOneKeyMemory(
			RelativeLayout tv_onekey_up_main_memoey_percentm,
			TextView memoey_progressm, TextView tv_spped, ListView lv_memory_apps,
			RelativeLayout tv_onekey_up_main_memoey, TextView tv_number_percent,
			TextView tv_memory_right) {
		// This mirrors setOneKeyDustView with the same resource ids, but the views are paired
		// differently. tv_number_percent gets the equal left and right margins, and
		// memoey_progressm gets the bottom and right offsets.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_tv_onekey_up_main_memoey_percentm = (RelativeLayout.LayoutParams) tv_onekey_up_main_memoey_percentm
					.getLayoutParams();
			layout_tv_onekey_up_main_memoey_percentm.width = getWidth(2131230804);
			layout_tv_onekey_up_main_memoey_percentm.height = getHeight(2131230805);
			layout_tv_onekey_up_main_memoey_percentm.leftMargin = getWidth(2131230806);
			layout_tv_onekey_up_main_memoey_percentm.bottomMargin = getHeight(2131230806);
			tv_onekey_up_main_memoey_percentm
					.setLayoutParams(layout_tv_onekey_up_main_memoey_percentm);

			RelativeLayout.LayoutParams layout_top_text_left = (RelativeLayout.LayoutParams) tv_number_percent
					.getLayoutParams();
			layout_top_text_left.leftMargin = getWidth(2131230807);
			layout_top_text_left.rightMargin = getWidth(2131230807);
			tv_number_percent.setLayoutParams(layout_top_text_left);
			tv_number_percent.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_onekey_up_main_memoey = (RelativeLayout.LayoutParams) tv_onekey_up_main_memoey
					.getLayoutParams();
			layout_tv_onekey_up_main_memoey.width = getWidth(2131230808);
			layout_tv_onekey_up_main_memoey.height = getHeight(2131230809);
			tv_onekey_up_main_memoey.setLayoutParams(layout_tv_onekey_up_main_memoey);

			RelativeLayout.LayoutParams layout_memoey_progressm = (RelativeLayout.LayoutParams) memoey_progressm
					.getLayoutParams();
			layout_memoey_progressm.bottomMargin = getHeight(2131230812);
			layout_memoey_progressm.rightMargin = getWidth(2131230813);
			memoey_progressm.setLayoutParams(layout_memoey_progressm);
			memoey_progressm.setTextSize(getTextSizeTwenty());

			tv_spped.setTextSize(getTextSizeThirty());

			// tv_memory_right takes the same bottom-margin id as memoey_progressm, but its second
			// id goes into leftMargin rather than rightMargin.
			RelativeLayout.LayoutParams layout_memory_progress = (RelativeLayout.LayoutParams) tv_memory_right
					.getLayoutParams();
			layout_memory_progress.bottomMargin = getHeight(2131230812);
			layout_memory_progress.leftMargin = getWidth(2131230813);

			tv_memory_right.setLayoutParams(layout_memory_progress);
			tv_memory_right.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_recently_installed_app = (RelativeLayout.LayoutParams) lv_memory_apps
					.getLayoutParams();
			layout_recently_installed_app.width = getWidth(2131230810);
			layout_recently_installed_app.height = getHeight(2131230811);
			lv_memory_apps.setLayoutParams(layout_recently_installed_app);

		}
	}

	/**
	 * 一键降压顶部布局
	 * 
	 * @param up
	 * @param tv_one_key_up
	 * @param mtv_oftenapp
	 */
	public void setOneKeyUpView(ImageView up, TextView tv_one_key_up,
			TextView mtv_oftenapp) {

		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The icon gets a width, a height and a left margin. The label below gets its own left
			// margin, a bottom margin, and the thirty-size text.
			RelativeLayout.LayoutParams layout_up_one = (RelativeLayout.LayoutParams) up
					.getLayoutParams();
			layout_up_one.width = getWidth(2131230794);

			layout_up_one.height = getHeight(2131230795);
			layout_up_one.leftMargin = getWidth(2131230825);
			up.setLayoutParams(layout_up_one);
			RelativeLayout.LayoutParams layout_up_two = (RelativeLayout.LayoutParams) tv_one_key_up
					.getLayoutParams();
			layout_up_two.bottomMargin = getHeight(2131230957);
			layout_up_two.leftMargin = getWidth(2131230826);
			tv_one_key_up.setLayoutParams(layout_up_two);
			tv_one_key_up.setTextSize(getTextSizeThirty());

			RelativeLayout.LayoutParams layout_up_three = (RelativeLayout.LayoutParams) mtv_oftenapp
					.getLayoutParams();
			layout_up_three.leftMargin = getWidth(R.string.oftenapp);
			mtv_oftenapp.setLayoutParams(layout_up_three);

			mtv_oftenapp.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * 一键降压主布局
	 * 
	 * @param ll_onekey_up_main
	 * @param textview_memory_left
	 * @param rl_onekey_up_first
	 * @param textview_memory_use
	 */
	public void setOptimizeView(RelativeLayout ll_onekey_up_main,
			ImageView textview_memory_left, TextView rl_onekey_up_first,
			ImageView textview_memory_use) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_ll_onekey_up_main = (RelativeLayout.LayoutParams) ll_onekey_up_main
					.getLayoutParams();
			layout_ll_onekey_up_main.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.eagle_vod));
			layout_ll_onekey_up_main.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.qihoo));
			layout_ll_onekey_up_main.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.good_set));
			ll_onekey_up_main.setLayoutParams(layout_ll_onekey_up_main);

			RelativeLayout.LayoutParams layout_iv_memory_up_left = (RelativeLayout.LayoutParams) textview_memory_left
					.getLayoutParams();
			layout_iv_memory_up_left.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(
							R.string.wifi_is_disabled));
			layout_iv_memory_up_left.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.open_network));
			textview_memory_left.setLayoutParams(layout_iv_memory_up_left);

			RelativeLayout.LayoutParams layout_ll_arrow = (RelativeLayout.LayoutParams) rl_onekey_up_first
					.getLayoutParams();
			layout_ll_arrow.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			layout_ll_arrow.leftMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.good_set));
			// The padding and text-size ids are the same pair used for the setting rows in
			// setMoreScreenView. setPadding sets the top, right and bottom padding to zero.
			rl_onekey_up_first.setPadding(DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230751)), 0, 0, 0);
			rl_onekey_up_first.setLayoutParams(layout_ll_arrow);
			rl_onekey_up_first.setTextSize(DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(2131230752)));

			RelativeLayout.LayoutParams layout_tv_arrow = (RelativeLayout.LayoutParams) textview_memory_use
					.getLayoutParams();
			layout_tv_arrow.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.info));
			textview_memory_use.setLayoutParams(layout_tv_arrow);
		}
	}

	/**
	 * pop布局
	 * 
	 * @param viewGroup
	 * @param btn_one
	 * @param btn_two
	 */
	public void setPopupView(View viewGroup, Button btn_one,
			Button btn_two) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// Both popup buttons take their width and height from the same two ids. Only btn_one
			// is reapplied before the container.
			RelativeLayout.LayoutParams layout_btn_one = (RelativeLayout.LayoutParams) btn_one
					.getLayoutParams();
			layout_btn_one.width = getWidth(2131230954);
			layout_btn_one.height = getHeight(2131230955);
			btn_one.setLayoutParams(layout_btn_one);

			// The container gets a brand-new LinearLayout.LayoutParams of its own rather than an
			// edited copy, so any margins or weight it had in XML are dropped.
			viewGroup.setLayoutParams(new LinearLayout.LayoutParams(
					getWidth(2131230952),
					getHeight(2131230953)));
			RelativeLayout.LayoutParams layout_btn_two = (RelativeLayout.LayoutParams) btn_two
					.getLayoutParams();
			layout_btn_two.width = getWidth(2131230954);
			layout_btn_two.height = getHeight(2131230955);
			layout_btn_two.leftMargin = getWidth(2131230956);

		}
	}

	/**
	 * 推荐应用
	 * 
	 * @param arrow
	 * @param panel
	 * @param foot_panel
	 * @param arrow_down
	 * @param btn_load_list
	 * @param recommend_item_load
	 */
	public void setRecommendAppView(ImageView arrow,
			RelativeLayout panel, ScrollView foot_panel,
			ImageView arrow_down, TextView btn_load_list,
			RelativeLayout recommend_item_load) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The arrow and the panel use the same width and height ids, so the panel always
			// matches the arrow's footprint.
			RelativeLayout.LayoutParams layout_arrow = (RelativeLayout.LayoutParams) arrow
					.getLayoutParams();
			layout_arrow.width = getWidth(2131230790);
			layout_arrow.height = getHeight(2131230791);
			arrow.setLayoutParams(layout_arrow);

			RelativeLayout.LayoutParams layout_panel = (RelativeLayout.LayoutParams) panel
					.getLayoutParams();
			layout_panel.width = getWidth(2131230790);
			layout_panel.height = getHeight(2131230791);
			panel.setLayoutParams(layout_panel);

			// The scrolling foot panel gets a size plus top, bottom and left margins. Its right
			// margin stays as in XML.
			RelativeLayout.LayoutParams layout_foot_panel = (RelativeLayout.LayoutParams) foot_panel
					.getLayoutParams();
			layout_foot_panel.width = getWidth(2131230915);
			layout_foot_panel.height = getHeight(2131230916);
			layout_foot_panel.topMargin = getHeight(2131230919);
			layout_foot_panel.bottomMargin = getHeight(2131230917);
			layout_foot_panel.leftMargin = getWidth(2131230918);
			foot_panel.setLayoutParams(layout_foot_panel);

			RelativeLayout.LayoutParams layout_arrow_down = (RelativeLayout.LayoutParams) arrow_down
					.getLayoutParams();
			layout_arrow_down.width = getWidth(2131230920);
			layout_arrow_down.height = getHeight(2131230921);
			layout_arrow_down.leftMargin = getWidth(2131230922);
			layout_arrow_down.topMargin = getHeight(2131230923);
			arrow_down.setLayoutParams(layout_arrow_down);

			// The load-list button gets a left margin, a height, a top margin, and a text size
			// from its own getTextSize id.
			RelativeLayout.LayoutParams layout_button = (RelativeLayout.LayoutParams) btn_load_list
					.getLayoutParams();
			layout_button.leftMargin = getWidth(2131230925);
			layout_button.height = getHeight(2131230924);
			layout_button.topMargin = getHeight(2131230926);
			btn_load_list.setLayoutParams(layout_button);
			btn_load_list.setTextSize(getTextSize(2131230927));

			// The loading item is sized by width and height only.
			RelativeLayout.LayoutParams layout_recommend_item_load = (RelativeLayout.LayoutParams) recommend_item_load
					.getLayoutParams();
			layout_recommend_item_load.width = getWidth(2131230928);
			layout_recommend_item_load.height = getHeight(2131230929);
			recommend_item_load.setLayoutParams(layout_recommend_item_load);
		}
	}

	/**
	 * 软件界面滚动条
	 * 
	 * @return 滚动条高度
	 */
	public int setScrollViewHeight() {
		// On non-720P displays this returns the dimension scaled with DimensionsComputer.getWidth.
		// The class does not store the value; the caller decides what to do with it.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			return DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(2131230857));
		}
		// On a 720P display this returns the fixed 64 without any resource lookup.
		return 64;
	}

	/**
	 * 测速布局
	 * 
	 * @param rl_speed_right
	 * @param up
	 * @param down
	 * @param line
	 * @param tv_up_speed
	 * @param tv_down_speed
	 * @param tv_signal
	 */
	public void setSpeedItemView(RelativeLayout rl_speed_right,
			ImageView up, ImageView down, ImageView line,
			TextView tv_up_speed, TextView tv_down_speed,
			ImageView tv_signal) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The speed panel sits in a LinearLayout, and the arrows and line below sit in
			// RelativeLayouts.
			LinearLayout.LayoutParams layout_rl_speed_right = (LinearLayout.LayoutParams) rl_speed_right
					.getLayoutParams();
			layout_rl_speed_right.width = getWidth(2131230832);
			layout_rl_speed_right.height = getHeight(2131230833);
			rl_speed_right.setLayoutParams(layout_rl_speed_right);

			// The up and down arrows share one width/height pair, but only the up arrow is shifted
			// by a left margin.
			RelativeLayout.LayoutParams layout_up = (RelativeLayout.LayoutParams) up
					.getLayoutParams();
			layout_up.width = getWidth(2131230834);
			layout_up.height = getHeight(2131230835);
			layout_up.leftMargin = getWidth(2131230836);
			up.setLayoutParams(layout_up);

			RelativeLayout.LayoutParams layout_down = (RelativeLayout.LayoutParams) down
					.getLayoutParams();
			layout_down.width = getWidth(2131230834);
			layout_down.height = getHeight(2131230835);
			down.setLayoutParams(layout_down);

			RelativeLayout.LayoutParams layout_line = (RelativeLayout.LayoutParams) line
					.getLayoutParams();
			layout_line.width = getWidth(2131230837);
			layout_line.height = getHeight(2131230838);
			line.setLayoutParams(layout_line);

			// The upload speed label gets a height and a right margin. The download label gets
			// only the same twenty-size text.
			RelativeLayout.LayoutParams layout_tv_up_speed = (RelativeLayout.LayoutParams) tv_up_speed
					.getLayoutParams();
			layout_tv_up_speed.height = getHeight(2131230839);
			layout_tv_up_speed.rightMargin = getWidth(2131230840);
			tv_up_speed.setLayoutParams(layout_tv_up_speed);
			tv_up_speed.setTextSize(getTextSizeTwenty());
			tv_down_speed.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_signal = (LinearLayout.LayoutParams) tv_signal
					.getLayoutParams();
			layout_signal.width = getWidth(2131230841);
			layout_signal.height = getHeight(2131230842);
		}
	}

	/*
	 * 测试速度布局
	 */
	public void setSpeedView(TextView tv_speed_upload, TextView tv_speed_download,
			CustomScrollView foot_panel_speed) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {

			// Both speed labels use the same left-margin id; only the upload label also gets a top
			// margin.
			RelativeLayout.LayoutParams layout_tv_speed_upload = (RelativeLayout.LayoutParams) tv_speed_upload
					.getLayoutParams();
			layout_tv_speed_upload.leftMargin = getWidth(2131230827);
			layout_tv_speed_upload.topMargin = getHeight(2131230828);
			tv_speed_upload.setLayoutParams(layout_tv_speed_upload);
			tv_speed_upload.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_speed_download = (RelativeLayout.LayoutParams) tv_speed_download
					.getLayoutParams();
			layout_tv_speed_download.leftMargin = getWidth(2131230827);
			tv_speed_download.setLayoutParams(layout_tv_speed_download);
			tv_speed_download.setTextSize(getTextSizeTwenty());

			// The custom scroll view must sit under a RelativeLayout because of this cast.
			RelativeLayout.LayoutParams layout_foot_panel_speed = (RelativeLayout.LayoutParams) foot_panel_speed
					.getLayoutParams();
			layout_foot_panel_speed.height = getHeight(2131230829);
			layout_foot_panel_speed.topMargin = getHeight(2131230830);
			foot_panel_speed.setLayoutParams(layout_foot_panel_speed);
			// The same scaled value is used as left and right padding, so the content is inset
			// evenly. Top and bottom padding become zero.
			int scrollViewLeft = getWidth(2131230831);
			foot_panel_speed.setPadding(scrollViewLeft, 0, scrollViewLeft, 0);
		}
	}

	/**
	 * 星星高度
	 * 
	 * @param startLinearLayout
	 * @param widget_row_1_img_star_leve_1
	 * @param img_star_leve_2
	 * @param img_star_leve_3
	 * @param img_star_leve_4
	 * @param img_star_leve_5
	 */
	public void setStarView(LinearLayout startLinearLayout,
			ImageView widget_row_1_img_star_leve_1, ImageView img_star_leve_2,
			ImageView img_star_leve_3, ImageView img_star_leve_4, ImageView img_star_leve_5) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The star row sits under a RelativeLayout, and its stars sit inside it as a
			// LinearLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startLinearLayout
					.getLayoutParams();
			layoutParams.leftMargin = getWidth(2131230938);
			layoutParams.topMargin = getHeight(2131230939);
			startLinearLayout.setLayoutParams(layoutParams);

			// One params object is shared by all five stars, so they always have the same size,
			// and resizing one later resizes them all.
			LinearLayout.LayoutParams star = (LinearLayout.LayoutParams) widget_row_1_img_star_leve_1
					.getLayoutParams();
			star.width = getWidth(2131230940);
			star.height = getHeight(2131230941);
			widget_row_1_img_star_leve_1.setLayoutParams(star);
			img_star_leve_2.setLayoutParams(star);
			img_star_leve_3.setLayoutParams(star);
			img_star_leve_4.setLayoutParams(star);
			img_star_leve_5.setLayoutParams(star);
		}
	}

	/**
	 * 标题和背景
	 * 
	 * @param rl_title
	 * @param mTvTitle
	 * @param mTvRight
	 * @param mbtnLeft
	 */
	public void setTitle(RelativeLayout rl_title, TextView mTvTitle,
			TextView mTvRight, ImageView mbtnLeft) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The title bar moves by its left and top margins. The title and right texts get the
			// thirty and twenty sizes, and the back arrow gets its size and its left and bottom
			// margins.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title
					.getLayoutParams();
			layoutParams.leftMargin = getWidth(R.dimen.title_margin_left);
			layoutParams.topMargin = getHeight(R.dimen.title_margin_top);
			rl_title.setLayoutParams(layoutParams);

			mTvTitle.setTextSize(getTextSizeThirty());
			mTvRight.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mbtnLeft
					.getLayoutParams();
			layoutParams3.width = getWidth(R.dimen.arrow_left_width);
			layoutParams3.height = getHeight(R.dimen.arrow_left_height);
			layoutParams3.leftMargin = getWidth(R.dimen.arrow_left_marginleft);
			layoutParams3.bottomMargin = getHeight(R.dimen.arrow_left_marginbottorm);
			mbtnLeft.setLayoutParams(layoutParams3);

		}
	}

	/**
	 * 错误与等待提示布局
	 * 
	 * @param error_view
	 * @param wait_view
	 * @param mtvShowError
	 * @param mtvErrorClue
	 * @param mtvWaitClue
	 */
	public void setViewLayout(RelativeLayout error_view,
			ImageView wait_view, TextView mtvShowError,
			TextView mtvErrorClue, TextView mtvWaitClue) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) error_view
					.getLayoutParams();
			layoutParams.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.moretv));
			layoutParams.leftMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.nomoretv));
			layoutParams.topMargin = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.downloading));
			error_view.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) wait_view
					.getLayoutParams();
			layoutParams1.width = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.holdon));
			layoutParams1.height = DimensionsComputer.getInstance().getHeight(
					(int) mContext.getResources().getDimension(R.string.noconnection));
			wait_view.setLayoutParams(layoutParams1);

			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mtvShowError
					.getLayoutParams();
			layoutParams2.leftMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.setsuccess));
			mtvShowError.setLayoutParams(layoutParams2);
			mtvShowError.setTextSize(DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(R.string.main_widget)));

			// mtvErrorClue is given the very params object taken from mtvShowError, so both share
			// one set of margins.
			mtvErrorClue.setLayoutParams(layoutParams2);
			mtvErrorClue.setTextSize(DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(R.string.main_widget)));

			LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mtvWaitClue
					.getLayoutParams();
			layoutParams3.leftMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.setsuccess));
			layoutParams3.rightMargin = DimensionsComputer.getInstance().getWidth(
					(int) mContext.getResources().getDimension(R.string.setsuccess));
			mtvWaitClue.setLayoutParams(layoutParams3);
			mtvWaitClue.setTextSize(DimensionsComputer.getInstance().getTextSize(
					(int) mContext.getResources().getDimension(R.string.main_widget)));

		}
	}

	/**
	 * Wifi连接信息布局
	 * 
	 * @param layout_wire
	 * @param layout_item_one
	 * @param tv_item_one_name
	 * @param tv_item_one_value
	 * @param layout_item_two
	 * @param tv_item_two_name
	 * @param tv_item_two_value
	 * @param layout_item_three
	 * @param tv_item_three_name
	 * @param tv_item_three_value
	 * @param layout_item_four
	 * @param tv_item_four_name
	 * @param tv_item_four_value
	 * @param layout_item_five
	 * @param tv_item_five_name
	 * @param tv_item_five_value
	 */
	public void setWifiConnectView(LinearLayout layout_wire,
			LinearLayout layout_item_one, TextView tv_item_one_name,
			TextView tv_item_one_value, LinearLayout layout_item_two,
			TextView tv_item_two_name, TextView tv_item_two_value,
			LinearLayout layout_item_three, TextView tv_item_three_name,
			TextView tv_item_three_value, LinearLayout layout_item_four,
			TextView tv_item_four_name, TextView tv_item_four_value,
			LinearLayout layout_item_five, TextView tv_item_five_name,
			TextView tv_item_five_value) {
		// The wire block moves only by its top margin. Every other view in this method sits in a
		// LinearLayout.
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			RelativeLayout.LayoutParams layout_layout_wire = (RelativeLayout.LayoutParams) layout_wire
					.getLayoutParams();
			layout_layout_wire.topMargin = getHeight(R.dimen.wire_liner_margin_top);
			layout_wire.setLayoutParams(layout_layout_wire);

			// One params object is shared by all five rows, so they always have the same size.
			LinearLayout.LayoutParams layout_item = (LinearLayout.LayoutParams) layout_item_one
					.getLayoutParams();
			layout_item.width = getWidth(R.dimen.btn_net_set_width);
			layout_item.height = getHeight(R.dimen.btn_net_set_height);
			layout_item_one.setLayoutParams(layout_item);
			layout_item_two.setLayoutParams(layout_item);
			layout_item_three.setLayoutParams(layout_item);
			layout_item_four.setLayoutParams(layout_item);
			layout_item_five.setLayoutParams(layout_item);

			// The five name texts share one params object, and the five value texts below share
			// another. Each text is also set to the twenty size.
			LinearLayout.LayoutParams layout_tv_name = (LinearLayout.LayoutParams) tv_item_one_name
					.getLayoutParams();
			layout_tv_name.width = getWidth(R.dimen.wire_textview_one_width);
			layout_tv_name.height = getHeight(R.dimen.wire_textview_one_height);
			tv_item_one_name.setLayoutParams(layout_tv_name);
			tv_item_one_name.setTextSize(getTextSizeTwenty());
			tv_item_two_name.setLayoutParams(layout_tv_name);
			tv_item_two_name.setTextSize(getTextSizeTwenty());
			tv_item_three_name.setLayoutParams(layout_tv_name);
			tv_item_three_name.setTextSize(getTextSizeTwenty());
			tv_item_four_name.setLayoutParams(layout_tv_name);
			tv_item_four_name.setTextSize(getTextSizeTwenty());
			tv_item_five_name.setLayoutParams(layout_tv_name);
			tv_item_five_name.setTextSize(getTextSizeTwenty());

			LinearLayout.LayoutParams layout_tv_value = (LinearLayout.LayoutParams) tv_item_one_value
					.getLayoutParams();
			layout_tv_value.width = getWidth(R.dimen.wire_textview_two_width);
			layout_tv_value.height = getHeight(R.dimen.wire_textview_two_height);
			tv_item_one_value.setLayoutParams(layout_tv_value);
			tv_item_one_value.setTextSize(getTextSizeTwenty());
			tv_item_two_value.setLayoutParams(layout_tv_value);
			tv_item_two_value.setTextSize(getTextSizeTwenty());
			tv_item_three_value.setLayoutParams(layout_tv_value);
			tv_item_three_value.setTextSize(getTextSizeTwenty());
			tv_item_four_value.setLayoutParams(layout_tv_value);
			tv_item_four_value.setTextSize(getTextSizeTwenty());
			tv_item_five_value.setLayoutParams(layout_tv_value);
			tv_item_five_value.setTextSize(getTextSizeTwenty());
		}
	}

	/**
	 * Wifi内部布局
	 * 
	 * @param lable_item_right
	 * @param lable_text_wifi_name
	 * @param lable_image_next_wifi
	 * @param lable_image_line_wifi
	 * @param lable_image_signal
	 * @param lable_image_lock_wifi
	 * @param lable_text_wifi_hide_name
	 */
	public void setWifiItemView(RelativeLayout lable_item_right,
			ImageView lable_text_wifi_name, TextView lable_image_next_wifi,
			ImageView lable_image_line_wifi, ImageView lable_image_signal,
			ImageView lable_image_lock_wifi, ImageView lable_text_wifi_hide_name) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The local variable names here do not match the views they are applied to (for
			// example, layout_lable_item_left is applied to lable_text_wifi_name). Go by the view
			// each setLayoutParams call targets.
			RelativeLayout.LayoutParams layout_lable_item_right = (RelativeLayout.LayoutParams) lable_item_right
					.getLayoutParams();
			layout_lable_item_right.width = getWidth(R.dimen.wifi_list_item_width);
			layout_lable_item_right.height = getHeight(R.dimen.wifi_list_item_height);
			lable_item_right.setLayoutParams(layout_lable_item_right);

			RelativeLayout.LayoutParams layout_lable_item_left = (RelativeLayout.LayoutParams) lable_text_wifi_name
					.getLayoutParams();
			layout_lable_item_left.width = getWidth(R.dimen.image_right_width);
			layout_lable_item_left.height = getHeight(R.dimen.image_right_height);
			layout_lable_item_left.leftMargin = getWidth(R.dimen.image_right_margin_left);
			lable_text_wifi_name.setLayoutParams(layout_lable_item_left);

			// The TextView in the second position gets only a left margin and the twenty-size
			// text.
			RelativeLayout.LayoutParams layout_lable_text_wifi_name = (RelativeLayout.LayoutParams) lable_image_next_wifi
					.getLayoutParams();
			layout_lable_text_wifi_name.leftMargin = getWidth(R.dimen.wifi_list_wifiname_left);
			lable_image_next_wifi.setLayoutParams(layout_lable_text_wifi_name);
			lable_image_next_wifi.setTextSize(getTextSizeTwenty());

			// Each icon in this part gets its own width, height and right margin, so the icons
			// stack leftward from the right edge of the row.
			RelativeLayout.LayoutParams layout_lable_image_next_wifi = (RelativeLayout.LayoutParams) lable_image_line_wifi
					.getLayoutParams();
			layout_lable_image_next_wifi.width = getWidth(R.dimen.image_next_wifi_width);
			layout_lable_image_next_wifi.height = getHeight(R.dimen.image_next_wifi_height);
			layout_lable_image_next_wifi.rightMargin = getWidth(R.dimen.image_next_wifi_right);
			lable_image_line_wifi.setLayoutParams(layout_lable_image_next_wifi);

			RelativeLayout.LayoutParams layout_lable_image_line_wifi = (RelativeLayout.LayoutParams) lable_image_signal
					.getLayoutParams();
			layout_lable_image_line_wifi.width = getWidth(R.dimen.image_line_wifi_width);
			layout_lable_image_line_wifi.height = getHeight(R.dimen.image_line_wifi_height);
			layout_lable_image_line_wifi.rightMargin = getWidth(R.dimen.image_line_wifi_right);
			lable_image_signal.setLayoutParams(layout_lable_image_line_wifi);

			RelativeLayout.LayoutParams layout_lable_image_siganl = (RelativeLayout.LayoutParams) lable_image_lock_wifi
					.getLayoutParams();
			layout_lable_image_siganl.width = getWidth(R.dimen.image_signal_width);
			layout_lable_image_siganl.height = getHeight(R.dimen.image_signal_height);
			layout_lable_image_siganl.rightMargin = getWidth(R.dimen.image_signal_right);
			lable_image_lock_wifi.setLayoutParams(layout_lable_image_siganl);

			RelativeLayout.LayoutParams layout_lable_image_lock_wifi = (RelativeLayout.LayoutParams) lable_text_wifi_hide_name
					.getLayoutParams();
			layout_lable_image_lock_wifi.width = getWidth(R.dimen.image_lock_width);
			layout_lable_image_lock_wifi.height = getHeight(R.dimen.image_lock_height);
			layout_lable_image_lock_wifi.rightMargin = getWidth(R.dimen.image_lock_right);
		}
	}

	/**
	 * wifilistView布局
	 * 
	 * @param tv_wifi_index_title
	 * @param tv_wifi_status_title
	 * @param wifi_list
	 */
	public void setWifiListView(TextView tv_wifi_index_title,
			TextView tv_wifi_status_title, ListView wifi_list) {
		if (!DimensionsComputer.getInstance().IS_Dimensions_720P()) {
			// The index title gets a left margin and the twenty-size text. The status title below
			// gets left and top margins, but its text size stays as in XML.
			RelativeLayout.LayoutParams layout_tv_wifi_index_title = (RelativeLayout.LayoutParams) tv_wifi_index_title
					.getLayoutParams();
			layout_tv_wifi_index_title.leftMargin = getWidth(2131230858);
			tv_wifi_index_title.setLayoutParams(layout_tv_wifi_index_title);
			tv_wifi_index_title.setTextSize(getTextSizeTwenty());

			RelativeLayout.LayoutParams layout_tv_wifi_status_title = (RelativeLayout.LayoutParams) tv_wifi_status_title
					.getLayoutParams();
			layout_tv_wifi_status_title.leftMargin = getWidth(2131230859);
			layout_tv_wifi_status_title.topMargin = getHeight(2131230860);
			tv_wifi_status_title.setLayoutParams(layout_tv_wifi_status_title);

			// The list gets its width, height and top margin here. Its horizontal placement comes
			// from XML.
			RelativeLayout.LayoutParams layout_wifi_list = (RelativeLayout.LayoutParams) wifi_list
					.getLayoutParams();
			layout_wifi_list.width = getWidth(2131230861);
			layout_wifi_list.height = getHeight(2131230862);
			layout_wifi_list.topMargin = getHeight(2131230863);
			wifi_list.setLayoutParams(layout_wifi_list);
		}
	}
}
