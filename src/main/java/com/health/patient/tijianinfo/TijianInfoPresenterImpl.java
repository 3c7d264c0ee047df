/*
 * Drives the exam info grid. getTijianInfo shows progress, posts the token, and hides progress
 * before passing the raw body or the failure message to the view. parseServerResult turns such a
 * body into CommonList items for refreshData, and responseItemClick opens the tapped cell's URL.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.CommonList;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Fetches the exam info items with the current token; the answer's "data" holds them under "list".
 */
public class TijianInfoPresenterImpl implements TijianInfoPresenter {

    private final TijianInfoView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public TijianInfoPresenterImpl(TijianInfoView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getTijianInfo() {
        mView.showProgress();
        mRequest.getTijianInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                // Each reply, success or failure, ends the loading view before the view is told
                // the outcome.
                mView.hideProgress();
                mView.onTijianInfoSuccess(body);
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.hideProgress();
                mView.setHttpException(msg);
                return true;
            }
        });
    }

    @Override
    public void parseServerResult(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(result));
        // A missing "data" and a missing "list" both reach the error branch; e.g.
        // {"data":{"list":[]}} gives refreshData an empty list, while {"data":{}} passes the whole
        // raw body to setHttpException.
        JSONArray list = data == null ? null : data.getJSONArray("list");
        if (list == null) {
            mView.setHttpException(result);
        } else {
            mView.refreshData(list.toJavaList(CommonList.class));
        }
    }

    @Override
    public void responseItemClick(View view) {
        // The clicked view must be a cell built by TijianInfoAdapter; any other view fails the
        // cast.
        CommonList item = ((TijianInfoItemView) view).getItem();
        mView.gotoWebViewActivity(item.getUrl());
    }
}
