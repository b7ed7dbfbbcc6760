package com.valbenex.APP.event;

/**
 * Asks the discover page to fetch its data again. Has no fields.
 */
public class RefreshEvent {
}
