/*
 * An event type with no data, where receiving an instance is the whole message.
 */
package com.event;

public class CallEndEvent {
    public CallEndEvent() {
    }
}
