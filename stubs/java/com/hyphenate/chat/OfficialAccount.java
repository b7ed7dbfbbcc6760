// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): the official account a conversation
 * belongs to. The stand-in service has none, so conversations answer null for it.
 */
public class OfficialAccount {
    private String name;

    public String getName() {
        return name;
    }
}
