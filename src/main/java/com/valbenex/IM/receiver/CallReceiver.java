package com.valbenex.IM.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valbenex.IM.ChatInfoFactory;
import com.valbenex.IM.ui.ChatActivity;

/**
 * An agent's call invitation (extra "from": the agent's IM number). The app has no call screen, so
 * it opens the chat with that agent, where the invitation is shown. Ignored when the chat client is
 * not signed in.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            return;
        }
        Intent chat = new IntentBuilder(context)
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber(intent.getStringExtra("from"))
                .setVisitorInfo(ChatInfoFactory.getVisitorInfo())
                .setShowUserNick(true)
                .build();
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chat);
    }
}
