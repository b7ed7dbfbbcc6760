package com.valbenex.APP.event;

/**
 * Posted after a message was marked read, so unread counts can be refreshed. Has no fields.
 */
public class MessageReadEvent {
}
