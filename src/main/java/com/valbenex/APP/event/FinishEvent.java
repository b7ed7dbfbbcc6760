package com.valbenex.APP.event;

/**
 * Asks the account screens that started the superior/withdraw flow to close. Has no fields.
 */
public class FinishEvent {
}
