package com.valbenex.APP.Model.bean;

/**
 * One shop sign picture to choose from. checked is screen state only.
 */
public class Photo {
    private String id;
    private String headUrl;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
