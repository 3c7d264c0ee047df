/*
 * Links a DoctorTop5View to the top-five interactor and turns the raw response body into the
 * doctor list the view shows. getDoctorTop5 passes this object as the finish listener. On success
 * the "data" object is mapped to a DoctorListModel. Both outcomes hide the progress indicator, and
 * getDoctorTop5 never shows it itself.
 */
package com.health.patient.doctortop;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.DoctorListModel;

public class DoctorTop5PresenterImpl implements DoctorTop5Presenter, OnGetDoctorTop5FinishedListener {

    private final DoctorTop5View doctorTop5View;
    private final DoctorTop5Interactor doctorTop5Interactor;

    public DoctorTop5PresenterImpl(DoctorTop5View doctorTop5View, Context ctx) {
        this.doctorTop5View = doctorTop5View;
        this.doctorTop5Interactor = new DoctorTop5InteractorImpl(ctx);
    }

    /**
     * Any body that cannot be mapped goes down the failure path with the whole body as its
     * message.
     */
    public void onGetDoctorTop5Success(String body) {
        JSONObject o = JSONObject.parseObject(body);
        JSONObject data = o.getJSONObject("data");
        // The parse helper swallows exceptions, so listModel may be null when "data" does not
        // match the model; that, or no "data" at all, is reported as a failure.
        DoctorListModel listModel = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
        if (listModel == null) {
            onGetDoctorTop5Failure(body);
            return;
        }
        doctorTop5View.hideProgress();
        // The view gets the model's doctor array as given, which may be empty.
        doctorTop5View.refreshDoctorTop5(listModel.getDoctor_array());
    }

    public void onGetDoctorTop5Failure(String msg) {
        doctorTop5View.hideProgress();
        doctorTop5View.setHttpException(msg);
    }

    public void getDoctorTop5() {
        doctorTop5Interactor.getDoctorTop5(this);
    }
}
