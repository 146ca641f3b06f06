/*
 * Refreshes the dialpad and call screen from shared state. It passes the string from
 * GetCurrentViewStrJNI to the fragment's SetScreenTexts and calls GetRunningState. It then copies
 * the dialpad name and number, the duration and the status strings into whichever static
 * CallScreen views exist.
 */
package com.quarevex;

import com.GARTALOR.CallScreen;

class ScreenRefreshRunnable implements Runnable {
    final DialpadFragment fragment;

    ScreenRefreshRunnable(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        String iViewInfo = DialpadFragment.GetCurrentViewStrJNI();
        this.fragment.SetScreenTexts(iViewInfo);
        this.fragment.GetRunningState();
        if (CallScreen.callernameForm != null) {
            CallScreen.callernameForm.setText(DialpadFragment.contactNameForm.getText().toString());
        }
        if (CallScreen.callermobilenumberForm != null) {
            CallScreen.callermobilenumberForm.setText(DialpadFragment.contactNumber.getText().toString());
        }
        if (CallScreen.durationForm != null) {
            // An empty duration is saved as "0.0", and "Duration " is stripped, so "Duration 2.5"
            // shows as "2.5 min".
            if (DialpadFragment.duration.length() == 0) {
                DialpadFragment.duration = "0.0";
            }
            CallScreen.durationForm.setText(DialpadFragment.duration.replace("Duration ", "") + " min");
        }
        if (this.fragment.extraInfoText != null && DialpadFragment.lastduration.length() > 0) {
            this.fragment.extraInfoText.setText("Last Call: " + DialpadFragment.lastduration);
            // Cleared after display, so each last-call duration is written to the info text once.
            DialpadFragment.lastduration = "";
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
            // Maps the call status onto the callee status; for example, "Registered" shows "Call
            // End".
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
