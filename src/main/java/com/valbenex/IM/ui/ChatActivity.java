package com.valbenex.IM.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valbenex.IM.AppConfig;
import com.valbenex.IM.ChatInfoFactory;

import java.util.ArrayList;

/**
 * 客服聊天页: hosts the helpdesk ChatFragment for the IM number the Intent names (the configured
 * customer account when it names none). On first open it sends the card the entry screen put in
 * the Intent's bundle: img_selected 0 an order card, 3 / 4 a product (track) card, from "list".
 */
public class ChatActivity extends FragmentActivity {

    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER) == null) {
            args.putString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER, AppConfig.getInstance().getCustomerAccount());
        }
        chatFragment = new ChatFragment();
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commitNow();
        sendOrderOrTrack(args.getBundle(IntentBuilder.EXTRA_BUNDLE), args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
    }

    /**
     * The card's text is the first entry of the list (product name or order number).
     */
    private void sendOrderOrTrack(Bundle bundle, String toChatUsername) {
        if (bundle == null) {
            return;
        }
        int selected = bundle.getInt("img_selected", 1);
        ArrayList<String> list = bundle.getStringArrayList("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        Message message = Message.createTxtSendMessage(list.isEmpty() ? "" : list.get(0), toChatUsername);
        switch (selected) {
            case 0:
                message.addContent(ChatInfoFactory.createOrderInfo(this, 0, list));
                break;
            case 3:
            case 4:
                message.addContent(ChatInfoFactory.createVisitorTrack(this, selected, list));
                break;
            default:
                return;
        }
        chatFragment.sendMessage(message);
    }
}
