// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob helpdesk SDK (a chat service that is not rebuilt): keeps every
 * conversation in memory. Sent messages are stored in the conversation of their receiver (so a
 * test reads what was sent with getConversation(imNumber).getAllMessages()); nothing goes over the
 * network, so nothing is ever received.
 */
public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() { }

    /** The conversation with an IM number, made empty on first use. */
    public synchronized Conversation getConversation(String username) {
        Conversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new Conversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    /** Sends nothing unless a user is logged in; otherwise the message joins its conversation. */
    public void sendMessage(Message message) {
        String user = ChatClient.getInstance().currentUserName();
        if (user == null)
            return;
        message.setFrom(user);
        getConversation(message.to()).add(message);
        for (MessageListener listener : listeners)
            listener.onMessageSent();
    }
}
