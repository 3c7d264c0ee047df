/*
 * Requests the info for the hospital guid in its arguments through HospitalDetailPresenterImpl,
 * then fills the inflated layout's image and text views from the response's data object. As the
 * presenter's view, it shows the loading view over its own root while the request runs. With an
 * empty or missing guid no request is made and the layout stays unfilled.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.patient.hosdetail.HospitalDetailPresenter;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

/**
 * The hospital's info (picture, name, type and grade, phone, address, introduction), loaded by
 * guid.
 */
public class NewHosInfoFragment extends BaseFragment implements HospitalDetailView {

    private View mView;
    private String mHosGuid;

    public static NewHosInfoFragment newInstance(String hosGuid) {
        NewHosInfoFragment fragment = new NewHosInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_guid", hosGuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_hos_info, container, false);
        mHosGuid = getArguments().getString("hospital_guid");
        // Only a non-empty guid starts a request; the presenter is not kept beyond this call.
        if (!StringUtil.isEmpty(mHosGuid)) {
            HospitalDetailPresenter presenter = new HospitalDetailPresenterImpl(this, mActivity);
            presenter.getHospital(mHosGuid);
        }
        return mView;
    }

    @Override
    public void showProgress() {
        showLoadingView(mView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * This fragment never requests departments, so this callback stays empty.
     */
    @Override
    public void refreshHosDepartment(String result) {
    }

    @Override
    public void refreshHosDetailInfo(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // The answer can arrive after the fragment has been detached; isAdded guards the getString
        // calls below, which need an attached fragment. A missing data object leaves the views
        // unchanged.
        if (data == null || !isAdded()) {
            return;
        }
        HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
        // Without an image the picture view keeps whatever the layout gives it.
        if (!StringUtil.isEmpty(info.getImage())) {
            ImageUtils.setHospitalImage(info.getImage(), (ImageView) mView.findViewById(R.id.hos_info_image));
        }
        ((TextView) mView.findViewById(R.id.hos_info_name)).setText(info.getName());
        ((TextView) mView.findViewById(R.id.hos_info_grade)).setText(getString(R.string.hos_info_grade,
                info.getType(), info.getGrade_name()));
        ((TextView) mView.findViewById(R.id.hos_info_telephone)).setText(getString(R.string.hos_info_telephone,
                info.getTelephone()));
        ((TextView) mView.findViewById(R.id.hos_info_address)).setText(getString(R.string.hos_info_address,
                info.getAddress()));
        ((TextView) mView.findViewById(R.id.hos_info_introduction)).setText(info.getIntroduction());
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }
}
