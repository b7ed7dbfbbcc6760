/*
 * Holds one withdrawal record as strings: where the money went, how much was asked for, the tax
 * taken and the amount received, plus the review state and times. withdrawMoney, taxMoney and
 * getMoney are separate fields. The class never computes one from the others, so their consistency
 * depends on whatever fills them.
 */
package com.valbenex.APP.Model.bean;

public class BalanceDetail
{
    //id string id
    private String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    //payType string 提现方式
    private String payType;

    public String getPayType()
    {
        return payType;
    }

    public void setPayType(String payType)
    {
        this.payType = payType;
    }

    // withdrawAccount string 提现账号
    private String withdrawAccount;

    public String getWithdrawAccount()
    {
        return withdrawAccount;
    }

    public void setWithdrawAccount(String withdrawAccount)
    {
        this.withdrawAccount = withdrawAccount;
    }

    // taxMoney string 所得税金额
    private String taxMoney;

    public String getTaxMoney()
    {
        return taxMoney;
    }

    public void setTaxMoney(String taxMoney)
    {
        this.taxMoney = taxMoney;
    }

    // checkTime string 审核时间
    private String checkTime;

    public String getCheckTime()
    {
        return checkTime;
    }

    public void setCheckTime(String checkTime)
    {
        this.checkTime = checkTime;
    }

    // intro string 说明
    private String intro;

    public String getIntro()
    {
        return intro;
    }

    public void setIntro(String intro)
    {
        this.intro = intro;
    }

    // withdrawCode string 提现编号
    private String withdrawCode;

    public String getWithdrawCode()
    {
        return withdrawCode;
    }

    public void setWithdrawCode(String withdrawCode)
    {
        this.withdrawCode = withdrawCode;
    }

    // withdrawMoney string 提现金额(100.25)
    private String withdrawMoney;

    public String getWithdrawMoney()
    {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney)
    {
        this.withdrawMoney = withdrawMoney;
    }

    // getMoney   string 实到款项(100.25)
    private String getMoney;

    /**
     * The accessor name comes from applying the usual get prefix to the field getMoney.
     */
    public String getGetMoney()
    {
        return getMoney;
    }

    public void setGetMoney(String getMoney)
    {
        this.getMoney = getMoney;
    }

    // checkStatus string 审核状态
    private String checkStatus;

    public String getCheckStatus()
    {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus)
    {
        this.checkStatus = checkStatus;
    }

    // addTime datetime 记录创建时间
    private String addTime;

    public String getAddTime()
    {
        return addTime;
    }

    public void setAddTime(String addTime)
    {
        this.addTime = addTime;
    }
}
