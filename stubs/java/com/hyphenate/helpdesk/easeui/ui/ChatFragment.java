// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob helpdesk UI kit's chat screen (a source module that is not rebuilt): the
 * conversation with the IM number of its arguments (IntentBuilder extras) as a list of avatar,
 * nick and text rows (filled by the app's UserProfileProvider), and an input to send text. Every
 * message sent carries the visitor info and queue of the arguments.
 */
public class ChatFragment extends Fragment {

    /** Avatar url of the visitor, shown beside the visitor's own messages; set by the app. */
    public static String headurl;

    protected String toChatUsername;
    private boolean showUserNick;
    private VisitorInfo visitorInfo;
    private QueueIdentityInfo queueInfo;
    private String titleName;
    private Conversation conversation;
    private MessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        titleName = args.getString(IntentBuilder.EXTRA_TITLE_NAME);
        showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_NICK);
        String visitor = args.getString(IntentBuilder.EXTRA_VISITOR_INFO);
        if (visitor != null) {
            try {
                visitorInfo = ContentFactory.createVisitorInfo(new JSONObject(visitor));
            } catch (JSONException e) {
                // written by IntentBuilder from a JSONObject, so it parses
            }
        }
        String queue = args.getString(IntentBuilder.EXTRA_QUEUE_NAME);
        if (queue != null)
            queueInfo = ContentFactory.createQueueIdentityInfo(null).queueName(queue);
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
    }

    /**
     * Builds the whole screen in code: a title, the message list and a text input with a send
     * button, so text is the only thing it can send. The kit's chat screen is inflated from its
     * own layout and also sends images, voice and emoji.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText(TextUtils.isEmpty(titleName) ? toChatUsername : titleName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(dp(12), dp(12), dp(12), dp(12));
        root.addView(title);

        ListView list = new ListView(context);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    sendTextMessage(text);
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    public void sendTextMessage(String text) {
        sendMessage(Message.createTxtSendMessage(text, toChatUsername));
    }

    /** Sends message with the visitor info and queue attached, then shows it. */
    public void sendMessage(Message message) {
        if (visitorInfo != null)
            message.addContent(visitorInfo);
        if (queueInfo != null)
            message.addContent(queueInfo);
        ChatClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refresh() {
        FragmentActivity activity = getActivity();
        if (adapter == null || activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class MessageAdapter extends BaseAdapter {
        private List<Message> messages = conversation.getAllMessages();

        @Override
        public void notifyDataSetChanged() {
            messages = conversation.getAllMessages();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setPadding(dp(8), dp(8), dp(8), dp(8));
            ImageView avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(40), dp(40)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(8), 0, 0, 0);
            TextView nick = new TextView(context);
            TextView text = new TextView(context);
            texts.addView(nick);
            texts.addView(text);
            row.addView(texts);

            Message message = getItem(position);
            nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
            text.setText(CommonUtils.getMessageDigest(message, context));
            UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
            if (provider != null)
                provider.setNickAndAvatar(context, message, avatar, showUserNick ? nick : null);
            return row;
        }
    }
}
