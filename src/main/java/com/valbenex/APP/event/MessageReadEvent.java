package com.valbenex.APP.event;

/**
 * Posted after a message was marked read, so unread counts can be refreshed. Has no fields.
 * A RedDotEvent, so the notification screen redraws its dots from the lowered counts.
 */
public class MessageReadEvent extends RedDotEvent {
}
