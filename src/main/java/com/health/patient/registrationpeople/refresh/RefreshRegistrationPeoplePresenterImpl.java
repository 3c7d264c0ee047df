package com.health.patient.registrationpeople.refresh;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * 刷新一个就诊人，再以服务器给的新列表刷新页面
 */
public class RefreshRegistrationPeoplePresenterImpl implements RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter {
    private final RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RefreshRegistrationPeoplePresenterImpl(RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void refreshRegistrationPeople(String personId) {
        mView.showProgress();
        mRequest.refreshRegistrationPeople(personId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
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
