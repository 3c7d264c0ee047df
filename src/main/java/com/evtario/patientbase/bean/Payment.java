/*
 * Serializable record of one outpatient payment: ids, card balance, a payment status, a read flag
 * and a list of detail strings.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条门诊缴费记录。detail_array按位置依次是项目、就诊卡、科室、时间、费用，
 * 每项形如{"费用":"12.5元"}；payment_status 0为未缴费，1为已缴费
 */
public class Payment implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 5120376924401553216L;

	private String payment_id;
	private String card_id;
	/**
	 * Kept as text as received; this class does no arithmetic on it.
	 */
	private String card_money;
	/**
	 * Holds the raw server integer; a new instance starts at 0.
	 */
	private int payment_status;
	/**
	 * Set through setRead; this class does not derive it from any other field.
	 */
	private boolean read;
	/**
	 * Positions are fixed, so index 4 is always the fee. Each element is a string that must be
	 * parsed again to get its label and value.
	 */
	private List<String> detail_array;

	public String getPayment_id() {
		return payment_id;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getCard_money() {
		return card_money;
	}

	public void setCard_money(String card_money) {
		this.card_money = card_money;
	}

	public int getPayment_status() {
		return payment_status;
	}

	public void setPayment_status(int payment_status) {
		this.payment_status = payment_status;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public List<String> getDetail_array() {
		return detail_array;
	}

	public void setDetail_array(List<String> detail_array) {
		this.detail_array = detail_array;
	}
}
