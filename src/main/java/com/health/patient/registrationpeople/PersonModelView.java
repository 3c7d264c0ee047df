/*
 * Three callbacks shared by pages whose requests go through PersonModelListener.
 */
package com.health.patient.registrationpeople;

/**
 * 请求应答为就诊人列表的页面共有的部分
 */
public interface PersonModelView {
    void showProgress();

    void hideProgress();

    void showErrorResponsePrompt(String msg);
}
