package com.valbenex.APP.event;

/**
 * Asks the notification screen to redraw its unread dots. Has no fields.
 */
public class RedDotEvent {
}
