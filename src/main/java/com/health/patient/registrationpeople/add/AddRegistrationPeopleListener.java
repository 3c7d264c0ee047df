/*
 * A single callback a page uses to have the add-person flow started; the implementer decides how.
 */
package com.health.patient.registrationpeople.add;

/**
 * 宿主页面实现：页面上的“添加就诊人”按钮由此打开添加页
 */
public interface AddRegistrationPeopleListener {
    void addRegistrationPeople();
}
