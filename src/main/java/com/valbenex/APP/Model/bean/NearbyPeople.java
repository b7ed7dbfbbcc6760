package com.valbenex.APP.Model.bean;

/**
 * A nearby user offered as a possible superior at registration. It is built by hand from the
 * openId, nickName and headUrl of the nearby-user reply. The reply carries no other id, so the
 * openId also serves as the person's id.
 */
public class NearbyPeople {
    private String open_id;
    private String nick_name;
    private String head_url;

    public NearbyPeople(String open_id, String nick_name, String head_url) {
        this.open_id = open_id;
        this.nick_name = nick_name;
        this.head_url = head_url;
    }

    public String getId() {
        return open_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }
}
