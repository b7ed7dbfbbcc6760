package com.valbenex.APP.event;

/**
 * Tells the follow list to reload after a follow was changed elsewhere. Has no fields.
 */
public class FollowListRefreshEvent {
}
