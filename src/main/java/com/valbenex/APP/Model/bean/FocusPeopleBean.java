package com.valbenex.APP.Model.bean;

/**
 * One user the current user follows: a user card as on a shared post, with the openId. isFocus is
 * "1" while followed, "0" after unfollowing.
 */
public class FocusPeopleBean extends ShareBean.UserInfoBean {
    private String openId;

    public String getOpenId() {
        return openId;
    }
}
