/*
 * Detail screen for a doctor; its static starter puts the doctor's user id under "doctor_guid" and
 * the scan flag under "from_qr_code" into the launch intent.
 */
package com.health.patient.doctordetail;

import android.app.Activity;
import android.content.Intent;

public class DoctorDetailActivity extends Activity {

    /**
     * 按医生的用户id打开医生详情，fromQrCode表示由扫码进入
     */
    public static void startFromUserId(Activity activity, String userId, boolean fromQrCode) {
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("doctor_guid", userId);
        intent.putExtra("from_qr_code", fromQrCode);
        activity.startActivity(intent);
    }
}
