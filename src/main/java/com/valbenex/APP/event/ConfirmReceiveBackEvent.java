package com.valbenex.APP.event;

/**
 * Posted when the user leaves the receipt-confirmed page with Back. Has no fields.
 */
public class ConfirmReceiveBackEvent {
}
