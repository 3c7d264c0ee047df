/*
 * Shows a one-column grid of navigation items for one category and routes taps on them. The item
 * list, title and function id come from the parent activity. Once the layout is set,
 * onContentChanged builds the title, decides whether to show the call button, and attaches the
 * adapter and the item click listener. A tap stores the item's type, passes the item to the
 * parent's page navigation and reports a click statistic. onLoginCompleted reuses the stored type
 * to continue navigation after login, and red-point refresh events redraw the grid.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.List;

public class CategoryNavigationActivity extends NavigationActivity {
    private static final String TAG = CategoryNavigationActivity.class.getSimpleName();

    @BindView(R.id.ptr_gridview)
    protected ExpandableHeightGridView mFirstPageItemGv;

    @BindView(com.health.im.R.id.loading_rl)
    View mLoadingView;

    @BindView(R.id.fabBtn)
    View mFabButton;

    protected CategoryNavigationAdapter itemAdapter;

    protected static final int GRID_COLUMN_NUM = 1;
    private String mHotlineNumber;
    /**
     * Time of the previous item click. Each click report sends this value and then resets it to
     * now, so the first click of this activity sends zero.
     */
    private long mLastTime;

    /**
     * Type of the last tapped item. It is cleared on every tap, so a tap on a view that is not a
     * CategoryNavigationItemView leaves it null. onLoginCompleted passes it to gotoItemTarget.
     */
    private String mLoginItemType;

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            mLoginItemType = null;
            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView itemView = (CategoryNavigationItemView) view;
                mLoginItemType = itemView.getType();
                final FirstPageItemInfo itemInfo = itemView.getItem();
                doPageNavigation(itemInfo);

                StatisticsUtils.reportCategoryNavigationClickEvent(CategoryNavigationActivity.this,
                        itemInfo.getFuncionid(), mLastTime);
                mLastTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigation);
    }

    /**
     * Runs when setContentView in onCreate installs the layout, so the grid setup happens once the
     * views exist. It uses the item list the parent filled from the intent.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initFabButton();

        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        itemAdapter = new CategoryNavigationAdapter(this, getPageItem());
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }

    private void initFabButton() {
        List<String> phoneConfigs = PatientUtil.getActivityConfigsArray(this, "phoneConfig");
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            // The button is shown only when a hospital telephone number is stored and this page's
            // function id is in the "phoneConfig" list. For example, an empty number hides it
            // whatever the config says.
            if (TextUtils.isEmpty(mHotlineNumber) || !phoneConfigs.contains(getFunctionID())) {
                mFabButton.setVisibility(View.GONE);
            } else {
                mFabButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    protected void initTitle() {
        // create system title.
        decodeSystemTitle(getNavTitle(), backClickListener);
    }

    /**
     * Navigation resumes only for items that do not skip login. The type stored by the last tap
     * picks the target, and the parent's handler runs after that.
     */
    @Override
    protected void onLoginCompleted(String uid) {
        if (!isItemSkipLogin()) {
            gotoItemTarget(mLoginItemType, getNavTitle());

            super.onLoginCompleted(uid);
        }
    }

    /**
     * Three health types open a consultation list with a fixed title and news key, and return
     * true. Every other type falls back to the parent's presenter-based handling, including the
     * two service types named explicitly.
     */
    @Override
    protected boolean gotoItemTarget(String type, String navTitle) {
        if ("bianminfuwu".equals(type)) {
            PatientUtil.gotoConsultationActivity(
                    this,
                    R.string.people_service,
                    "news:service_array");
        } else if("yuanneifuwu".equals(type)) {
            return super.gotoItemTarget(type, navTitle);
        } else if("zhoubianfuwu".equals(type)) {
            return super.gotoItemTarget(type, navTitle);
        } else if (TextUtils.equals("jijuechangshi", type)) {
            PatientUtil.gotoConsultationActivity(this,
                    R.string.health_item_first_aid,
                    "news:first_aid");
        } else if (TextUtils.equals("yufangbaojian", type)) {
            PatientUtil.gotoConsultationActivity(this,
                    R.string.health_item_preventive_health_care,
                    "news:preventive_health_care");
        } else if (TextUtils.equals("changjianjibing", type)) {
            PatientUtil.gotoConsultationActivity(this,
                    R.string.health_item_common_diseases,
                    "news:common_diseases");
        } else {
            return super.gotoItemTarget(type, navTitle);
        }
        return true;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    /**
     * Only red-point refresh events are handled here, by redrawing the grid. Any other event goes
     * to the parent.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent) {
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }
}
