/*
 * Fills in the hooks of RecordListActivity for the account's drug orders: the title and
 * empty-state texts, the drug order list request, and one card per record, built by mapping the
 * record onto OrderInfo and rendering it through DrugOrderPayProvider.
 */
package com.health.patient.mydrugorder;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.evtario.appbase.bean.OrderInfo;
import com.galberex.center.R;
import com.health.patient.drugorderpay.DrugOrderPayProvider;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 当前账号的药品订单，每个订单一张DrugOrderPayProvider卡片
 */
public class MyDrugOrderListActivity extends RecordListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_my_drug_order;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.my_drug_order_empty;
    }

    @Override
    protected void requestRecords(EvtarioHttpRequestUtil request, String token, HttpRequestListener listener) {
        request.getDrugOrderList(token, listener);
    }

    @Override
    protected Card buildCard(JSONObject record) {
        // Called once for each element of the response's "array", in order; fastjson converts the
        // record to OrderInfo before the provider fills the item_drug_order layout.
        return new Card.Builder(this)
                .withProvider(new DrugOrderPayProvider())
                .setLayout(R.layout.item_drug_order)
                .setOrderInfo(record.toJavaObject(OrderInfo.class))
                .endConfig()
                .build();
    }
}
