package com.valbenex.APP.event;

/**
 * Tells the web tabs to run their login step again. Has no fields, so only its type tells it apart.
 */
public class ReservedC {
}
