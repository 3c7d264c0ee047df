/*
 * RegistrationPeopleActivity calls syncData on the fragment in its container after a successful
 * add.
 */
package com.health.patient.registrationpeople;

/**
 * 能重新向服务器取就诊人列表的页面；添加就诊人完成后宿主页面以此刷新当前页
 */
public interface RefreshUIable {
    void syncData();
}
