// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): a command (pass-through) message's body.
 */
public class EMCmdMessageBody extends EMMessageBody {
    private String action;

    public String action() {
        return action;
    }
}
