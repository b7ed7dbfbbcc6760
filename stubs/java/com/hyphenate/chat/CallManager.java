// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): agent video-call invitations. The stand-in
 * service places no calls, so the broadcast it names is never sent by it.
 */
public class CallManager {
    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.action.INCOMING_CALL";

    CallManager() { }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }
}
