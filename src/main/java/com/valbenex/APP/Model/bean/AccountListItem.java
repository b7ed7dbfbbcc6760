/*
 * Holds one row of a user's account change history as plain strings, filled through its setters or
 * by a JSON mapper. Every field is a String, even where its comment names an int, money or
 * datetime type. Amounts such as 100.25 therefore arrive as text, and any arithmetic needs parsing
 * first. The accessors only store and return values and make no checks.
 */
package com.valbenex.APP.Model.bean;

public class AccountListItem
{
    // id int 主键Id
    private String id;
    public String getId()
    {
        return id;
    }
    public void setId(String id)
    {
        this.id = id;
    }


    // bType int 业务类型
    private String bType;
    public String getBType()
    {
        return bType;
    }
    public void setBType(String bType)
    {
        this.bType = bType;
    }

    // orignMoney money 原始账户金额(100.25)
    private String orignMoney;
    public String getOrignMoney()
    {
        return orignMoney;
    }
    public void setOrignMoney(String orignMoney)
    {
        this.orignMoney = orignMoney;
    }

    // changeMoney money 调整金额(100.25) 值
    private String changeMoney;
    public String getChangeMoney()
    {
        return changeMoney;
    }
    public void setChangeMoney(String changeMoney)
    {
        this.changeMoney = changeMoney;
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


    // bTypeName nvarchar(20) B_Type名字
    private String bTypeName;
    public String getBTypeName()
    {
        return bTypeName;
    }
    public void setBTypeName(String bTypeName)
    {
        this.bTypeName = bTypeName;
    }


    // newChangeMoney money  格式化后的变化金额(带加减)
    private String newChangeMoney;
    public String getNewChangeMoney()
    {
        return newChangeMoney;
    }
    public void setNewChangeMoney(String newChangeMoney)
    {
        this.newChangeMoney = newChangeMoney;
    }

    // changeReason varchar(20) 调整原因
    private String changeReason;
    public String getChangeReason()
    {
        return changeReason;
    }
    public void setChangeReason(String changeReason)
    {
        this.changeReason = changeReason;
    }


    // linkId varchar(50) 关联Id
    private String linkId;
    public String getLinkId()
    {
        return linkId;
    }
    public void setLinkId(String linkId)
    {
        this.linkId = linkId;
    }

    // userAccountId int 关联t_User_Account表Id
    private String userAccountId;

    public String getUserAccountId()
    {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId)
    {
        this.userAccountId = userAccountId;
    }

    /**
     * Carries no type note; like the others it is stored exactly as given.
     */
    private String createNickName;
    public String getCreateNickName()
    {
        return createNickName;
    }
    public void setCreateNickName(String createNickName)
    {
        this.createNickName = createNickName;
    }

    private String aliPayAccount;
    public String getAliPayAccount()
    {
        return aliPayAccount;
    }
    public void setAliPayAccount(String aliPayAccount)
    {
        this.aliPayAccount = aliPayAccount;
    }
}
