/*
 * Shows a hospital's detail page as a pull-to-refresh list of cards: a header card with the
 * hospital's image, type, grade and phone, then one two-column grid card per service category.
 * onContentChanged reads the hospital from the intent, creates two presenters and calls syncData.
 * When the device is online, syncData asks one presenter for the category list and the other for
 * the hospital info. The progress callbacks raise and lower the shared mRefreshCount, and each
 * success callback rebuilds the cards only while that counter is below one. Grid item clicks
 * either open a fixed screen or go through funcionid-based page navigation.
 */
package com.health.patient.hosdetail.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ImageViewAction;
import com.dexafree.materialList.card.action.TextViewAction;
import com.dexafree.materialList.card.adapter.CommonListItemAdapter;
import com.dexafree.materialList.card.provider.GridCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedV3Presenter;
import com.health.patient.commonlistissued.CommonListIssuedV3PresenterImpl;
import com.health.patient.commonlistissued.CommonListIssuedV3View;
import com.health.patient.hosdetail.HospitalDetailPresenter;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListCategory;
import com.evtario.appbase.bean.CommonListCategoryList;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HosDetailV3Activity extends NavigationActivity implements HospitalDetailView, CommonListIssuedV3View {

    private static final String TAG = HosDetailV3Activity.class.getSimpleName();
    @BindView(R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;

    /**
     * Category id that, for an item with no funcionid, opens the hospital introduction screen
     * instead of a common list.
     */
    private static final String ID_YIYUANJIANJIE = "8";

    MaterialListView mListView;
    /**
     * Card list rebuilt from scratch by refreshUI: the header card first, then one card per
     * category.
     */
    List<Card> mCardViews = new ArrayList<>();
    /**
     * Category groups from the last parsed list response. It stays null until one arrives, and
     * refreshUI draws nothing while it is null.
     */
    private List<CommonListCategory> mCategoryList;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    private CommonListIssuedV3Presenter mPresenter;

    /**
     * Page config names for this screen: "Navigation" adds a navigation category and
     * "none_hos_msg" selects the alternative header layout.
     */
    private List<String> mActivityConfigs;
    private HospitalInfo mInfo;
    private String mHos_guid;
    /**
     * Requests counted between showProgress and hideProgress. It starts at 0 and decides when the
     * loader stops and when the cards may be rebuilt.
     */
    private int mRefreshCount = 0;
    private HospitalDetailPresenter presenter;
    /**
     * Time of the last funcionid item click, passed to the statistics report on the next click. It
     * is 0 before the first click.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_detail_v3);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "HosDetailV3Activity");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
        }
        // Without hospital info the screen logs, closes and requests nothing.
        if (mInfo != null) {
            mHos_guid = mInfo.getGuid();
            // Uses getGuid and falls back to getHospital_guid when that is empty. If both are
            // empty, syncData logs and sends no request.
            if (StringUtil.isEmpty(mHos_guid)) {
                mHos_guid = mInfo.getHospital_guid();
            }
            mContext = this;
            mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
            // Only pull-down is handled. It reruns syncData, and hideProgress ends the pull
            // animation once the counter drops below one.
            mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    syncData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                }
            });
            // Both presenters get this activity as their view, so their results come back through
            // the callbacks below.
            presenter = new HospitalDetailPresenterImpl(this, this);
            mPresenter = new CommonListIssuedV3PresenterImpl(this, this);
            initTitle();
            syncData();
        } else {
            Logger.e("hos info is null");
            finish();
        }
    }

    /**
     * Online, it hides the status view, shows the list and sends both requests. Offline, the
     * no-internet view replaces the list. It also runs on pull-down and on the status view's
     * reload event.
     */
    private void syncData() {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullToRefreshRecycleView);
            mPullToRefreshRecycleView.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(mHos_guid)) {
                mPresenter.getCommonListIssuedV3(mHos_guid, true);
                presenter.getHospital(mHos_guid);
            } else {
                Logger.e("hospital_guid is null");
            }
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.galberex_title_hospital_detail), backClickListener);
    }

    @Override
    public void onEventMainThread(final Object event) {
        // A reload event, such as a retry from the status view, starts the same load as a
        // pull-down. Other events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
        // Each shown progress counts one outstanding request.
        mRefreshCount++;
    }

    @Override
    public void hideProgress() {
        mRefreshCount--;
        // The loader and pull indicator stop only when the count falls below 1. For example, with
        // two requests, 2→1 keeps them and 1→0 clears them.
        if (mRefreshCount < 1) {
            dismissLoadingView();
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void refreshHosDepartment(String result) {

    }

    @Override
    public void refreshHosDetailInfo(String result) {
        JSONObject object = JSONObject.parseObject(result);
        JSONObject data = object.getJSONObject("data");
        if (data != null) {
            HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (info != null) {
                mInfo = info;
                displaySuccessUI();
            } else {
                Logger.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
            }
        }
    }

    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data = jsonObject.getJSONObject("data");

        if (data == null) {
            Log.d(TAG, "CommonListCategoryList data is null");
        } else {
            CommonListCategoryList model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommonListCategoryList.class);
            if (model == null) {
                Logger.d(TAG, "CommonListCategoryList model is null result = " + result);
            } else {
                mCategoryList = model.getGroups();
                if (mActivityConfigs.contains("Navigation")) {
                    addNavigationItems();
                }
                displaySuccessUI();
            }
        }
    }

    private void displaySuccessUI() {
        // Skips the rebuild while any request is still counted. For example, a count of 1 means
        // another request has not finished.
        if (mRefreshCount < 1) {
            refreshUI();
        }
    }

    /**
     * Builds a hospital-navigation category from the "yiyuandaohang" page items by flattening each
     * model's first_page_array. It expects mCategoryList to have just been set from the response.
     */
    private void addNavigationItems() {
        // 获取医院导航数据
        List<FirstPageItemListModel> pageItems = getRefreshedItem("yiyuandaohang");

        CommonListCategory commonListCategory = new CommonListCategory();
        commonListCategory.setName(getString(R.string.title_hospital_navigation));
        ArrayList<CommonList> commonListItems = new ArrayList<>();
        for (FirstPageItemListModel model : pageItems) {
            List<FirstPageItemInfo> items = model.getFirst_page_array();
            for (FirstPageItemInfo item : items) {
                commonListItems.add(convertToCommonList(item));
            }
        }
        commonListCategory.setItems(commonListItems);
        // Index 0 places the navigation grid directly after the header card in refreshUI.
        mCategoryList.add(0, commonListCategory);
    }

    /**
     * Builds a grid item from a page item. The icon is the default icon, or the icon URL when that
     * is empty. The URL is the item's web URL, or the runtime navigation URL of the H5 item for
     * its funcionid.
     */
    private CommonList convertToCommonList(FirstPageItemInfo item) {
        CommonList commonList = new CommonList();
        commonList.setName(FirstPageItemInfo.getTitle(this, item.getTitle()));
        String iconPath = item.getDefaulticon();
        if (TextUtils.isEmpty(iconPath)) {
            iconPath = item.getIconurl();
        }
        commonList.setIcon(iconPath);
        commonList.setFuncionid(item.getFuncionid());
        String targetUrl = item.getWebURL();
        if (TextUtils.isEmpty(targetUrl)) {
            // 默认运行时配置H5
            targetUrl = SystemFunction
                    .getRuntimeNavigationUrl(PatientUtil.getH5Item(mContext, item.getFuncionid()));
        }
        commonList.setUrl(targetUrl);
        commonList.setFuncionid(item.getFuncionid());
        return commonList;
    }

    /**
     * Rebuilds a page item for navigation from a clicked grid item. Only name, icon, URL and
     * funcionid carry over.
     */
    private FirstPageItemInfo convertToFirstPageItemInfo(CommonList commonList) {
        FirstPageItemInfo itemInfo = new FirstPageItemInfo();
        itemInfo.setTitle(commonList.getName());
        itemInfo.setDefaulticon(commonList.getIcon());
        itemInfo.setWebURL(commonList.getUrl());
        itemInfo.setFuncionid(commonList.getFuncionid());

        // 外部导航特殊处理
        if (TextUtils.equals(itemInfo.getFuncionid(), "yuanwaidaohang")) {
            itemInfo.setItem_url_need_paras(true);
        }
        return itemInfo;
    }

    /**
     * One handler shared by all grid cards. It reads the clicked CommonList from the view holder
     * stored in the view's tag.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (CommonListItemAdapter.CommonListItemViewHolder.class.isInstance(view.getTag())) {
                CommonListItemAdapter.CommonListItemViewHolder holder = (CommonListItemAdapter.CommonListItemViewHolder) view.getTag();
                CommonList item = holder.getItem();
                if (item == null) {
                    Logger.e(TAG, "CommonList Item is null");
                } else {
                    // 如果指定了funcionid，则使用统一的页面导航功能实现
                    if (TextUtils.isEmpty(item.getFuncionid())) {
                        // With no funcionid, id "8" opens the hospital introduction. Any other id
                        // opens a common list by its id, type and name.
                        if (TextUtils.equals(ID_YIYUANJIANJIE, item.getId())) {
                            gotoHospitalInfoActivity();
                        } else {
                            IntentUtils.gotoCommonListIssued(HosDetailV3Activity.this, item.getId(), item.getType(), item.getName());
                        }
                    } else {
                        FirstPageItemInfo firstPageItemInfo = convertToFirstPageItemInfo(item);
                        doPageNavigation(firstPageItemInfo);
                        // The report gets the time of the previous funcionid click, and the time
                        // is updated only afterwards.
                        StatisticsUtils.reportSummaryClickEvent(HosDetailV3Activity.this, firstPageItemInfo.getFuncionid(), mLastTime);
                        mLastTime = System.currentTimeMillis();
                    }
                }
            } else {
                Logger.e(TAG, "not CommonListItemView click");
            }
        }
    };

    @Override
    public void refreshCommonListIssuedFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * An HTTP failure swaps the list for the no-internet view, the same as the offline branch of
     * syncData.
     */
    @Override
    public void setHttpException(String error) {
        PageNullOrErrorView.showNoInternetView(promptView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    /**
     * Does nothing while mCategoryList is null. Otherwise it puts the header card first, adds a
     * two-column grid card for each category, and replaces the list adapter's whole contents.
     */
    private void refreshUI() {
        if (mCategoryList != null) {
            mCardViews.clear();
            mCardViews.add(getHeaderCard());
            for (CommonListCategory model : mCategoryList) {
                ArrayAdapter adapter = new CommonListItemAdapter(this, R.layout.card_view_item_grid_5);
                int titleColor = com.health.im.R.color.index_bar_color;
                int cardViewResId = com.health.im.R.layout.zonghefuwu_grid_card_layout;
                // A category with null items still gets a card, with an empty grid, so its title
                // stays visible.
                if (model.getItems() == null) {
                    adapter.addAll(new ArrayList());
                } else {
                    adapter.addAll(model.getItems());
                }

                Card card = new Card.Builder(this)
                        .setTag("GRID_CARD")
                        .withProvider(new GridCardProvider())
                        .setLayout(cardViewResId)
                        .setTitle(model.getName())
                        .setTitleResourceColor(titleColor)
                        .setAdapter(adapter)
                        .setNumColumn(2)
                        .setOnItemClickListener(mItemClickListener)
                        .endConfig()
                        .build();
                mCardViews.add(card);
            }
            mListView.getAdapter().clearAll();
            mListView.getAdapter().addAll(mCardViews);
        }
    }

    /**
     * The layout depends on the "none_hos_msg" config. Image, texts, call action and image action
     * are added only when mInfo is set, so otherwise the header shows just its layout.
     */
    private Card getHeaderCard() {
        CardProvider cardProvider;
        if (mActivityConfigs.contains("none_hos_msg"))  {
            cardProvider = new Card.Builder(this)
                    .setTag("BIG_IMAGE_CARD")
                    .withProvider(new CardProvider())
                    .setLayout(R.layout.zonghefuwu_header_card_none_hos_msg_layout);
        } else {
            cardProvider = new Card.Builder(this)
                    .setTag("BIG_IMAGE_CARD")
                    .withProvider(new CardProvider())
                    .setLayout(R.layout.zonghefuwu_header_card_layout);
        }
        if (mInfo != null) {
            cardProvider.setDrawable(mInfo.getImage());
            // The title shows the hospital type, the subtitle the grade name and the description
            // the phone number.
            cardProvider.setTitle(mInfo.getType());
            cardProvider.setTitleResourceColor(com.seldafen.R.color.black_dark);
            cardProvider.setSubtitle(mInfo.getGrade_name());
            cardProvider.setSubtitleResourceColor(com.seldafen.R.color.black_dark);
            cardProvider.setDescription(mInfo.getTelephone());
            cardProvider.setDescriptionResourceColor(com.seldafen.R.color.black_dark);

            Action action = new TextViewAction(this)
                    .setListener(new OnActionClickListener() {
                        @Override
                        public void onActionClicked(View view, Card card) {
                            // Reads mInfo at tap time, so it dials the number from the latest
                            // hospital info.
                            UiUtils.emitCalling(HosDetailV3Activity.this, mInfo.getTelephone());
                        }
                    })
                    .setText(R.string.calling_msg)
                    .setTextResourceColor(com.health.im.R.color.primary);
            cardProvider.addAction(R.id.call_tv, action);
            action = new ImageViewAction(this)
                    .setListener(new OnActionClickListener() {
                        @Override
                        public void onActionClicked(View view, Card card) {
                            gotoHospitalInfoActivity();
                        }
                    });
            cardProvider.addAction(com.health.im.R.id.image, action);
        }

        return cardProvider.endConfig().build();
    }

    private void gotoHospitalInfoActivity() {
        // Passes the current mInfo and the detail-page title to the introduction screen under
        // "hospital_info" and "activity_title".
        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", mInfo);
        Intent intent = new Intent(HosDetailV3Activity.this, HosIntroductionActivity.class);
        intent.putExtras(bd);
        startActivity(intent);
    }
}
