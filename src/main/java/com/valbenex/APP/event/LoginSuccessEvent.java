package com.valbenex.APP.event;

/**
 * Posted by the login screen once the user info is stored. Has no fields.
 */
public class LoginSuccessEvent {
}
