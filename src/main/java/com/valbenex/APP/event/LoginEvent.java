package com.valbenex.APP.event;

/**
 * Posted after a registration, password reset or phone binding logged the user in. Has no fields.
 */
public class LoginEvent {
}
