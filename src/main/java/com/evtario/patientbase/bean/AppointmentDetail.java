/*
 * Holds one booked appointment: doctor, patient, department, registration fee, clinic card and
 * payment flags, all as plain fields with getters and setters. It can travel by Java serialization
 * or as an Android Parcel. On the Parcel path, writeToParcel and CREATOR.createFromParcel handle
 * the same thirteen fields in one fixed order, so the two must change together. reg_class,
 * reg_cost, card_id, card_no, card_money and prompt_array are not among those thirteen and stay at
 * their defaults in a rebuilt copy. Two instances count as the same appointment when their
 * appointment_guid values match.
 */
package com.evtario.patientbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AppointmentDetail implements Serializable, Parcelable {

	/**
	 * Java serialization checks this number when reading, so changing it makes previously
	 * serialized instances fail to load.
	 */
	private static final long serialVersionUID = 3696048349993158189L;
	/**
	 * Named codes for can_curr_day_pay, matching the 0/1 meaning documented on that field.
	 */
	public static final int STATUS_CAN_NOT_PAY=0;
	public static final int STATUS_CAN_PAY=1;
	
	/**
	 * Named codes for payment_status, so comparisons need not use the raw 0 and 1.
	 */
	public static final int STATUS_NEED_PAY=0;
	public static final int STATUS_PAID=1;
	
	/**
	 * Both constants equal 1, so a value's meaning depends on which field it is compared against.
	 */
	public static final int STATUS_DELETED=1;
	public static final int STATUS_FINISHED=1;
	/**
	 * Sole identity of the record: equals and hashCode look at nothing else.
	 */
	private String appointment_guid;
	private String doctor_name;
	private String doctor_title;
	private String time;
	private String patient_name;
	private String patient_mobile;
	private String telephone;
	private int patient_gender;
	private String department_name;
	private String reg_class;
	private String reg_cost;//挂号费用	
	private String card_id;
	private String card_no;
	private String card_money;
	private List<String> prompt_array;
	/**
	 * 是否能够在当天支付挂号费<br/>
	 * 0：否<br/>
	 * 1：是<br/>
	 */
	private int can_curr_day_pay;
	/**
	 * 支付状态<br/>
	 * 0：未支付<br/>
	 * 1：已支付<br/>
	 */
	private int payment_status;
	private int finished;
	
	private int card_delete;
	public int getCard_delete() {
		return card_delete;
	}

	public void setCard_delete(int card_delete) {
		this.card_delete = card_delete;
	}

	public String getAppointment_guid() {
		return appointment_guid;
	}

	public void setAppointment_guid(String appointment_guid) {
		this.appointment_guid = appointment_guid;
	}

	public int getFinished() {
		return finished;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public String getPatient_mobile() {
		return patient_mobile;
	}

	public void setPatient_mobile(String patient_mobile) {
		this.patient_mobile = patient_mobile;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getDoctor_title() {
		return doctor_title;
	}
	
	public String getTelephone() {
		return telephone;
	}

	public void setDoctor_title(String doctor_title) {
		this.doctor_title = doctor_title;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getPatient_name() {
		return patient_name;
	}

	public void setPatient_name(String patient_name) {
		this.patient_name = patient_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPatient_gender() {
		return patient_gender;
	}

	public void setPatient_gender(int patient_gender) {
		this.patient_gender = patient_gender;
	}

	public int getCan_curr_day_pay() {
		return can_curr_day_pay;
	}

	public void setCan_curr_day_pay(int can_curr_day_pay) {
		this.can_curr_day_pay = can_curr_day_pay;
	}
	
	public int getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(int payment_status) {
		this.payment_status = payment_status;
	}

	

	public String getReg_class() {
		return reg_class;
	}
	
	public String getReg_cost() {
		return reg_cost;
	}

	public String getCard_id() {
		return card_id;
	}

	public String getCard_no() {
		return card_no;
	}



	public String getCard_money() {
		return card_money;
	}
	
	
	
	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object.
	 */
	public List<String> getPrompt_array() {
		return prompt_array;
	}
	
	public void setReg_class(String reg_class) {
		this.reg_class = reg_class;
	}

	public void setReg_cost(String reg_cost) {
		this.reg_cost = reg_cost;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setCard_money(String card_money) {
		this.card_money = card_money;
	}

	public void setPrompt_array(List<String> prompt_array) {
		this.prompt_array = prompt_array;
	}

	/**
	 * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
	 * Reading one slot out of place shifts every later value, for example a readInt landing on a
	 * string.
	 */
	public static final Parcelable.Creator<AppointmentDetail> CREATOR = new Creator<AppointmentDetail>() {
		public AppointmentDetail[] newArray(int size) {
			return new AppointmentDetail[size];
		}

		public AppointmentDetail createFromParcel(Parcel source) {
			// Starts from a fresh object, so any field not read below keeps null or 0.
			AppointmentDetail mAppointmentDetail = new AppointmentDetail();
			mAppointmentDetail.setAppointment_guid(source.readString());
			mAppointmentDetail.setDoctor_name(source.readString());
			mAppointmentDetail.setDoctor_title(source.readString());
			mAppointmentDetail.setTime(source.readString());
			mAppointmentDetail.setPatient_name(source.readString());
			mAppointmentDetail.setPatient_mobile(source.readString());
			mAppointmentDetail.setTelephone(source.readString());
			mAppointmentDetail.setPatient_gender(source.readInt());
			mAppointmentDetail.setDepartment_name(source.readString());
			mAppointmentDetail.setCan_curr_day_pay(source.readInt());
			mAppointmentDetail.setPayment_status(source.readInt());
			mAppointmentDetail.setFinished(source.readInt());
			mAppointmentDetail.setCard_delete(source.readInt());
			return mAppointmentDetail;
		}
	};
	
	/**
	 * Compares guids with TextUtils.equals, which also treats two null guids as equal. Two records
	 * that both lack a guid are therefore equal, whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AppointmentDetail)) {
			return false;
		}

		AppointmentDetail appointment = (AppointmentDetail) o;
		return TextUtils.equals(appointment.appointment_guid, this.appointment_guid);
	}

	/**
	 * A null guid maps to 0, in step with equals treating null guids as equal, so equal objects
	 * always share a hash.
	 */
	@Override
	public int hashCode() {
		return this.appointment_guid == null ? 0 : this.appointment_guid.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format that createFromParcel reads back: each String takes one
	 * writeString slot and each int one writeInt slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appointment_guid);
		dest.writeString(doctor_name);
		dest.writeString(doctor_title);
		dest.writeString(time);
		dest.writeString(patient_name);
		dest.writeString(patient_mobile);
		dest.writeString(telephone);
		dest.writeInt(patient_gender);
		dest.writeString(department_name);
		dest.writeInt(can_curr_day_pay);
		dest.writeInt(payment_status);
		dest.writeInt(finished);
		dest.writeInt(card_delete);
	}
}
