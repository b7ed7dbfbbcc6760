package com.valbenex.APP.event;

/**
 * Posted after an after-sale request was submitted, so the order detail reloads. Has no fields.
 */
public class ReservedE {
}
