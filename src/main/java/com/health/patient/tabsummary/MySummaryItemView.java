/*
 * Shows one home-page function entry as a row. It inflates a fixed row layout, sizes it by
 * function id, then fills in the title, optional hint, icon, text color, background and a red dot
 * from a FirstPageItemInfo. The item can come through the constructor, which inflates at once, or
 * later through setItem, which inflates on first use and otherwise only refreshes the existing
 * widgets. The red-dot rule is a static method so other views can share it, and it reads unread
 * counts kept in shared preferences.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.view.BaseNavigationItemView;
import com.galberex.center.R;
import com.health.patient.navigation.CategoryNavigationItemView;
import com.seldafen.util.Logger;

public class MySummaryItemView extends BaseNavigationItemView implements CategoryNavigationItemView {
	private ImageView ivPhoto; 
    private TextView tvName,tv_title_hint;
    private RelativeLayout mRootView;
	private ImageView redpoint;
	private FirstPageItemInfo mPageItem; 
	public MySummaryItemView(Context context) {
		super(context);
	}

	public MySummaryItemView(Context context, FirstPageItemInfo pageItem) {
		super(context);
		this.mPageItem = pageItem;
		init();
	}

	public void setItem(FirstPageItemInfo pageItem) {
		mPageItem = pageItem;
		// A view built with the context alone is inflated here, once it has its item.
		if (tvName == null) {
			init();
		} else {
			setUI();
		}
	}

	public FirstPageItemInfo getItem() {
		return mPageItem;
	}
	/** 
	* 方法说明:得到Item的类型，如：主体检
	*/
	public String getType(){
		if (mPageItem != null) {
			return mPageItem.getFuncionid();
		}
		return "";
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	private void init() {
		// Clears earlier children so that repeated calls, such as onFinishInflate after
		// construction, leave exactly one row.
		removeAllViews();
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.summary_doctor_item, null);
		int height;
		// Three booking functions get the taller header row height; every other function id uses
		// the standard item height.
		if(TextUtils.equals(mPageItem.getFuncionid(),"jianchayuyue")||TextUtils.equals(mPageItem.getFuncionid(),"yuyuechuangwei")||TextUtils.equals(mPageItem.getFuncionid(),"zhuanzhenyuyue")){
			height=getResources().getDimensionPixelSize(R.dimen.header_first_page_item_height);
		}else{
			height=getResources().getDimensionPixelSize(R.dimen.first_page_item_height);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
			   height);
		convertView.setLayoutParams(params);
		addView(convertView);
		mRootView = (RelativeLayout) convertView.findViewById(com.health.im.R.id.root_layout);
		ivPhoto = (ImageView) convertView.findViewById(com.health.im.R.id.iv_photo_default);
		tvName = (TextView) convertView.findViewById(com.health.im.R.id.tv_title);
		redpoint = (ImageView) convertView.findViewById(com.health.im.R.id.redpoint);
		tv_title_hint = (TextView) convertView.findViewById(R.id.tv_title_hint);
		setUI();
	}

	private void setUI() {
		if (mPageItem == null) {
			Logger.e("mUser is null");
		} else {
			tvName.setText(FirstPageItemInfo.getTitle(mContext,
					mPageItem.getTitle()));
			String hint = FirstPageItemInfo.getHint(mContext,
					mPageItem.getHint());
			// The hint is hidden when the resolved text is empty, so entries without a hint show
			// the title alone.
			if(TextUtils.isEmpty(hint)){
				tv_title_hint.setVisibility(View.GONE);
			}else{
				tv_title_hint.setVisibility(View.VISIBLE);
				tv_title_hint.setText(hint);
			}
			String iconStr;
			int nameColor;
			// A true status switches to the disabled icon, the secondary text color and a plain
			// border background; otherwise the default icon, the primary color and a selector
			// background are used.
			if (mPageItem.isStatus()) {
				iconStr = mPageItem.getDisableicon();
				nameColor = com.seldafen.R.color.default_sec_color;
				mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_item_border);
			} else {
				iconStr = mPageItem.getDefaulticon();
				nameColor = com.health.im.R.color.primary_text_color;
				mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_list_selector);
			}
			tvName.setTextColor(getResources().getColor(nameColor));
			setImageIcon(mPageItem, ivPhoto, iconStr, mContext);		    
			// Worked out again on each setUI, so calling setItem again refreshes the dot after the
			// counts change.
			redpoint.setVisibility(hasRedPoint(mPageItem.getFuncionid()) ? View.VISIBLE : View.GONE);
			
		}
	}

	/**
	 * 小红点点: whether the item of this function id shows the red point; the home cards use it too.
	 */
	public static boolean hasRedPoint(String funcionid) {
		// Counts are stored under names that differ from the function ids: the payment entry
		// checks zaixianjiaofei, and the records entry adds three report counts, so 0 + 2 + 0 = 2
		// shows the dot; every other id returns false.
		if(TextUtils.equals("guahaojiaofei", funcionid)){
			return AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei")>0;
		}else if(TextUtils.equals("wodebingli", funcionid)){
			int count=AppSharedPreferencesHelper.getRedPointCount("jianchabaogao")
					+AppSharedPreferencesHelper.getRedPointCount("tijianbaogao")
					+AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
			return count>0;
		}
		return false;
	}
}
