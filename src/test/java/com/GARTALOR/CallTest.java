/*
 * Tests placing and ending calls. A key press on the call button logs the dial and starts the call
 * screen. Robolectric records that start but does not perform it, so the test builds the call
 * screen from the recorded intent. Poll calls then let the core's status reach the dialpad and
 * call screen. The tests also cover unlogged IVR calls, calls the core refuses, and the duration
 * format and size limit of the call log.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CallTest extends AppTest {

    static String text(TextView view) {
        return view.getText().toString();
    }

    static CallScreen dial(FragmentActivity activity, String number) {
        DialpadFragment.contactNumber.setText(number);
        press(activity, R.id.call_button);
        // Robolectric only records started activities, so the call screen is built here from the
        // intent the press produced.
        return Robolectric.buildActivity(CallScreen.class, lastStarted(activity)).setup().get();
    }

    @Test
    public void callButtonLogsTheDialCallsTheCoreAndOpensTheCallScreen() throws Exception {
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        DialpadFragment.contactNameForm.setText("Ann");
        CallScreen screen = dial(activity, "5550001");
        // A dial entry has the form name@number@"dd Mon hh:mm AM|PM" and is written as soon as the
        // call button is pressed.
        assertTrue(saved("dial_log").matches("Ann@5550001@\\d\\d \\w+ \\d\\d:\\d\\d [AP]M\n"));
        poll();
        assertEquals("Ringing..", text(activity.findViewById(R.id.status)));
        assertEquals("5550001", text(activity.findViewById(R.id.sub_status)));
        screen.findViewById(R.id.endcallButton).performClick();

        // an empty field puts back the last number called
        DialpadFragment.contactNumber.setText("");
        press(activity, R.id.call_button);
        // An empty field is refilled with the last number called instead of placing a call.
        assertEquals("5550001", DialpadFragment.contactNumber.getText().toString());
    }

    @Test
    public void callingTheIvrNumberIsNotLogged() throws Exception {
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        dial(activity, "65475");
        assertEquals("", saved("dial_log"));
        // 65475 is the first line of SETTINGS. A call to it is not written to the dial log, but it
        // still becomes the last number called.
        assertEquals("65475", DialpadFragment.lastCallNumber);
    }

    @Test
    public void callScreenShowsTheCallTogglesSpeakerAndPadAndEndsTheCall() throws Exception {
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        DialpadFragment.contactNameForm.setText("Bob");
        CallScreen screen = dial(activity, "5550002");
        poll();
        assertEquals("Bob", text(CallScreen.callernameForm));
        assertEquals("5550002", text(CallScreen.callermobilenumberForm));
        assertEquals("Ringing", text(CallScreen.calleestatusForm));
        poll();
        assertEquals("Connected", text(CallScreen.callstatusForm));
        Thread.sleep(1000);
        poll();
        // One second is about 0.017 of a minute, so depending on rounding and the extra delay the
        // display reads 0.01 or 0.02 min.
        assertTrue(text(CallScreen.durationForm).matches("0\\.0[12] min"));

        View speaker = screen.findViewById(R.id.speakerButton);
        speaker.performClick();
        assertTrue(QAudioHandler.getInstance(null).IsLoudSpeaker());
        speaker.performClick();
        assertFalse(QAudioHandler.getInstance(null).IsLoudSpeaker());

        View pad = screen.findViewById(R.id.dialpadLayout);
        screen.findViewById(R.id.dialpadButton).performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());
        screen.findViewById(R.id.dialpadButton).performClick();
        assertEquals(View.GONE, pad.getVisibility());

        screen.findViewById(R.id.endcallButton).performClick();
        // Ending the call finishes the screen at once and clears the flag that marks it as shown;
        // the dialpad's status returns to Registered only after the next poll.
        assertTrue(screen.isFinishing());
        assertFalse(CallScreen.callingInterfaceshown);
        poll();
        assertEquals("Registered", text(activity.findViewById(R.id.status)));
    }

    @Test
    public void finishedCallIsLoggedWithItsDurationAndTheScreenCloses() throws Exception {
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        CallScreen screen = dial(activity, "5550003");
        Thread.sleep(1000);
        poll();
        Thread.sleep(1000);
        DialpadFragment.ReConnect(); // the core drops the call as it registers again
        poll();
        // About two seconds of call are logged as "00 M:01 S" or "00 M:02 S" after the number,
        // with Unknown as the name because none was set.
        assertTrue(saved("call_log").matches("Unknown@5550003@[^@]+ 00 M:0[12] S\n"));
        assertTrue(text(activity.findViewById(R.id.extrainfo)).matches("Last Call: 00 M:0[12] S"));
        assertTrue(screen.isFinishing());
        assertFalse(CallScreen.callingInterfaceshown);
    }

    @Test
    public void callTheCoreCannotPlaceEndsAtOnceUnlogged() throws Exception {
        // Without saved settings the core cannot register, so the call fails on the first poll,
        // the screen closes and nothing is logged.
        FragmentActivity activity = (FragmentActivity) launch();
        CallScreen screen = dial(activity, "5550004");
        poll();
        assertTrue(screen.isFinishing());
        assertEquals("", saved("call_log"));
        assertEquals("Not registered", text(activity.findViewById(R.id.status)));
    }

    @Test
    public void callLogDurationTextAndItsThirtyEntryLimit() throws Exception {
        DialpadFragment dialpad = dialpad((FragmentActivity) launch());
        DialpadFragment.iCallLogCurrent = "Ann@1@date";
        // A zero-second call adds no entry.
        dialpad.AddCallLog(0);
        assertEquals("", saved("call_log"));
        // 3725 s = 3600 + 120 + 5, giving " 1 H:02 M:05 S"; the hour part appears only when
        // nonzero, as the later entries show.
        dialpad.AddCallLog(3725);
        assertEquals("Ann@1@date 1 H:02 M:05 S", DialpadFragment.iCallLogStr[0]);
        // Thirty more entries of i × 60 s make 31 in total, and only the newest 30 are kept,
        // newest first.
        for (int i = 2; i <= 31; i++) {
            DialpadFragment.iCallLogCurrent = "Ann@" + i + "@date";
            dialpad.AddCallLog(i * 60);
        }
        String[] lines = saved("call_log").split("\n");
        assertEquals(30, lines.length);
        // 31 × 60 = 1860 s gives "31 M:00 S" at the top, and entry 2 (120 s, "02 M:00 S") is the
        // oldest kept, so the 3725 s entry has been dropped.
        assertEquals("Ann@31@date 31 M:00 S", lines[0]);
        assertEquals("Ann@2@date 02 M:00 S", lines[29]);
    }
}
