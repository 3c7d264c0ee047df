/*
 * Hospital details bean passed between screens as a Parcelable. All nine string fields are written
 * and read back in one fixed order.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医院信息，页面之间以"hospital_info"传递；guid为空时用hospital_guid
 */
public class HospitalInfo implements Parcelable {
    private String guid;
    private String hospital_guid;
    private String name;
    /**
     * Stored and returned unchanged. Unlike PatientFirstPageModel's image getter, nothing here
     * completes it into a full address.
     */
    private String image;
    private String type;
    private String grade_name;
    private String telephone;
    private String address;
    private String introduction;

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public HospitalInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: guid, hospital_guid, name, image, type,
     * grade_name, telephone, address, introduction. A new field must go in at the same position in
     * both methods.
     */
    protected HospitalInfo(Parcel in) {
        guid = in.readString();
        hospital_guid = in.readString();
        name = in.readString();
        image = in.readString();
        type = in.readString();
        grade_name = in.readString();
        telephone = in.readString();
        address = in.readString();
        introduction = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because the platform looks it up by that name to
     * rebuild instances from a Parcel.
     */
    public static final Creator<HospitalInfo> CREATOR = new Creator<HospitalInfo>() {
        @Override
        public HospitalInfo createFromParcel(Parcel in) {
            return new HospitalInfo(in);
        }

        @Override
        public HospitalInfo[] newArray(int size) {
            return new HospitalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields come back as null
        // rather than as empty strings.
        dest.writeString(guid);
        dest.writeString(hospital_guid);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(grade_name);
        dest.writeString(telephone);
        dest.writeString(address);
        dest.writeString(introduction);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
