// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for the Easemob helpdesk SDK (a chat service that is not rebuilt). There is no chat
 * server: login accepts any non-empty user name and password (the account the shop's server
 * handed out) and keeps the session in memory; messages stay in ChatManager's conversations.
 */
public class ChatClient {

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }

        public Options showMessagePredict() {
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private final CallManager callManager = new CallManager();
    private String currentUser;

    private ChatClient() { }

    public static ChatClient getInstance() {
        return instance;
    }

    /** False when the options name no app key or tenant. */
    public boolean init(Context context, Options options) {
        return !TextUtils.isEmpty(options.appkey) && !TextUtils.isEmpty(options.tenantId);
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public CallManager callManager() {
        return callManager;
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String currentUserName() {
        return currentUser;
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        if (callback != null)
            callback.onSuccess();
    }
}
