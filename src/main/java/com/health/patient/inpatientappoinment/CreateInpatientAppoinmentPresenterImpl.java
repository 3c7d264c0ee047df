/*
 * Creates an inpatient appointment and parses exam information for the view.
 * createInpatientAppoinment shows progress and hands all fields to an interactor built from the
 * given context, passing this presenter as the listener. The interactor answers through
 * onCreateInpatientAppoinmentSuccess or onCreateInpatientAppoinmentFailure, and both hide progress
 * first. A success response is reduced to its data.commentDesc text, which is passed to the view's
 * navigation to the success screen; a failure string goes to setHttpException. parseExamInfo is
 * outside this request cycle: it reads name, inpatient number, description and exam types from a
 * response and passes them to the view.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.ExamType;

import java.util.List;

public class CreateInpatientAppoinmentPresenterImpl implements InpatientAppoinmentContact.CreateInpatientAppoinmentPresenter, InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener {

    private final InpatientAppoinmentContact.InpatientAppoinmentView mInpatientAppoinmentView;
    /**
     * Built here from the context rather than passed in, so each presenter has its own interactor.
     */
    private final InpatientAppoinmentContact.CreateInpatientAppoinmentInteractor mInpatientAppoinmentInteractor;


    public CreateInpatientAppoinmentPresenterImpl(InpatientAppoinmentContact.InpatientAppoinmentView inpatientAppoinmentView, Context context) {
        this.mInpatientAppoinmentView = inpatientAppoinmentView;
        this.mInpatientAppoinmentInteractor = new CreateInpatientAppoinmentInteractorImpl(context);
    }

    @Override
    public void onCreateInpatientAppoinmentSuccess(String result) {
        // Progress is hidden before parsing, so the loading view is cleared even if parsing the
        // response throws.
        mInpatientAppoinmentView.hideProgress();
        dealWithCreateResult(result);
    }

    @Override
    public void onCreateInpatientAppoinmentFailure(String result) {
        mInpatientAppoinmentView.hideProgress();
        mInpatientAppoinmentView.setHttpException(result);

    }

    @Override
    public void createInpatientAppoinment(String type, String inPatientNo, String name, String phoneNumber, String cardNo, String timeSlot, String couponIds,String unionid) {
        mInpatientAppoinmentView.showProgress();
        // Passing this as the listener routes the interactor's result back to the two callbacks
        // above.
        mInpatientAppoinmentInteractor.createInpatientAppoinment(type, inPatientNo, name, phoneNumber, cardNo, timeSlot, couponIds,unionid,this);
    }

    @Override
    public void parseExamInfo(String response) {
        JSONObject dataJSONObject = JSONObject.parseObject(response).getJSONObject("data");
        String inPatientNo = dataJSONObject.getString("inPatientNo");
        String name = dataJSONObject.getString("name");
        String description = dataJSONObject.getString("commentDesc");
        String examInfo = dataJSONObject.getString("examTypes");
        // examTypes is read as a raw JSON string and then parsed as an array, so each array
        // element becomes one ExamType in the same order.
        List<ExamType> examTypes = JSON.parseArray(examInfo, ExamType.class);
        mInpatientAppoinmentView.updateExamInfo(examTypes, name, inPatientNo, description);
    }

    public void dealWithCreateResult(String response){
        // Only data.commentDesc is kept from the create response; it is the single value passed on
        // to the success navigation.
        String result =JSONObject.parseObject(response).getJSONObject("data").getString("commentDesc");
        mInpatientAppoinmentView.navigateToInpatientAppointmentSuccessActivity(result);
    }
}
