/*
 * Holds one points change entry as four strings with plain accessors and no checks.
 */
package com.valbenex.APP.Model.bean;

public class MyPointBean
{
    // changeType string 消费方式 0表示当前消费,1表示累积消费
    private String changeType;

    public String getChangeType()
    {
        return changeType;
    }

    public void setChangeType(String changeType)
    {
        this.changeType = changeType;
    }

    /**
     * Creation time kept as text, with no parsing or formatting here.
     */
    private String addTime;

    public String getAddTime()
    {
        return addTime;
    }

    public void setAddTime(String addTime)
    {
        this.addTime = addTime;
    }

    // changeReason string 名称

    private String changeReason;

    public String getChangeReason()
    {
        return changeReason;
    }

    public void setChangeReason(String changeReason)
    {
        this.changeReason = changeReason;
    }

    // changeCredit string 变更积分

    private String changeCredit;

    public String getChangeCredit()
    {
        return changeCredit;
    }

    public void setChangeCredit(String changeCredit)
    {
        this.changeCredit = changeCredit;
    }
}
