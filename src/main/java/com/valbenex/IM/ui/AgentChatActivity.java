package com.valbenex.IM.ui;

/**
 * Opened from a chat notification in agent mode (ChatHelper.agentMode): the same chat screen,
 * started without extras, so it shows the configured customer account's conversation.
 */
public class AgentChatActivity extends ChatActivity {
}
