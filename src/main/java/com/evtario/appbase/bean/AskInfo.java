/*
 * Plain holder for one question entry: four String fields set and read through their getters and
 * setters with no checks. Nothing is parsed or validated here, so any field may be null, and it
 * implements neither Serializable nor Parcelable.
 */
package com.evtario.appbase.bean;

/**
 * 我的一条提问；xbid是医生接诊后的会话号，未接诊时为空
 */
public class AskInfo {

    private String patientName;
    private String createTime;
    private String content;
    private String xbid;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getXbid() {
        return xbid;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }
}
