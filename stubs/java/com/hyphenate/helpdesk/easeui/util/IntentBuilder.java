// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Stand-in for the Easemob helpdesk UI kit (a source module that is not rebuilt): builds the
 * Intent that opens a chat screen; ChatFragment reads the extras back (EXTRA_* keys).
 */
public class IntentBuilder {
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_NICK = "show_nick";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    public static final String EXTRA_QUEUE_NAME = "queue_name";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private String titleName;
    private boolean showUserNick;
    private VisitorInfo visitorInfo;
    private QueueIdentityInfo queueInfo;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueInfo) {
        this.queueInfo = queueInfo;
        return this;
    }

    /** Extra values for the chat screen itself, e.g. the card to send. */
    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        intent.putExtra(EXTRA_SHOW_NICK, showUserNick);
        if (visitorInfo != null)
            intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo.getContent().toString());
        if (queueInfo != null)
            intent.putExtra(EXTRA_QUEUE_NAME, queueInfo.getContent().toString());
        if (bundle != null)
            intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }
}
