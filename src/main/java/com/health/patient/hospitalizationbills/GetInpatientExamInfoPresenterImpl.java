/*
 * Connects the exam-info view to the interactor. A request first shows progress, and the
 * interactor then calls back into this presenter. Either result hides progress, after which the
 * view either navigates with the raw response or shows the error message.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

public class GetInpatientExamInfoPresenterImpl implements InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter,
        InpatientAppoinmentExamContact.OnGetInpatientExamInfoFinishedListener {
    private final InpatientAppoinmentExamContact.InpatientAppoinmentView mView;
    private final InpatientAppoinmentExamContact.GetInpatientExamInfoInteractor mGetInfoInteractor;


    /**
     * Builds its own interactor from the context, so all of this presenter's requests go through
     * one request helper.
     */
    public GetInpatientExamInfoPresenterImpl(InpatientAppoinmentExamContact.InpatientAppoinmentView inpatientAppoinmentView, Context context) {
        mView = inpatientAppoinmentView;
        mGetInfoInteractor = new GetInpatientExamInfoInteractorImpl(context);
    }

    @Override
    public void onGetInpatientExamInfoSuccess(String response) {
        mView.hideProgress();
        mView.navigateToInpatientAppointmentActivity(response);
    }

    @Override
    public void onGetInpatientExamInfoFailure(String msg) {
        mView.hideProgress();
        mView.setHttpException(msg);
    }

    @Override
    public void getInpatientExamInfo(String cardId, String inPatientNo, String depositFlowNo,
                                     String mobile, String queryType) {
        // Progress is shown before the request starts, and each of the two callbacks hides it
        // before making its own view call.
        mView.showProgress();
        mGetInfoInteractor.getInpatientExamInfo(cardId, inPatientNo, depositFlowNo, mobile, queryType,
                this);
    }


}
