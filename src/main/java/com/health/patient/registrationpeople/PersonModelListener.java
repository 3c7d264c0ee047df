/*
 * Base HTTP listener for person-list requests: both callbacks first hide the view's progress,
 * success parses the response's "data" field into a PersonModel, and subclasses only implement
 * onPersonModel for a model that parsed.
 */
package com.health.patient.registrationpeople;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * 应答为就诊人列表的请求：结束进度，把解析出的PersonModel交给onPersonModel；失败或解析不出时提示
 */
public abstract class PersonModelListener extends HttpRequestListener {
    private final PersonModelView mView;

    public PersonModelListener(PersonModelView view) {
        mView = view;
    }

    protected abstract void onPersonModel(PersonModel model);

    @Override
    public void onSuccess(String body) {
        mView.hideProgress();
        PersonModel model = JSonUtils.parseObjectWithoutException(
                JSONObject.parseObject(body).getString("data"), PersonModel.class);
        // A parse failure yields null instead of an exception and is shown as an error prompt with
        // a null message.
        if (model == null) {
            mView.showErrorResponsePrompt(null);
        } else {
            onPersonModel(model);
        }
    }

    @Override
    public boolean onFailure(int code, String msg) {
        mView.hideProgress();
        mView.showErrorResponsePrompt(msg);
        return true;
    }
}
