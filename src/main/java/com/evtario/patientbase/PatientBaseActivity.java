package com.evtario.patientbase;

import com.seldafen.app.BaseActivity;

/**
 * 患者端页面的基类
 */
public class PatientBaseActivity extends BaseActivity {

    /**
     * 结束当前会话并关闭本页
     */
    protected void doLogoutSession() {
        ((PatientBaseApplication) getApplication()).onLoginExit(this, false);
    }
}
