package com.valbenex.APP.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends the push alias / tag requests to JPush. Each request carries a sequence number, under which
 * JPush reports its outcome.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() { }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Alias actions: set (an empty alias is refused) or delete. Tag actions: add, set, delete or
     * clean.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            Log.w(TAG, "tagAliasBean was null");
            return;
        }
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    if (TextUtils.isEmpty(tagAliasBean.alias)) {
                        Log.w(TAG, "alias is empty");
                        return;
                    }
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
                    Log.w(TAG, "unsupported alias action type: " + tagAliasBean.action);
                    break;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                default:
                    Log.w(TAG, "unsupported tag action type: " + tagAliasBean.action);
                    break;
            }
        }
    }

    /**
     * One request: action (ACTION_*), and either the alias (isAliasAction) or the tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
