/*
 * Empty event type; only its class carries meaning.
 */
package com.valbenex.APP.event;

public class TriggerEvent {
}
