/*
 * Holds one page of a patient's hospital bill for display: header fields such as inpatient number,
 * name and department, balance and cost amounts, a list of BillArray rows, prompt text and a
 * footer. Every field is set and read through plain setters and getters, with no derived values or
 * validation. Money amounts are kept as Strings, so any arithmetic or formatting happens outside
 * this class. The object moves between components by Java serialization.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class PatientBillListModel implements Serializable {

	//住院号
	private String inPatientNo;
	//表头姓名
	private String name;
	//住院状态
	private boolean isInHospital;
	//账户余额
	private String balanceAmount;
	//费用总额
	private String balanceCountAmount;
	
	private String avail_amount;
	
	private String dept_name;
	
	private String cost_amount;
	
	private List<String> config_info;
	
	/**
	 * BillArray is not imported, so it resolves to a type in this same package.
	 */
	private List<BillArray> billArray;
	
	//页码
	private int pageIndex;
	
	//时间
	private String billDate;
	//入院时间
	private String inDate;

	//是否有提示信息
	private boolean isPrompt;
	//提示信息
	private List<String> promptArray;
	//提示信息和余额
	private String promptMsg;
	//表尾
	private String footerMsg;
	
	public String getName() {
		return name;
	}

	public boolean isInHospital() {
		return isInHospital;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public String getBalanceCountAmount() {
		return balanceCountAmount;
	}

	public String getInPatientNo() {
		return inPatientNo;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public String getBillDate() {
		return billDate;
	}

	public String getInDate() {
		return inDate;
	}

	/**
	 * The isPrompt flag and promptArray are independent fields. Nothing here keeps the flag in
	 * step with whether the list is null or empty.
	 */
	public boolean isPrompt() {
		return isPrompt;
	}

	public List<String> getPromptArray() {
		return promptArray;
	}

	public String getPromptMsg() {
		return promptMsg;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes affect this object.
	 */
	public List<BillArray> getBillArray() {
		return billArray;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIsInHospital(boolean isInHospital) {
		this.isInHospital = isInHospital;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public void setBalanceCountAmount(String balanceCountAmount) {
		this.balanceCountAmount = balanceCountAmount;
	}

	public void setInPatientNo(String inPatientNo) {
		this.inPatientNo = inPatientNo;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public void setIsPrompt(boolean isPrompt) {
		this.isPrompt = isPrompt;
	}

	public void setPromptArray(List<String> promptArray) {
		this.promptArray = promptArray;
	}

	public void setPromptMsg(String promptMsg) {
		this.promptMsg = promptMsg;
	}

	public void setBillArray(List<BillArray> billArray) {
		this.billArray = billArray;
	}

	public String getFooterMsg() {
		return footerMsg;
	}

	public void setFooterMsg(String footerMsg) {
		this.footerMsg = footerMsg;
	}

	/**
	 * Its position in the class has no effect, but changing the value makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = -4759698841128022430L;

	public String getAvail_amount() {
		return avail_amount;
	}
	public String getDept_name() {
		return dept_name;
	}

	public void setAvail_amount(String avail_amount) {
		this.avail_amount = avail_amount;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getCost_amount() {
		return cost_amount;
	}

	public void setCost_amount(String cost_amount) {
		this.cost_amount = cost_amount;
	}

	public List<String> getConfig_info() {
		return config_info;
	}

	public void setConfig_info(List<String> config_info) {
		this.config_info = config_info;
	}

	
}
