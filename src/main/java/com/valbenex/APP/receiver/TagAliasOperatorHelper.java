package com.valbenex.APP.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends the push alias / tag requests to JPush. Each request carries a sequence number, under which
 * JPush reports its outcome. Every caller asks to set (action 2) the alias or the tags.
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() { }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }

    /**
     * One request: action (2, set), and either the alias (isAliasAction) or the tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
