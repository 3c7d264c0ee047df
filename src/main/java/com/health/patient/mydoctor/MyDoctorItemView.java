/*
 * One doctor row inflated into this LinearLayout. setDoctor fills the avatar, name, title and
 * department, and chooses the second line from the origin value. getDoctor returns whichever
 * doctor was bound last, or null before the first bind.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.peachvalley.utils.ImageUtils;

/**
 * 一行医生：头像、姓名、职称、科室，第二行为擅长（首页名医，来处6）或所在医院
 */
public class MyDoctorItemView extends LinearLayout {
    /**
     * Only this origin value shows the doctor's skill. Every other value, including the adapter's
     * default of 0, shows the hospital name.
     */
    public static final int FROM_TYPE_TOP_DOCTOR = 6;

    private final ImageView mAvatarView;
    private final TextView mNameView;
    private final TextView mTitleView;
    private final TextView mDepartmentView;
    private final TextView mDescriptionView;
    private DoctorInfo mDoctor;

    public MyDoctorItemView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children to it, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.my_doctor_item, this);
        mAvatarView = (ImageView) findViewById(R.id.doctor_avatar);
        mNameView = (TextView) findViewById(R.id.doctor_name);
        mTitleView = (TextView) findViewById(R.id.doctor_title);
        mDepartmentView = (TextView) findViewById(R.id.doctor_department);
        mDescriptionView = (TextView) findViewById(R.id.doctor_description);
    }

    public void setDoctor(DoctorInfo doctor, int fromType) {
        // Each bind replaces the stored doctor, so a recycled row reports the doctor it currently
        // shows.
        mDoctor = doctor;
        ImageUtils.setRoundAvatar(doctor.getAvatar(), mAvatarView, R.drawable.doctor_default_avatar);
        mNameView.setText(doctor.getDoctor_name());
        mTitleView.setText(doctor.getTitle());
        mDepartmentView.setText(doctor.getDepartment_name());
        mDescriptionView.setText(fromType == FROM_TYPE_TOP_DOCTOR ? doctor.getSkill() : doctor.getHospital_name());
    }

    public DoctorInfo getDoctor() {
        return mDoctor;
    }
}
