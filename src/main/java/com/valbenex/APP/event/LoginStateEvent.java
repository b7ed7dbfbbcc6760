package com.valbenex.APP.event;

/**
 * Tells a web page to run its login step again because the login state changed. Has no fields.
 */
public class LoginStateEvent {
}
