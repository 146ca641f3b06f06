/*
 * An immutable event carrying one contact's name and number, both set once in the constructor and
 * passed through unchecked.
 */
package com.event;

public class CallLogEvent {
    private final String contactName;
    private final String contactNumber;

    public CallLogEvent(String contactName, String contactNumber) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }
}
