/*
 * Sends the inpatient exam basic-info request with the current user's token and passes the outcome
 * to a finished-listener. The static inner listener holds only that callback: on success it
 * forwards the raw response body, and on failure it forwards the message.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetInpatientExamInfoInteractorImpl implements InpatientAppoinmentExamContact.GetInpatientExamInfoInteractor {

    /**
     * One request helper per interactor, built from the context given to the constructor.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public GetInpatientExamInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getInpatientExamInfo(String cardId, String inPatientNo, String depositFlowNo,
                                     String mobile, String queryType,
                                     InpatientAppoinmentExamContact.OnGetInpatientExamInfoFinishedListener listener) {
        // The token is read at call time, so each request uses whichever user is signed in at that
        // moment.
        mRequest.getInpatientAppoinmentExamBasicInfo(
                cardId,
                inPatientNo,
                depositFlowNo,
                mobile,
                queryType,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new ExamInfoHttpRequestListener(listener));

    }

    /**
     * Static, so it holds no reference to the interactor. The failure code is ignored and only the
     * message is passed on.
     */
    private static class ExamInfoHttpRequestListener extends HttpRequestListener {
        private final InpatientAppoinmentExamContact.OnGetInpatientExamInfoFinishedListener listener;

        ExamInfoHttpRequestListener(InpatientAppoinmentExamContact.OnGetInpatientExamInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetInpatientExamInfoSuccess(response);
        }

        @Override
        public boolean onFailure(int code, String msg) {
            listener.onGetInpatientExamInfoFailure(msg);
            return true;
        }
    }
}
