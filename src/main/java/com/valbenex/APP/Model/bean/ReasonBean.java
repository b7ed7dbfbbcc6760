package com.valbenex.APP.Model.bean;

/**
 * One choice in a reason or filter list: the id sent back and the title shown.
 */
public class ReasonBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
