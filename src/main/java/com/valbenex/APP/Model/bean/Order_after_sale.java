/*
 * Holds one after-sale record for an order: the order and after-sale codes, the creation time, two
 * amounts, the user's remark and reason, and the review time, remark and status. Every field is a
 * String with a plain getter and setter, so nothing is parsed, checked or defaulted here, and
 * every field starts null. Implementing Serializable lets whole instances go through Java
 * serialization.
 */
package com.valbenex.APP.Model.bean;

import java.io.Serializable;

/**
 * 获取售后详情
 */

public class Order_after_sale implements Serializable {
    /**
     * Money values and times below are held as text, so callers must parse shouldMoney or
     * postageMoney before doing arithmetic, and this class guarantees no format for them.
     */
    private String orderCode;
    private String afterCode;
    private String addTime;
    private  String shouldMoney;
    private  String postageMoney;
    private  String userRemark;
    private  String orderAfterReason;
    private  String checkTime;
    private  String checkRemark;
    /**
     * checkStatus is a String, not a number, so any test against it must be a string comparison
     * such as equals.
     */
    private String checkStatus;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAfterCode() {
        return afterCode;
    }

    public void setAfterCode(String afterCode) {
        this.afterCode = afterCode;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(String shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public String getPostageMoney() {
        return postageMoney;
    }

    public void setPostageMoney(String postageMoney) {
        this.postageMoney = postageMoney;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getOrderAfterReason() {
        return orderAfterReason;
    }

    public void setOrderAfterReason(String orderAfterReason) {
        this.orderAfterReason = orderAfterReason;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
