/*
 * One page of payment records together with a state flag saying whether the list applies.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费列表的一页。flag从1起：1有记录列表，2未开通记录查询，3未绑定就诊卡，4没有就诊人
 */
public class PaymentModel implements Serializable {

	private static final long serialVersionUID = -2301928473625120947L;

	/**
	 * A freshly constructed model has flag 0, which matches none of the four states.
	 */
	private int flag;
	/**
	 * May be null; it is meaningful only when flag is 1.
	 */
	private List<Payment> array;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<Payment> getArray() {
		return array;
	}

	public void setArray(List<Payment> array) {
		this.array = array;
	}
}
