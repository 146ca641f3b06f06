/*
 * Tests how the dialpad handles events from the core. A reconnect with no saved settings makes the
 * core ask for the settings to be saved, and the next start reads them back. Saved settings are
 * parsed line by line, with an operator code that depends on the user type. SetScreenTexts takes a
 * flags line followed by screen texts, and the flags set the operator code type, save the settings
 * or open the settings form.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CoreEventsTest extends AppTest {

    @Test
    public void coreSaveSettingsEventPersistsThemAndTheNextStartReadsThemBack() throws Exception {
        Activity activity = launch();
        assertEquals("Not registered", text(activity, R.id.status));
        assertEquals(DialpadFragment.OPERATOR_CODE_TYPE_NOT_CHECKED, DialpadFragment.iOperatorCodeType);
        assertEquals("", saved("dialer_settings"));

        DialpadFragment.iSipUsername = "bob";
        DialpadFragment.iSipPassword = "pw";
        DialpadFragment.iSipPhoneNo = "5557777";
        // The core's save event writes the current fields with its defaults: operator code 65475
        // and port 5060.
        DialpadFragment.ReConnect();
        poll();
        assertEquals("65475\nbob\npw\n5557777\n\n5060\n\n", saved("dialer_settings"));
        assertEquals(DialpadFragment.OPERATOR_CODE_TYPE_NORMAL, DialpadFragment.iOperatorCodeType);

        resetApp();
        // Blanking the field ensures that the name on the next start comes from the saved
        // settings.
        DialpadFragment.iSipUsername = "";
        Activity again = launch();
        assertEquals("bob", text(again, R.id.title));
        assertEquals("Registered", text(again, R.id.status));
        assertEquals("5557777", text(again, R.id.header));
    }

    @Test
    public void savedSettingsAreReadLineByLine() throws Exception {
        GlobalConfiguration.isPlutinumUser = false;
        // Only digits are kept from the code and port lines ("code 12-34" becomes 1234 and "50x70"
        // becomes 5070), and the user name is trimmed.
        save("dialer_settings", "code 12-34\n erin \npw\n5551\n127.0.0.1\n50x70\nbalance\n");
        launch();
        assertEquals(1234, DialpadFragment.iOperatorCode);
        assertEquals("erin", DialpadFragment.iSipUsername);
        assertEquals("127.0.0.1", DialpadFragment.iSipIP);
        assertEquals("5070", DialpadFragment.iSipPort);
        assertEquals("balance", DialpadFragment.iSipBalanceUrl);

        GlobalConfiguration.isPlutinumUser = true;
        resetApp();
        launch();
        // For a Plutinum user the operator code comes from GlobalConfiguration instead of the
        // saved first line.
        assertEquals(GlobalConfiguration.operatorCode, DialpadFragment.iOperatorCode);
    }

    @Test
    public void viewFlagsSetTheCodeTypeSaveTheSettingsAndAskForThem() throws Exception {
        GlobalConfiguration.isPlutinumUser = false;
        save("dialer_settings", SETTINGS);
        FragmentActivity activity = (FragmentActivity) launch();
        DialpadFragment dialpad = dialpad(activity);

        // Flags 1 | 2 << 8 = 513 select the test code type. In the texts that follow, '#' in the
        // status becomes "..", and a literal backslash-n becomes a real newline.
        dialpad.SetScreenTexts((1 | 2 << 8) + "\n0\nT\nDialing#\na\\nb\nH\nDuration 0.00\nC");
        assertEquals(DialpadFragment.OPERATOR_CODE_TYPE_TEST, DialpadFragment.iOperatorCodeType);
        assertEquals("Dialing..", text(activity, R.id.status));
        assertEquals("a\nb", text(activity, R.id.sub_status));
        assertEquals("C", text(activity, R.id.companyinfo));
        assertFalse(DialpadFragment.isSettingsShow);

        DialpadFragment.iSipUsername = "dave";
        // Flag 0x10 (1 | 0x10 = 17) saves the settings using the current static fields.
        dialpad.SetScreenTexts(String.valueOf(1 | 0x10));
        assertEquals("65475\ndave\nsecret\n5551234\n\n5060\n\n", saved("dialer_settings"));

        // Flag 0x20 with code type 3 (1 | 0x20 | 3 << 8 = 801) opens the settings dialog.
        dialpad.SetScreenTexts(String.valueOf(1 | 0x20 | 3 << 8));
        assertTrue(DialpadFragment.isSettingsShow);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
