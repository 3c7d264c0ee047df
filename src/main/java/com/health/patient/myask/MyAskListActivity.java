/*
 * Lists the current account's questions on top of RecordListActivity. It supplies the title and
 * the empty-list text, and issues getMyAskList with the request helper, token and listener that
 * the base passes in. buildCard turns each record's JSON object into one card by converting it to
 * AskInfo and binding it to the item_my_ask layout.
 */
package com.health.patient.myask;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.evtario.appbase.bean.AskInfo;
import com.galberex.center.R;
import com.health.patient.drugorderpay.GetDeliveryInfoProvider;
import com.health.patient.mydrugorder.RecordListActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 当前账号的提问，每条一张GetDeliveryInfoProvider卡片
 */
public class MyAskListActivity extends RecordListActivity {

    @Override
    protected int getTitleRes() {
        return R.string.title_my_ask;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.my_ask_empty;
    }

    @Override
    protected void requestRecords(EvtarioHttpRequestUtil request, String token, HttpRequestListener listener) {
        request.getMyAskList(token, listener);
    }

    @Override
    protected Card buildCard(JSONObject record) {
        return new Card.Builder(this)
                .withProvider(new GetDeliveryInfoProvider())
                .setLayout(R.layout.item_my_ask)
                .setAskInfo(record.toJavaObject(AskInfo.class))
                .endConfig()
                .build();
    }
}
