package com.valbenex.APP.event;

/**
 * Posted after a withdrawal request was accepted. Has no fields.
 */
public class WithdrawSuccessEvent {
}
