/*
 * Copies the static call duration and status strings from DialpadFragment into whichever
 * CallScreen views exist. When a string is empty, a default is written back into the static field.
 */
package com.quarevex;

import com.GARTALOR.CallScreen;

class DurationRefreshRunnable implements Runnable {
    final DialpadFragment fragment;

    DurationRefreshRunnable(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (CallScreen.durationForm != null) {
            if (DialpadFragment.duration.length() == 0) {
                DialpadFragment.duration = "0.0";
            }
            // "Duration 2.5" becomes "2.5 min", and an empty value shows "0.0 min".
            CallScreen.durationForm.setText(DialpadFragment.duration.replace("Duration ", "") + " min");
        }
        if (CallScreen.callstatusForm != null) {
            if (DialpadFragment.callstatus.length() == 0) {
                DialpadFragment.callstatus = "connecting";
            }
            CallScreen.callstatusForm.setText(DialpadFragment.callstatus);
        }
        if (CallScreen.calleestatusForm != null) {
            if (DialpadFragment.calleestatus.length() == 0) {
                DialpadFragment.calleestatus = "Dialing";
            }
            // Known call statuses override the callee status, so "Ringing.." shows "Ringing"; any
            // other status keeps the current or default value.
            if (DialpadFragment.callstatus.equalsIgnoreCase("Registered")) {
                DialpadFragment.calleestatus = "Call End";
            }
            if (DialpadFragment.callstatus.equalsIgnoreCase("Ringing..")) {
                DialpadFragment.calleestatus = "Ringing";
            }
            if (DialpadFragment.callstatus.equalsIgnoreCase("Connected")) {
                DialpadFragment.calleestatus = "Connected";
            }
            CallScreen.calleestatusForm.setText(DialpadFragment.calleestatus);
        }
    }
}
