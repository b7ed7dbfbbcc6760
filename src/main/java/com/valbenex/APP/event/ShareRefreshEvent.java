package com.valbenex.APP.event;

/**
 * Asks the share lists to reload from page 1. Has no fields.
 */
public class ShareRefreshEvent {
}
