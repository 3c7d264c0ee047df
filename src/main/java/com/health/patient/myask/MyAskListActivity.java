package com.health.patient.myask;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.drugorderpay.GetDeliveryInfoProvider;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账号的提问，每条一张GetDeliveryInfoProvider卡片
 */
public class MyAskListActivity extends PatientBaseActivity {

    private MaterialListView mListView;
    private PageNullOrErrorView mPageStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record_list);
        decodeSystemTitle(R.string.title_my_ask, backClickListener);
        mListView = (MaterialListView) findViewById(R.id.card_list);
        mPageStatusView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        loadAsks();
    }

    private void loadAsks() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getMyAskList(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        List<AskInfo> asks = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body))
                                .getJSONArray("array").toJavaList(AskInfo.class);
                        List<Card> cards = new ArrayList<>();
                        for (AskInfo ask : asks) {
                            cards.add(new Card.Builder(MyAskListActivity.this)
                                    .withProvider(new GetDeliveryInfoProvider())
                                    .setLayout(R.layout.item_my_ask)
                                    .setAskInfo(ask)
                                    .endConfig()
                                    .build());
                        }
                        mListView.getAdapter().clearAll();
                        mListView.getAdapter().addAll(cards);
                        if (cards.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseNullDataView(mPageStatusView,
                                    getString(R.string.my_ask_empty));
                        } else {
                            PageNullOrErrorView.hide(mPageStatusView, mListView);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        mListView.setVisibility(View.GONE);
                        if (!isNetworkAvailable()) {
                            PageNullOrErrorView.showNoInternetView(mPageStatusView);
                        } else {
                            PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                            ToastUtil.getInstance(MyAskListActivity.this).promptServerError(msg);
                        }
                        return true;
                    }
                });
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            loadAsks();
        } else {
            super.onEventMainThread(event);
        }
    }
}
