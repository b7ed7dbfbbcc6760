/*
 * Robot menu selection content named "choice" under parent "msgtype"; setMenuId records the chosen
 * menu ID and returns this object so calls can be chained.
 */
package com.hyphenate.helpdesk.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 机器人菜单选择消息对象
 */
public class RobotMenuIdInfo extends Content{
    public static final String NAME = "choice";
    public static final String PARENT_NAME = "msgtype";
    private static final String TAG = "RobotMenuIdInfo";

    public RobotMenuIdInfo(){
        super();
    }

    public RobotMenuIdInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * 设置机器人菜单ID
     * @param menuId
     */
    public RobotMenuIdInfo setMenuId(String menuId){
        // TextUtils.isEmpty is true for both null and "", so such IDs are skipped and this call
        // writes no "menuid" value.
        if(!TextUtils.isEmpty(menuId)){
            set("menuid", menuId);
        }
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }
}
