/*
 * Serializable record for one inpatient appointment. It holds the type name, patient name,
 * inpatient number, phone, time slot and creation time as strings, plus a display flag for the
 * card divider.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * 一条住院预约记录（检查、床位、救护车）
 */
public class HospitalAppointmentInfo implements Serializable {

    /**
     * Shown as received; nothing here maps it from a code.
     */
    private String typeName;
    private String name;
    private String inPatientNo;
    private String phoneNumber;
    /**
     * Kept as server text; this class neither parses nor checks it.
     */
    private String timeSlot;
    private String createTime;
    /**
     * 卡片顶上是否画分隔线；列表第一张不画
     */
    private boolean showDividerView = true;

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
     * change breaks reading older serialized copies.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isShowDividerView() {
        return showDividerView;
    }

    public void setShowDividerView(boolean showDividerView) {
        this.showDividerView = showDividerView;
    }
}
