package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * 把选中的卡发给服务器设为默认，成功后把新列表交给页面
 */
public class SetDefaultRegistrationCardPresenterImpl implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter {
    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId) {
        mView.showProgress();
        mRequest.setDefaultRegistrationCard(cardId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                PersonModel model = JSonUtils.parseObjectWithoutException(
                        JSONObject.parseObject(body).getString("data"), PersonModel.class);
                if (model == null) {
                    mView.showErrorResponsePrompt(null);
                } else {
                    mView.onSetDefaultCardSuccess(model);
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
