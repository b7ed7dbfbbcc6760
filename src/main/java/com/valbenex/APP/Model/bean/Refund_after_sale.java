/*
 * Holds one after-sale record as read from JSON and passed between screens. Every value stays as
 * the text received, including money, counts, codes and times. Only getters are exposed, so an
 * instance is filled by deserialization and only read afterwards.
 */
package com.valbenex.APP.Model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One after-sale record. It travels in Intents, hence Serializable. afterType "3" refund
 * only, "4" exchange, "6" return and refund; checkStatus is the review state as text; times are
 * epoch seconds as text.
 */
public class Refund_after_sale implements Serializable {
    private String afterCode;
    private String orderCode;
    /**
     * afterType holds its code as a String, so compare it with equals("3") and not ==, which tests
     * reference identity.
     */
    private String afterType;
    private String afterNumber;
    private String goodName;
    private String goodImg;
    private String attributeName;
    private String isALl;
    /**
     * shouldMoney and postageMoney are text, so parse them with BigDecimal or Double before adding
     * them. Adding two Strings with + joins them: "5" + "2" gives "52".
     */
    private String shouldMoney;
    private String postageMoney;
    private String backPostageType;
    private String orderAfterReason;
    private String userRemark;
    private String checkStatus;
    private String checkOneStatus;
    private String checkRemark;
    /**
     * checkTime and addTime hold epoch seconds as text. Parse them to long and multiply by 1000
     * before handing them to java.util.Date; "60" becomes 60000 ms.
     */
    private String checkTime;
    private String addTime;
    private String returnMan;
    private String returnPhone;
    private String returnAddress;
    /**
     * afterImg stays null when the JSON has no such key, so check it before iterating. Gson fills
     * it with an ArrayList, which keeps the record Serializable.
     */
    private List<String> afterImg;

    public String getAfterCode() {
        return afterCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getAfterType() {
        return afterType;
    }

    public String getAfterNumber() {
        return afterNumber;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getIsALl() {
        return isALl;
    }

    public String getShouldMoney() {
        return shouldMoney;
    }

    public String getPostageMoney() {
        return postageMoney;
    }

    public String getBackPostageType() {
        return backPostageType;
    }

    public String getOrderAfterReason() {
        return orderAfterReason;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckOneStatus() {
        return checkOneStatus;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getReturnMan() {
        return returnMan;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public List<String> getAfterImg() {
        return afterImg;
    }
}
