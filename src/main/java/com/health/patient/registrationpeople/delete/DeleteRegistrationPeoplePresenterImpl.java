package com.health.patient.registrationpeople.delete;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * 把选中的卡id发给服务器删除，成功后把新列表交给页面
 */
public class DeleteRegistrationPeoplePresenterImpl implements DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter {
    private final DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DeleteRegistrationPeoplePresenterImpl(DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void deleteRegistrationPeople(String cardIds) {
        mView.showProgress();
        mRequest.deleteRegistrationCards(cardIds, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String body) {
                mView.hideProgress();
                PersonModel model = JSonUtils.parseObjectWithoutException(
                        JSONObject.parseObject(body).getString("data"), PersonModel.class);
                if (model == null) {
                    mView.showErrorResponsePrompt(null);
                } else {
                    mView.onDeleteCardsSuccess(model);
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
