/*
 * Form message content named "html" under parent "msgtype". It reads the form's url, description
 * and title from the inherited content object.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单信息
 */
public class FormInfo extends Content{
    public static final String NAME = "html";
    public static final String PARENT_NAME = "msgtype";
    private static final String TAG = "FormInfo";

    public FormInfo(){
        super();
    }

    public FormInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * 获取表单跳转的url
     */
    public String getTargetUrl(){
        try{
            // getString throws JSONException when "url" is absent; the catch turns that into an
            // empty string, so callers get "" rather than null or an exception.
            return content.getString("url");
        }catch (JSONException e){
            return "";
        }
    }

    /**
     * 获取表单描述
     */
    public String getDescription(){
        try{
            return content.getString("desc");
        }catch (JSONException exception){
            return "";
        }
    }

    /**
     * 获取表单标题
     */
    public String getTitle(){
        try{
            // The title is stored under the key "topic", not "title".
            return content.getString("topic");
        }catch (JSONException exception){
            return "";
        }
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
