package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.drugorderpay.DrugOrderPayProvider;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账号的药品订单，每个订单一张DrugOrderPayProvider卡片
 */
public class MyDrugOrderListActivity extends PatientBaseActivity {

    private MaterialListView mListView;
    private PageNullOrErrorView mPageStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record_list);
        decodeSystemTitle(R.string.title_my_drug_order, backClickListener);
        mListView = (MaterialListView) findViewById(R.id.card_list);
        mPageStatusView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        loadOrders();
    }

    private void loadOrders() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getDrugOrderList(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        List<OrderInfo> orders = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body))
                                .getJSONArray("array").toJavaList(OrderInfo.class);
                        List<Card> cards = new ArrayList<>();
                        for (OrderInfo order : orders) {
                            cards.add(new Card.Builder(MyDrugOrderListActivity.this)
                                    .withProvider(new DrugOrderPayProvider())
                                    .setLayout(R.layout.item_drug_order)
                                    .setOrderInfo(order)
                                    .endConfig()
                                    .build());
                        }
                        mListView.getAdapter().clearAll();
                        mListView.getAdapter().addAll(cards);
                        if (cards.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseNullDataView(mPageStatusView,
                                    getString(R.string.my_drug_order_empty));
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
                            ToastUtil.getInstance(MyDrugOrderListActivity.this).promptServerError(msg);
                        }
                        return true;
                    }
                });
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            loadOrders();
        } else {
            super.onEventMainThread(event);
        }
    }
}
