/*
 * Loads the basic information for an inpatient appointment of a given type.
 * getInpatientAppoinmentBasicInfo shows progress and asks an interactor, built from the context,
 * to fetch the data, with this object as the listener. On success, progress is hidden and the
 * response's data object yields a description and the available dates, both handed to the view's
 * refreshUI. On failure, progress is hidden and the error string goes to setHttpException.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GetInpatientAppoinmentBasicInfoPresenterImpl implements InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoPresenter, InpatientAppoinmentContact.OnGetInpatientAppoinmentBasicInfoFinishedListener {

    private final InpatientAppoinmentContact.InpatientAppoinmentView mView;
    private final InpatientAppoinmentContact.GetInpatientAppoinmentBasicInfoInteractor mGetInfoInteractor;


    public GetInpatientAppoinmentBasicInfoPresenterImpl(InpatientAppoinmentContact.InpatientAppoinmentView inpatientAppoinmentView, Context context) {
        this.mView = inpatientAppoinmentView;
        this.mGetInfoInteractor = new GetInpatientAppointmentBasicInfoInteractorImpl(context);
    }

    @Override
    public void onGetInpatientAppoinmentBasicInfoSuccess(String result) {
        // Hidden before parsing so the loading view is cleared even when parsing throws.
        mView.hideProgress();
        parseDate(result);
    }

    /**
     * Expects {"data":{"commentDesc":..., "availableDateArray":[...]}}; each element is taken as a
     * string, so an array of three dates gives a three-item list in the same order.
     */
    private void parseDate(String response) {
        JSONObject dataObject =  JSONObject.parseObject(response).getJSONObject("data");
        String description = dataObject.getString("commentDesc");
        JSONArray availableDateArray = dataObject.getJSONArray("availableDateArray");
        List<String> availableDates = new ArrayList<String>();

        for (int i = 0; i < availableDateArray.size(); i++) {
            availableDates.add(availableDateArray.getString(i));
        }
        mView.refreshUI(availableDates, description);
    }

    @Override
    public void onGetInpatientAppoinmentBasicInfoFailure(String result) {
        mView.hideProgress();
        mView.setHttpException(result);
    }

    @Override
    public void getInpatientAppoinmentBasicInfo(String type) {
        mView.showProgress();
        // The interactor reports back through the two listener methods of this class.
        mGetInfoInteractor.getInpatientAppointmentBasicInfo(type, this);
    }
}
