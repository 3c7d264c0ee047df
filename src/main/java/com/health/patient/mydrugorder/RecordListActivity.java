/*
 * Loads the current account's records of one kind from the server and shows each element of the
 * response data's "array" as a card, while subclasses supply the title, the empty text, the
 * request call and the card building. onCreate finds the views and starts the first load, and a
 * PageStatusReloadEvent runs the same load again. A successful load replaces every card and then
 * shows either the list or the empty state. A failed load hides the list and shows a no-network or
 * server-error state.
 */
package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前账号的一类记录（药品订单、提问），服务器"array"里的每条一张卡片；没有记录、失败时显示页面状态，重新加载再取
 */
public abstract class RecordListActivity extends PatientBaseActivity {

    private MaterialListView mListView;
    /**
     * Stands in for the list on empty, error and no-network results; PageNullOrErrorView.hide
     * brings the list back once there are cards.
     */
    private PageNullOrErrorView mPageStatusView;

    protected abstract int getTitleRes();

    protected abstract int getEmptyTextRes();

    /**
     * Must send the request with the given token and report the result to the listener; parsing
     * and display are done by the listener built in loadRecords.
     */
    protected abstract void requestRecords(EvtarioHttpRequestUtil request, String token, HttpRequestListener listener);

    /**
     * Called once per element of the response array, in order; the returned card is added to the
     * list.
     */
    protected abstract Card buildCard(JSONObject record);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record_list);
        decodeSystemTitle(getTitleRes(), backClickListener);
        mListView = (MaterialListView) findViewById(R.id.card_list);
        mPageStatusView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        // The first load must come after both views are found, because both callbacks use them.
        loadRecords();
    }

    private void loadRecords() {
        // The loading view is shown before the request and dismissed first in each callback.
        showLoadingView();
        requestRecords(new EvtarioHttpRequestUtil(this), AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        dismissLoadingView();
                        List<Card> cards = new ArrayList<>();
                        for (Object record : EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body))
                                .getJSONArray("array")) {
                            cards.add(buildCard((JSONObject) record));
                        }
                        // Clearing first makes a reload replace the earlier cards: with two cards
                        // before and none in the new response, the list ends up empty.
                        mListView.getAdapter().clearAll();
                        mListView.getAdapter().addAll(cards);
                        // An empty array hides the list and shows the subclass's empty text in its
                        // place.
                        if (cards.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            PageNullOrErrorView.showResponseNullDataView(mPageStatusView, getString(getEmptyTextRes()));
                        } else {
                            PageNullOrErrorView.hide(mPageStatusView, mListView);
                        }
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        dismissLoadingView();
                        mListView.setVisibility(View.GONE);
                        // Without a connection only the no-internet view is shown; with one, the
                        // server-error view is shown along with a toast carrying the server's
                        // message.
                        if (!isNetworkAvailable()) {
                            PageNullOrErrorView.showNoInternetView(mPageStatusView);
                        } else {
                            PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                            ToastUtil.getInstance(RecordListActivity.this).promptServerError(msg);
                        }
                        return true;
                    }
                });
    }

    @Override
    public void onEventMainThread(Object event) {
        // The reload event re-runs the whole load; every other event goes to the base activity.
        if (event instanceof PageStatusReloadEvent) {
            loadRecords();
        } else {
            super.onEventMainThread(event);
        }
    }
}
