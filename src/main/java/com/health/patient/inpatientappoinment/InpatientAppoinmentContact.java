/*
 * Groups the contracts for the inpatient appointment screen. Two presenters load basic information
 * or create an appointment. Two interactors perform those requests, and two listeners are how
 * interactors report back. The view is what the presenters drive. A request flows from view to
 * presenter to interactor, and the interactor answers through the matching listener, which the
 * shown presenters implement and then use to update the view.
 */
package com.health.patient.inpatientappoinment;

import com.evtario.appbase.bean.ExamType;

import java.util.List;

public class InpatientAppoinmentContact {


    /**
     * Loads the basic information for an inpatient appointment
     */
    public interface GetInpatientAppoinmentBasicInfoPresenter {
        void getInpatientAppoinmentBasicInfo(String type);
    }

    public interface CreateInpatientAppoinmentPresenter {

        void createInpatientAppoinment(String type, String inPatientNo, String name, String phoneNumber, String cardNo, String timeSlot, String couponIds, String unionid);
        /**
         * Takes a response the caller already holds; in the shown presenter it does not go through
         * an interactor or show progress.
         */
        void parseExamInfo(String response);
    }


    /**
     * Called when the basic information request finishes
     */
    public interface OnGetInpatientAppoinmentBasicInfoFinishedListener {
        /**
         * Both outcomes carry a String: the response body on success, which presenters parse as
         * JSON, and an error text on failure, which they pass to setHttpException.
         */
        void onGetInpatientAppoinmentBasicInfoSuccess(String result);

        void onGetInpatientAppoinmentBasicInfoFailure(String result);

    }

    /**
     * Called when the create appointment request finishes
     */
    public interface OnCreateInpatientAppoinmentFinishedListener {
        void onCreateInpatientAppoinmentSuccess(String result);

        void onCreateInpatientAppoinmentFailure(String result);

    }

    public interface InpatientAppoinmentView {

        void showProgress();

        void hideProgress();

        /**
         * Receives the dates as already-extracted strings together with the description from the
         * same response.
         */
        void refreshUI(List<String> availableDates, String description);

        void setHttpException(String httpExceptionDescription);

        /**
         * result is the data.commentDesc text taken from the create response.
         */
        void navigateToInpatientAppointmentSuccessActivity(String result);

        void updateExamInfo(List<ExamType> result, String name, String inPatientNo, String description);
    }

    public interface GetInpatientAppoinmentBasicInfoInteractor {
        /**
         * The listener argument is how the interactor returns its result; the shown presenters
         * pass themselves here.
         */
        void getInpatientAppointmentBasicInfo(String type, OnGetInpatientAppoinmentBasicInfoFinishedListener listener);
    }

    public interface CreateInpatientAppoinmentInteractor {
        void createInpatientAppoinment( String type, String inPatientNo, String name, String phoneNumber, String cardNo, String timeSlot, String couponIds,String unionid, OnCreateInpatientAppoinmentFinishedListener listener);
    }


}
