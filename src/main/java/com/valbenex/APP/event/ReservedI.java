package com.valbenex.APP.event;

/**
 * Posted after a share was published. Has no fields, so only its type tells it apart.
 * A ShareRefreshEvent, so the share lists reload and show the new post.
 */
public class ReservedI extends ShareRefreshEvent {
}
