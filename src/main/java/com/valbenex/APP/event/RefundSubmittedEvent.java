package com.valbenex.APP.event;

/**
 * Posted after an after-sale request was submitted, so the type chooser closes. Has no fields.
 */
public class RefundSubmittedEvent {
}
