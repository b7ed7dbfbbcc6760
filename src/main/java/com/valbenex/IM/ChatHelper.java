/*
 * Sets up the customer service chat SDK and its UI once for the app, and routes what comes back.
 * init reads the app key and tenant id from AppConfig, so AppConfig.init must have run first. Only
 * when the SDK init succeeds does it install the nickname/avatar and notification providers, then
 * register the message listener and incoming call receiver. Ticket events found in incoming
 * notification messages go to TicketEventHandler, and the public agentMode flag decides which chat
 * screen a notification opens.
 */
package com.valbenex.IM;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.util.Log;
import com.valbenex.IM.b.TicketEventHandler;
import com.valbenex.IM.receiver.CallReceiver;
import com.valbenex.IM.ui.AgentChatActivity;
import com.valbenex.IM.ui.ChatActivity;
import com.valbenex.R;

import java.util.List;

import org.json.JSONObject;

public class ChatHelper {

    /**
     * Stored by init and used later to register the call receiver, so that registration depends on
     * init having run.
     */
    private Context appContext;

    private UIProvider uiProvider;

    /**
     * Read when a notification is tapped: true opens the agent chat screen, false opens the
     * visitor chat screen.
     */
    public boolean agentMode = false;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static ChatHelper instance = new ChatHelper();

    private ChatHelper() { }

    /**
     * get instance of ChatHelper
     * @return
     */
    public static synchronized ChatHelper getInstance() {
        return instance;
    }

    /**
     * Init huanxin SDK
     * 
     * @param context context
     */
    public void init(Context context){
        appContext = context;

        ChatClient.Options options = new ChatClient.Options();
        //请替换成您的kefuChannelAppCode，产品官网查看
        options.setAppkey(AppConfig.getInstance().getAppKey());
        //请替换成您的TenantId
        options.setTenantId(AppConfig.getInstance().getTenantId());
        //接待方式，机器人模式保持下面的代码不变，人工模式按照开发者中心该应用的设置。
        options.showAgentInputState().showVisitorWaitCount().showMessagePredict();
        //开发调试时候的log输出
        options.setConsoleLog(true);

        // Providers and listeners are set up only when the SDK reports a successful init; on
        // failure uiProvider stays unset.
        if(ChatClient.getInstance().init(context,options)){
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setupProviders(context);
            // register call receiver
            registerCallReceiver();
        }
    }

    private void setupProviders(Context context) {
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView avatarView, TextView nickView) {
                // Received messages show the agent's nickname and avatar when the message carries
                // them; sent messages show the visitor's own avatar.
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);

                    if (nickView != null) {
                        // The sender id is set first as a fallback and then replaced when the
                        // agent info has a non-empty nickname.
                        nickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            nickView.setText(agentInfo.getNickname());
                        }
                    }

                    if (avatarView != null) {
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatar = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                if (!avatar.startsWith("http")) {
                                    avatar = "http:" + avatar;
                                }
                                Glide.with(context).load(avatar)
                                        .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop())
                                        .into(avatarView);
                            } else {
                                avatarView.setImageResource(R.drawable.hd_default_avatar);
                            }
                        } else {
                            avatarView.setImageResource(R.drawable.hd_default_avatar);
                        }
                    }
                } else {
                    if (avatarView != null) {
                        // Outgoing messages use the avatar URL held in ChatFragment.headurl, with
                        // the default avatar as placeholder and a circular crop.
                        Glide.with(context).load(ChatFragment.headurl)
                                .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop())
                                .into(avatarView);
                    }
                }
            }
        }) ;
        uiProvider.getNotifier().
                setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {
                    @Override
                    public String getTitle(Message message) {
                        // The title and latest text return null and the small icon returns 0; only
                        // the displayed text and the launch intent are built from the message.
                        return null;
                    }

                    @Override
                    public int getSmallIcon(Message message) {
                        return 0;
                    }

                    @Override
                    public String getDisplayedText(Message message) {
                        String ticker = CommonUtils.getMessageDigest(message, context);

                        //暂时对表情用中括号显示
                        if(message.getType() == Message.Type.TXT){
                            // Bracketed tokens of two or three characters, such as "[abc]", count
                            // as emoticons and are replaced by the expression label. The sender id
                            // is then prefixed, giving "sender: text".
                            ticker = ticker.replaceAll("\\[.{2,3}\\]", context.getString(R.string.noti_text_expression));
                        }

                        return message.from() + ": " + ticker;
                    }

                    @Override
                    public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                        return null;
                    }

                    @Override
                    public Intent getLaunchIntent(Message message) {
                        Intent intent;

                        if(agentMode){
                            intent = new Intent(context, AgentChatActivity.class);
                        }else{
                        // 参照代码，根据设置的值去起动相应的intent
                            Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.from());
                            String titleName = null;
                            if (conversation.officialAccount() != null) {
                                titleName = conversation.officialAccount().getName();
                            }

                            intent = new IntentBuilder(context).setTargetClass(ChatActivity.class)
                                    .setServiceIMNumber(conversation.conversationId())
                                    .setVisitorInfo(ChatInfoFactory.getVisitorInfo())
                                    .setTitleName(titleName)
                                    .setShowUserNick(true).build();
                        }

                        return intent;
                    }
                });
    }

    /**
     * register message listener and call receiver
     */
    private void registerCallReceiver() {
        // The message listener is registered before the call receiver; both happen only after a
        // successful init.
        registerMessageListener();

        //register incoming call receiver
        IntentFilter intentFilter = new IntentFilter(ChatClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // An existing receiver object is reused, and each call registers it with the context.
        if(callReceiver == null){
            callReceiver = new CallReceiver();
        }
        appContext.registerReceiver(callReceiver, intentFilter);
    }

    private CallReceiver callReceiver;

    protected ChatManager.MessageListener messageListener = null;

    protected void registerMessageListener() {
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    Log.d("DemoHelper", "onMessageReceived id : " + message.messageId());
                    // Only notification messages are inspected further; other messages are just
                    // logged.
                    if (MessageHelper.isNotificationMessage(message)) {

                        String type = getEventName(message);
                        if (!TextUtils.isEmpty(type)) {
                            // Only ticket status changes and new comments are forwarded, together
                            // with the nested weichat.event.ticket object.
                            if (type.equals("TicketStatusChangedEvent") || type.equals("CommentCreatedEvent")) {
                                JSONObject object = null;
                                // If any level of the nested path is missing, the exception is
                                // swallowed and the handler is still called with a null ticket
                                // object.
                                try {
                                    object = message.getJSONObjectAttribute("weichat").getJSONObject("event")
                                            .getJSONObject("ticket");
                                } catch (Exception e) {
                                }
                                TicketEventHandler.getInstance().handleTicketEvent(type, object);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> list) {
                for (Message message : list) {
                    Log.d("DemoHelper", "收到透传消息");
                    //获取消息body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.body();
                    final String action = cmdMsgBody.action();
                    String str = String.format("透传消息: action:%s,message:%s", action,message.toString());
                    Log.d("DemoHelper", str);
                }
            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };

        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Returns weichat.event.eventName from the message attributes. It returns null when the
     * attribute or either key is absent, or when reading it throws.
     */
    public String getEventName(Message message) {
        String type = null;
        try {
            JSONObject jsonObject = message.getJSONObjectAttribute("weichat");
            if (jsonObject != null && jsonObject.has("event")) {
                JSONObject eventObject = jsonObject.getJSONObject("event");
                if (eventObject != null && eventObject.has("eventName")) {
                    type = eventObject.getString("eventName");
                    return type;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;

    }

}
