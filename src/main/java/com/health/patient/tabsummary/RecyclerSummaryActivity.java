/*
 * Drives the patient home screen: a pull-to-refresh card list built from locally configured page
 * sections, then extended with cards and hospital details fetched through the summary presenter.
 * onContentChanged builds the static cards, creates the presenter and requests the first page. The
 * presenter reports back through refreshSummary, hideProgress, setHttpException and the navigate
 * methods. Issued cards from the fetched model are inserted once, guarded by hasAddIssuedCard.
 * Clicks on items that need login park the item in mLoginItem, which onLoginCompleted resumes and
 * clears, and scan results come back through onActivityResult to the presenter.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.adapter.FirstPageItemAdapter;
import com.dexafree.materialList.card.adapter.RecyclerHeaderAdapter;
import com.dexafree.materialList.card.adapter.RecyclerViewHolder;
import com.dexafree.materialList.card.provider.GridCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.provider.IssuedCardOneStyleProvider;
import com.health.patient.tabsummary.provider.IssuedCardTwoStyleProvider;
import com.health.patient.util.PatientUtil;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.evtario.appbase.bean.Data;
import com.evtario.appbase.bean.Entrys;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.library.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSummaryActivity extends NavigationActivity implements SummaryContact.SummaryView {

    private static final String TAG = RecyclerSummaryActivity.class.getSimpleName();

    @BindView(com.galberex.center.R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    /**
     * Inner list taken from the pull-to-refresh wrapper in onContentChanged; its adapter holds the
     * cards on screen.
     */
    MaterialListView mListView;
    @BindView(R.id.no_network_prompt)
    View mNetworkPromptLayout;
    @BindView(com.galberex.center.R.id.main_page_title)
    TextView mTitleView;
    /**
     * Cards in display order: static cards from refreshPageItem first, then issued cards inserted
     * by addIssuedCard. The adapter is refilled from this list.
     */
    List<Card> mCardViews = new ArrayList<>();
    /**
     * Set once addIssuedCard has run with a model, so later refreshes never insert the issued
     * cards a second time.
     */
    private boolean hasAddIssuedCard;
    protected PatientFirstPageModel mFirstpageModel;
    /**
     * Scratch field reused by addIssuedCard for the card built from one entry; it is reset to null
     * on each pass.
     */
    protected Card issued;

    /**
     * Time of the previous tracked click; it is passed along with each statistics report and then
     * set to the current time.
     */
    protected long mLastTime;
    protected String mHos_guid;
    /**
     * Item waiting for login to finish. It is set by clicks on items that need login or by a drug
     * purchase while logged out, and consumed and cleared by onLoginCompleted.
     */
    protected FirstPageItemInfo mLoginItem;
    protected SummaryContact.SummaryPresenter presenter;
    private static final String CARD_STYLE_HOSPITAL_IMAGE = "hospital_image";
    private static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Card built for the hospital_image style, kept so refreshHospitalImage can swap in the
     * fetched image. It stays null when no section has that style.
     */
    protected Card mHospitalImageCard;

    protected AdapterView.OnItemClickListener firstpageItemClickListener =
            new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Cleared first so a pending item from an earlier click is never resumed after this
            // one.
            mLoginItem = null;
            // The row view carries its holder as a tag; without a holder or an item there is
            // nothing to navigate to.
            RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
            if (holder == null) {
                Logger.d(TAG, "CommonListItemViewHolder is null");
                return;
            }

            if (holder.getItem() == null) {
                Logger.d(TAG, "set mLoginItem null");
                return;
            }

            FirstPageItemInfo item = (FirstPageItemInfo) holder.getItem();
            StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, item.getFuncionid(), mLastTime);
            mLastTime = System.currentTimeMillis();
            // Remembered so onLoginCompleted can resume this item once the user has logged in.
            if (item.isNeedLogin()) {
                mLoginItem = item;
            }
            doPageNavigation(item);

            }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the content view triggers onContentChanged, where the rest of setup happens.
        setContentView(com.galberex.center.R.layout.activity_my_recycler_summary);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mContext = this;
        // Reads the bound views right after the superclass returns, so they must be set by then.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        // Starts from the locally stored hospital guid; refreshSummary later replaces it with the
        // guid in the fetched model.
        mHos_guid = PatientUtil.getHospitalGuid();

        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling down re-requests the first page; pulling up does nothing.
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        presenter = new SummaryPresenterImpl(this, this);

        // Static cards are built first so issued cards can later be inserted after the first one.
        // addIssuedCard returns at once here because no model has been fetched yet; the fetch
        // started by syncData brings the model back through refreshSummary.
        refreshPageItem();
        addIssuedCard();
        syncData();
        presenter.initNetworkPrompt(this);
        mNetworkPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        // Default title, shown until refreshTitle sets the hospital name.
        mTitleView.setText(getString(com.health.im.R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查是否未登录，未登录时不检查红点消息
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            //检查是否有未读消息
            IntentUtils.getRedPoint(this);
        }
    }

    protected void syncData() {
        // Without a hospital guid the request is skipped and only logged.
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital_guid is null");
        } else {
            presenter.getPatientFirstPage(mHos_guid);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Guards against callbacks that arrive after the activity is finishing or before its views
        // are bound.
        if (isFinishing() || mPullToRefreshRecycleView == null) {
            return;
        }
        // 关闭刷新
        mPullToRefreshRecycleView.onRefreshComplete();

    }

    @Override
    public void setHttpException(String error) {
        if (isFinishing() || mPullToRefreshRecycleView == null) {
            return;
        }
        // Shows the presenter's error text as a toast unless the screen is going away.
        ToastUtil.getInstance(RecyclerSummaryActivity.this).makeText(error);
    }

    @Override
    public void refreshSummary(PatientFirstPageModel model) {
        if (isFinishing() || mPullToRefreshRecycleView == null) {
            return;
        }

        if (model == null) {
            Logger.e("invalid patient first page");
            return;
        }
        // The model is kept for addIssuedCard, gotoDetail and getHospitalInfo, and its guid is
        // used by later syncData calls.
        mFirstpageModel = model;
        addIssuedCard();
        mHos_guid = model.getHospital_guid();
        refreshTitle(mFirstpageModel.getHospital_name());
        refreshHospitalImage(mFirstpageModel.getHospital_image());
    }

    private void refreshTitle(String title) {
        // An empty name keeps the current title.
        if (!StringUtil.isEmpty(title)) {
            mTitleView.setText(title);
        }
    }

    private void refreshHospitalImage(String imageUrl){
        if(StringUtil.isEmpty(imageUrl)){
            Logger.i(TAG, "Hospital image url is empty!");
            return;
        }

        // Only the hospital_image card can show the fetched image; without one the URL is dropped.
        if(mHospitalImageCard==null){
            Logger.i(TAG, "mHospital image card is null!");
            return;
        }
        mHospitalImageCard.getProvider().setDrawable(imageUrl);
    }

    /**
     * Turns each configured section into one card. The style picks the item adapter and the card
     * layout, and any unknown style falls back to card_view_item_3 in the plain grid card layout.
     */
    private void refreshPageItem() {

        List<FirstPageItemListModel> modelList = getCardViewItem();
        for(FirstPageItemListModel model :modelList){
            int cardViewResId;
            ArrayAdapter<FirstPageItemInfo> adapter = null;
            String cardStyle = model.getCard_style();
            switch (cardStyle){
                case "left_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_2);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "grid_5_with_header":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    cardViewResId = com.health.im.R.layout.grid_5_with_header;
                    break;
                case "grid_5":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    cardViewResId = com.health.im.R.layout.grid_5_layout;
                    break;
                case "no_divider_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_grid_6);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "two_line_grid":
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_5);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
                // This style needs no adapter, so adapter stays null and the card is built by
                // buildSimpleCard instead.
                case CARD_STYLE_HOSPITAL_IMAGE:
                    cardViewResId = com.galberex.center.R.layout.card_view_only_big_image_layout;
                    break;
                default:
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_3);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
            }

            Card card;
            if(isHospitalImageStyle(cardStyle)){
                // Remembered for refreshHospitalImage; with several image sections only the last
                // one is kept.
                card = buildSimpleCard(model, cardViewResId, com.health.im.R.id.image);
                mHospitalImageCard = card;
            }else{
                card = buildWithGridViewCard(model, cardViewResId, adapter);
            }

            mCardViews.add(card);
        }
        // All static cards are appended to the adapter at once after the loop.
        mListView.getAdapter().addAll(mCardViews);
    }

    /**
     * Uses only the first item of the section: its default icon name becomes the drawable, and a
     * click on actionViewId navigates to that item.
     */
    public Card buildSimpleCard(FirstPageItemListModel model, int cardViewResId, int actionViewId){
        FirstPageItemInfo cardData = model.getFirst_page_array().get(0);
        CardProvider provider = new Card.Builder(this)
                .withProvider(new CardProvider())
                .setLayout(cardViewResId);

        setCardDrawable(provider, cardData.getDefaulticon());
        setNavigationItemAction(provider, cardData, actionViewId);

        return provider.endConfig().build();
    }

    public Card buildWithGridViewCard(FirstPageItemListModel model, int cardViewResId, ArrayAdapter<FirstPageItemInfo> adapter){
        String cardStyle = model.getCard_style();
        FirstPageItemInfo cardData = null;
        int actionViewId = 0;
        List<FirstPageItemInfo> firstPageItemInfoList = model.getFirst_page_array();
        // The column count falls back to 3 when column_number is missing or not a number; for
        // example "4" gives 4 and "four" keeps 3.
        int columnNum = 3;
        try {
            columnNum = Integer.parseInt(model.getColumn_number());
        } catch (Exception e) {
        }

        // Five-item styles show the first item as a header and the rest in the grid. With five
        // items, item 0 fills the header tied to grid_5_left_rl and items 1 to 4 go to the
        // adapter.
        if (isFiveItemStyle(cardStyle)) {
            actionViewId = com.health.im.R.id.grid_5_left_rl;
            cardData = firstPageItemInfoList.get(0);
            adapter.addAll(firstPageItemInfoList.subList(1, firstPageItemInfoList.size()));
        }else{
            adapter.addAll(firstPageItemInfoList);
        }

        GridCardProvider provider = new Card.Builder(this)
                .withProvider(new GridCardProvider())
                .setLayout(cardViewResId)
                .setTitle(FirstPageItemListModel.getCategory(this, model.getCategory()))
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter)
                .setNumColumn(columnNum)
                .setOnItemClickListener(firstpageItemClickListener);

        // Only five-item styles set cardData, so only they get a header icon, subtitle and click
        // action.
        if(cardData!=null){
           setCardData(provider, cardData, actionViewId);
        }

        return provider.endConfig().build();
    }


    protected void gotoSearchDoctorUI() {

        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_AllDoctor",
                mLastTime);
        mLastTime = System.currentTimeMillis();

        Intent intent = new Intent();
        intent.setClass(this, TabSearchDoctorActivity.class);
        // CLEAR_TOP brings an existing search screen in the task forward and closes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Click handler for header and image cards. It does the same login bookkeeping as
     * firstpageItemClickListener, but its item is fixed when the card is built.
     */
    private final class NavigationItemOnClickListener implements OnActionClickListener {
        private final FirstPageItemInfo firstPageItemInfo;

        NavigationItemOnClickListener(FirstPageItemInfo firstPageItemInfo) {
            this.firstPageItemInfo = firstPageItemInfo;
        }

        @Override
        public void onActionClicked(View view, Card card) {
            mLoginItem = null;
            if (firstPageItemInfo == null) {
                Logger.d(TAG, "firstPageItemInfo is null");
                return;
            }

            if (firstPageItemInfo.isNeedLogin()) {
                mLoginItem = firstPageItemInfo;
            }
            doPageNavigation(firstPageItemInfo);
        }
    }

    /**
     * Opens the scanner with a title, hint text, error text, the hospital guid under user_guid and
     * a request type; the outcome returns to onActivityResult under SCANNIN_GREQUEST_CODE. The
     * view argument is not read, so the null passed by onLoginCompleted is accepted.
     */
    public void gotoScanZxingCode(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent = encodeSystemTitle(intent, com.galberex.center.R.string.title_scan_doctor_code);
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
        intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());

        intent = UiUtils.setKeyword(intent, "user_guid", PatientUtil.getHospitalGuid());
        intent = UiUtils.setRequestType(intent, "request_type_qr_code");
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 二维码扫描返回结果
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            // The scanner's result and api_result extras are handed to the presenter for handling.
            Bundle bundle = data.getExtras();
            String qrCode = bundle.getString("result");
            String apiResult = bundle.getString("api_result");
            presenter.handleQrScanResult(qrCode, apiResult);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToDoctorDetailActivity(String userId) {
        DoctorDetailActivity.startFromUserId(RecyclerSummaryActivity.this, userId, true);
    }

    @Override
    public void navigateToHospitalizationInfoActivity(String qrCode, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        // api_result is added only when non-empty, so the next screen finds it absent rather than
        // empty.
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(HospitalizationInfoActivity.class, bundle);
    }

    @Override
    public void navigateToDiscussionGroupActivity(String qrCode, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    @Override
    public void navigateToHosDetail() {
        // Passes null because gotoHosDetail never reads its view.
        gotoHosDetail(null);
    }

    public void gotoHosDetail(View v) {
        gotoDetail(HosDetailV3Activity.class);
    }

    private void gotoDetail(Class<?> cls) {
        // The guid is always set; the name and image are set only once a first page model has been
        // fetched.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);
        startActivityBase(cls, bd);
    }

    @Override
    protected void onLoginCompleted(String result) {
        // Data is reloaded first, then the pending item is resumed once and cleared.
        syncData();
        if (mLoginItem != null) {
            // The pending item picks its route by function id: capture reopens the scanner,
            // drug_order opens gotoHaoYaoShi with the stored title and URL, and any other id goes
            // back through doPageNavigation.
            if ("capture".equals(mLoginItem.getFuncionid())) {
                gotoScanZxingCode(null);
            } else if ("drug_order".equals(mLoginItem.getFuncionid())) {
                mLastTime = System.currentTimeMillis();
                IntentUtils.gotoHaoYaoShi(this, mLoginItem.getTitle(), mLoginItem.getWebURL(), mLastTime);
            } else {
                doPageNavigation(mLoginItem);
                Logger.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
            }
            mLoginItem = null;
        }
        super.onLoginCompleted(result);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A red point refresh redraws every card, and a network change shows the prompt when the
        // event reports no connection. Any other event goes to the superclass.
        if (event instanceof RefreshRedPointEvent) {
            mListView.getAdapter().notifyDataSetChanged();
        } else if (event instanceof NetWorkChangedEvent) {
            showNetWorkDisconnected(!((NetWorkChangedEvent) event).mNetWorkConnected);
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showNetWorkDisconnected(boolean showPrompt) {
        if (showPrompt) {
            mNetworkPromptLayout.setVisibility(View.VISIBLE);
        } else {
            mNetworkPromptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理卡片点击
     *
     * @param data 卡片数据
     */
    private void handIssuedCardClick(Data data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case CommonConstantDef.ISSUED_CARD_EXPERT:
                // 跳转咨询页面
                IntentUtils.gotoConsultation(this);
                break;
            case CommonConstantDef.ISSUED_CARD_SUFFERERS_CIRCLE:
                // 跳转病友圈列表
                IntentUtils.gotoSufferersCircleActivity(this);
                break;
            case CommonConstantDef.ISSUED_CARD_PURCHASE:
                // 跳转购药页面
                IntentUtils.gotoShoppingDrug(this);
                break;
            case CommonConstantDef.ISSUED_DRUG_PURCHASE:
                // 好药师购药，未登录时记录条目，登录完成后再跳转
                mLastTime = System.currentTimeMillis();

                if (PatientUtil.checkIsLoging(this)){
                    IntentUtils.gotoHaoYaoShi(this, data.getTitle(), data.getUrl(), mLastTime);
                }else{
                    // Recorded with function id drug_order so that onLoginCompleted takes its
                    // gotoHaoYaoShi branch after login.
                    mLoginItem = new FirstPageItemInfo();
                    mLoginItem.setFuncionid("drug_order");
                    mLoginItem.setTitle(data.getTitle());
                    mLoginItem.setWebURL(data.getUrl());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every one-style card; the clicked card's provider supplies the data, so one action
     * serves them all.
     */
    private final Action one_style_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardOneStyleProvider provider = (IssuedCardOneStyleProvider) card.getProvider();
            if (provider != null) {
                handIssuedCardClick(provider.getIssuedCard());
            }
        }
    });

    /**
     * The left and right panels of two-style cards use separate actions, each reading the data for
     * its own side.
     */
    private final Action two_style_left_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            if (provider != null) {
                handIssuedCardClick(provider.getLeftIssuedCard());
            }
        }
    });

    private final Action two_style_right_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            handIssuedCardClick(provider.getRightnIssuedCard());
        }
    });


    /**
     * 添加下发的卡片
     */
    private void addIssuedCard() {
        // Runs only once a model has been fetched. The flag is set before the loop, so a later
        // call never repeats it, even when every entry turns out empty.
        if (hasAddIssuedCard || mFirstpageModel == null) {
            return;
        }
        hasAddIssuedCard = true;
        List<Entrys> entryses = mFirstpageModel.getEntrys();

        // Incremented before each insert, so issued cards land at positions 1, 2 and onward after
        // the first static card and keep their entry order. For example, static cards A and B with
        // two issued cards become A, issued1, issued2, B.
        int addIndex = 0;
        for (Entrys e : entryses) {
            // Reset for each entry so that an empty entry or an unsupported style never re-adds
            // the previous card.
            issued = null;
            if (e == null || e.getData() == null || e.getData().isEmpty()) {
                continue;
            }
            // Style 1 shows only the first data item, style 3 passes the whole list to its two
            // panels, and other styles add nothing.
            switch (e.getStyle()) {
                case 1:
                    issued = new Card.Builder(this)
                            .setTag("ISSUED_CARD_ONE_STYLE")
                            .withProvider(new IssuedCardOneStyleProvider())
                            .setLayout(com.galberex.center.R.layout.tg_home_issued_card_one_style)
                            .setIssuedCard(e.getData().get(0))
                            .addAction(com.galberex.center.R.id.panel, one_style_action)
                            .endConfig().build();
                    break;
                case 3:
                    issued = new Card.Builder(this)
                            .setTag("ISSUED_CARD_TWO_STYLE")
                            .withProvider(new IssuedCardTwoStyleProvider())
                            .setLayout(com.galberex.center.R.layout.tg_home_issued_card_two_style)
                            .setIssuedCards(e.getData())
                            .addAction(com.galberex.center.R.id.left_panel, two_style_left_action)
                            .addAction(com.galberex.center.R.id.right_panel, two_style_right_action)
                            .endConfig().build();
                    break;
                default:
                    break;
            }

            if (issued != null) {
                addIndex++;
                mCardViews.add(addIndex, issued);
                // The adapter is cleared and refilled from mCardViews after each insert, so its
                // order matches the list.
                mListView.getAdapter().clearAll();
                mListView.getAdapter().addAll(mCardViews);

            }
        }

    }

    private boolean isFiveItemStyle(String cardStyle) {
        // TextUtils.equals treats a null style as no match.
        return TextUtils.equals("grid_5_with_header", cardStyle) ||
                TextUtils.equals("grid_5", cardStyle);
    }

    private boolean isHospitalImageStyle(String cardStyle){
        return TextUtils.equals(CARD_STYLE_HOSPITAL_IMAGE, cardStyle);
    }

    /**
     * A remote icon URL takes precedence; without one, the default icon name is looked up as a
     * drawable.
     */
    private void setCardData(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionViewId) {
        String iconUrl = firstPageItemInfo.getIconurl();
        if (StringUtil.isEmpty(iconUrl)) {
            setCardDrawable(provider, firstPageItemInfo.getDefaulticon());
        } else {
            provider.setDrawable(iconUrl);
        }

        setCardSubtitle(provider, FirstPageItemInfo.getTitle(mContext, firstPageItemInfo.getTitle()));
        setNavigationItemAction(provider, firstPageItemInfo, actionViewId);
    }

    private void setCardDrawable(CardProvider provider, String iconStr) {

        if (!TextUtils.isEmpty(iconStr)) {
            // getIdentifier resolves the icon name as a drawable of this package and returns 0 for
            // an unknown name.
            provider.setDrawable(getResources().getIdentifier(iconStr, "drawable", getPackageName()));
        }
    }

    private void setCardSubtitle(CardProvider provider, String subtitle) {
        provider.setSubtitle(subtitle).
                setSubtitleTextAppearance(com.galberex.center.R.style.FirstPageItemTextStyle);
    }

    private void setNavigationItemAction(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionViewId) {
        // Each call creates a new action bound to one item, so each card navigates to its own
        // item.
        Action navigationItemAction = new ViewAction(this).setListener(new NavigationItemOnClickListener(firstPageItemInfo));
        provider.addAction(actionViewId, navigationItemAction);
    }

    @Override
    public void navigateToHospitalProfile() {
        IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
    }

    @NonNull
    private HospitalInfo getHospitalInfo() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        return info;
    }

}
