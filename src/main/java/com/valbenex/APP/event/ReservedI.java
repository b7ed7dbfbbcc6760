package com.valbenex.APP.event;

/**
 * Posted after a share was published. Has no fields, so only its type tells it apart.
 */
public class ReservedI {
}
