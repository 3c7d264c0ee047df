/*
 * Plain holder for one order; all values, cost included, stay Strings. The medicine list reuses
 * DrugInfo and is stored as the same reference. Unlike DrugInfo, it implements neither Parcelable
 * nor Serializable, so it cannot go into an Intent extra as is.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * 一个药品订单：状态文字、下单时间、金额和所含药品
 */
public class OrderInfo {

    private String statusText;
    private String tradeTime;
    private String cost;
    private List<DrugInfo> medicine;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }
}
