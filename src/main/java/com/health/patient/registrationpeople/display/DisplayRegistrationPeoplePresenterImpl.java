package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * 向服务器取就诊人列表，交给页面显示
 */
public class DisplayRegistrationPeoplePresenterImpl implements DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter {
    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DisplayRegistrationPeoplePresenterImpl(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationPeople() {
        mView.showProgress();
        mRequest.getRegistrationPeople(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                PersonModel model = JSonUtils.parseObjectWithoutException(
                        JSONObject.parseObject(body).getString("data"), PersonModel.class);
                if (model == null) {
                    mView.showErrorResponsePrompt(null);
                } else {
                    mView.refreshUI(model);
                }
            }

            @Override
            public boolean onFailure(int code, String msg) {
                mView.hideProgress();
                mView.showErrorResponsePrompt(msg);
                return true;
            }
        });
    }
}
