/*
 * Event with public final fields; the one-argument constructor leaves mCallback null for a
 * selection opened without a callback.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Person;

/**
 * 选择就诊人页选中了一个就诊人；mCallback为打开选择页时传入的"callback"
 */
public class SelectPersonEvent {
    public final Person mPerson;
    public final String mCallback;

    public SelectPersonEvent(Person person) {
        this(person, null);
    }

    public SelectPersonEvent(Person person, String callback) {
        mPerson = person;
        mCallback = callback;
    }
}
