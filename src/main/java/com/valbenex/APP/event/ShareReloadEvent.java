package com.valbenex.APP.event;

/**
 * Asks the share list to reload from page 1. Has no fields.
 */
public class ShareReloadEvent {
}
