/*
 * Home-page payload from the server. Besides the hospital name, image and cards, it carries texts
 * and settings such as the phone number, about-page strings, scan notes, bill reminder,
 * customer-service account and coordinates. Every field is a plain string except the card list.
 * Only the image getter changes its value on the way out.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.Entrys;
import com.peachvalley.http.EvtarioHttpRequestUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据：医院名称和图片、下发的卡片，以及App各处用到的医院信息（电话、关于页文字、扫码提示、
 * 在线客服、医院坐标）
 */
public class PatientFirstPageModel implements Serializable {
    /**
     * Copied as received; it is not checked against other hospital ids in the app.
     */
    private String hospital_guid;
    private String hospital_name;
    private String hospital_image;
    private String telephone;
    private String about_qr_code;
    private String about_hospital_name;
    private String copy_right;
    private String first_page_scan_note;
    /**
     * Text kept as received and shown as given; this class does not format it.
     */
    private String invalid_qr_code;
    private String bracelet_scan_note;
    private String in_patient_bill_reminder;
    /**
     * Paired with online_customer_service_nick_name below; each one is set independently of the
     * other.
     */
    private String online_customer_service_xbkp_user;
    private String online_customer_service_nick_name;
    /**
     * Coordinates are strings that callers must parse. For example, Double.parseDouble("31.2")
     * gives 31.2, while an empty string throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * Java serialization of this model with cards present works only if Entrys is itself
     * Serializable.
     */
    private List<Entrys> entrys;

    /**
     * No serialVersionUID is declared, so a field change alters the computed id and older
     * serialized copies fail to load.
     */
    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    /**
     * 服务器给的相对路径补全为完整地址
     */
    public String getHospital_image() {
        // Completes the stored path on every read, while the setter stores its argument unchanged.
        // Copying get into set would therefore put a full address back into the field.
        return EvtarioHttpRequestUtil.getFullAvatarUrl(hospital_image);
    }

    public void setHospital_image(String hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAbout_qr_code() {
        return about_qr_code;
    }

    public void setAbout_qr_code(String about_qr_code) {
        this.about_qr_code = about_qr_code;
    }

    public String getAbout_hospital_name() {
        return about_hospital_name;
    }

    public void setAbout_hospital_name(String about_hospital_name) {
        this.about_hospital_name = about_hospital_name;
    }

    public String getCopy_right() {
        return copy_right;
    }

    public void setCopy_right(String copy_right) {
        this.copy_right = copy_right;
    }

    public String getFirst_page_scan_note() {
        return first_page_scan_note;
    }

    public void setFirst_page_scan_note(String first_page_scan_note) {
        this.first_page_scan_note = first_page_scan_note;
    }

    public String getInvalid_qr_code() {
        return invalid_qr_code;
    }

    public void setInvalid_qr_code(String invalid_qr_code) {
        this.invalid_qr_code = invalid_qr_code;
    }

    public String getBracelet_scan_note() {
        return bracelet_scan_note;
    }

    public void setBracelet_scan_note(String bracelet_scan_note) {
        this.bracelet_scan_note = bracelet_scan_note;
    }

    public String getIn_patient_bill_reminder() {
        return in_patient_bill_reminder;
    }

    public void setIn_patient_bill_reminder(String in_patient_bill_reminder) {
        this.in_patient_bill_reminder = in_patient_bill_reminder;
    }

    public String getOnline_customer_service_xbkp_user() {
        return online_customer_service_xbkp_user;
    }

    public void setOnline_customer_service_xbkp_user(String online_customer_service_xbkp_user) {
        this.online_customer_service_xbkp_user = online_customer_service_xbkp_user;
    }

    public String getOnline_customer_service_nick_name() {
        return online_customer_service_nick_name;
    }

    public void setOnline_customer_service_nick_name(String online_customer_service_nick_name) {
        this.online_customer_service_nick_name = online_customer_service_nick_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<Entrys> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<Entrys> entrys) {
        this.entrys = entrys;
    }
}
