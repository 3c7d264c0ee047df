/*
 * Serializable bean for one bill row. Its id, date, name and amount are all kept as strings
 * exactly as received.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * One bill row of the inpatient bill page; bill_id opens its detail.
 */
public class BillArray implements Serializable {

	private String bill_id;
	//账单日期
	private String bill_date;
	//费用名称
	private String bill_name;
	//金额
	private String money;

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getBill_date() {
		return bill_date;
	}

	public void setBill_date(String bill_date) {
		this.bill_date = bill_date;
	}

	public String getBill_name() {
		return bill_name;
	}

	public void setBill_name(String bill_name) {
		this.bill_name = bill_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * A fixed serialVersionUID keeps previously serialized rows readable after compatible field
	 * changes. Changing it makes old serialized data fail to load.
	 */
	private static final long serialVersionUID = 3907313517126428516L;
}
