// Stand-in for the Easemob helpdesk SDK and its easeui kit (chat service, not rebuilt): only the members this app calls.
package com.hyphenate.chat;

/**
 * Stand-in for the Easemob helpdesk SDK (not rebuilt): the body of a chat message.
 */
public abstract class EMMessageBody {
}
