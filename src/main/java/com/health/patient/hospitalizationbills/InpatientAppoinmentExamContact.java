package com.health.patient.hospitalizationbills;

/**
 * Contracts of the inpatient exam lookup: the query screen asks for the exam info of an inpatient
 * and opens the exam appointment screen with the answer.
 */
public class InpatientAppoinmentExamContact {

    public interface GetInpatientExamInfoPresenter {
        void getInpatientExamInfo(String cardId, String inPatientNo, String depositFlowNo,
                                  String mobile, String queryType);
    }

    /**
     * Takes the same query fields as the presenter, plus the listener that receives the result.
     */
    public interface GetInpatientExamInfoInteractor {
        void getInpatientExamInfo(String cardId, String inPatientNo, String depositFlowNo,
                                  String mobile, String queryType,
                                  OnGetInpatientExamInfoFinishedListener listener);
    }

    /**
     * Failure passes only the message, not the code.
     */
    public interface OnGetInpatientExamInfoFinishedListener {
        void onGetInpatientExamInfoSuccess(String response);

        void onGetInpatientExamInfoFailure(String msg);
    }

    /**
     * setHttpException gets the failure message. On success the body is passed whole to the
     * navigate method.
     */
    public interface InpatientAppoinmentView {
        void showProgress();

        void hideProgress();

        void setHttpException(String result);

        /**
         * Receives the whole response body of the exam info request.
         */
        void navigateToInpatientAppointmentActivity(String result);
    }
}
