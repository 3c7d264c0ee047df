/*
 * Loads the first-page data for a hospital and stores its hospital details in shared preferences,
 * then hides progress and passes the model to the view. initNetworkPrompt shows the disconnected
 * prompt when no network is available. handleQrScanResult checks the code's prefix in a fixed
 * order and sends it to the matching view navigation, or shows a prompt.
 */
package com.health.patient.summary;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

/**
 * 取首页数据并保存其中的医院信息；扫码结果按二维码的类型前缀交给对应页面：
 * "doctor:医生id"、"hospitalization:住院号"、"group:讨论组id"
 */
public class SummaryPresenterImpl implements SummaryContact.SummaryPresenter {
    /**
     * The prefixes are checked with startsWith in this order, so matching is case-sensitive.
     */
    private static final String QR_DOCTOR = "doctor:";
    private static final String QR_HOSPITALIZATION = "hospitalization:";
    private static final String QR_GROUP = "group:";

    private final SummaryContact.SummaryView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;

    public SummaryPresenterImpl(SummaryContact.SummaryView view, Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatientFirstPage(String hospitalGuid) {
        mView.showProgress();
        mRequest.getPatientFirstPage(hospitalGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        // parseDataObject takes the data object out of the parsed body before it
                        // is mapped to PatientFirstPageModel.
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(JSONObject.parseObject(body));
                        PatientFirstPageModel model = JSonUtils
                                .parseObjectWithoutException(data.toJSONString(), PatientFirstPageModel.class);
                        // A null model skips saving but is still passed on to refreshSummary.
                        if (model != null) {
                            saveHospitalInfo(model);
                        }
                        mView.hideProgress();
                        mView.refreshSummary(model);
                    }

                    @Override
                    public boolean onFailure(int code, String msg) {
                        mView.hideProgress();
                        mView.setHttpException(msg);
                        return true;
                    }
                });
    }

    /**
     * Overwrites each stored value with the one from this page's data.
     */
    private void saveHospitalInfo(PatientFirstPageModel model) {
        AppSharedPreferencesHelper.setCurrentHospitalTelephone(model.getTelephone());
        AppSharedPreferencesHelper.setAboutQrCode(model.getAbout_qr_code());
        AppSharedPreferencesHelper.setAboutHospitalName(model.getAbout_hospital_name());
        AppSharedPreferencesHelper.setCopyRight(model.getCopy_right());
        AppSharedPreferencesHelper.setFirstPageScanNote(model.getFirst_page_scan_note());
        AppSharedPreferencesHelper.setInvalidQrCode(model.getInvalid_qr_code());
        AppSharedPreferencesHelper.setBraceletScanNote(model.getBracelet_scan_note());
        AppSharedPreferencesHelper.setInPatientBillReminder(model.getIn_patient_bill_reminder());
        AppSharedPreferencesHelper.setOnLineCustomerServiceXbkpUser(model.getOnline_customer_service_xbkp_user());
        // Stores the customer-service account together with its nickname.
        AppSharedPreferencesHelper.setKnownNickName(model.getOnline_customer_service_xbkp_user(),
                model.getOnline_customer_service_nick_name());
        AppSharedPreferencesHelper.setHospitalLocation(model.getLatitude(), model.getLongitude());
    }

    @Override
    public void initNetworkPrompt(Context context) {
        // Passes true, which shows the prompt, only when no network is available.
        mView.showNetWorkDisconnected(!Utils.isNetworkAvailable(context));
    }

    /**
     * 空码提示重新扫描；不认识的码提示服务器给的无效二维码文字
     */
    @Override
    public void handleQrScanResult(String qrCode, String apiResult) {
        // Example: "doctor:123" opens the doctor page with "123"; codes starting with
        // "hospitalization:" or "group:" are passed on whole, together with apiResult.
        if (TextUtils.isEmpty(qrCode)) {
            // setHttpException also serves as the general prompt here, not only for HTTP errors.
            mView.setHttpException(mContext.getString(R.string.prompt_empty_doctor_code));
        } else if (qrCode.startsWith(QR_DOCTOR)) {
            // Only the doctor case strips the prefix.
            mView.navigateToDoctorDetailActivity(qrCode.substring(QR_DOCTOR.length()));
        } else if (qrCode.startsWith(QR_HOSPITALIZATION)) {
            mView.navigateToHospitalizationInfoActivity(qrCode, apiResult);
        } else if (qrCode.startsWith(QR_GROUP)) {
            mView.navigateToDiscussionGroupActivity(qrCode, apiResult);
        } else {
            // Any other code shows the invalid-QR text that saveHospitalInfo stored; it may be
            // unset if the first page has not loaded yet.
            mView.setHttpException(AppSharedPreferencesHelper.getInvalidQrCode());
        }
    }
}
