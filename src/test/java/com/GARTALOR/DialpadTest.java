/*
 * Tests the dialpad's input: keys and backspace on the shared number field, the contact picker and
 * the options menu. The number field and the name field are static and shared with other screens,
 * so each test reads them through the helpers below.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class DialpadTest extends AppTest {

    static String number() {
        return DialpadFragment.contactNumber.getText().toString();
    }

    static String name() {
        return DialpadFragment.contactNameForm.getText().toString();
    }

    @Test
    public void keysTypeTheNumberAndBackspaceDeletesBeforeTheCursor() throws Exception {
        Activity activity = launch();
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_star, R.id.key_hash}) {
            press(activity, key);
        }
        // key_0 acts on click and long click rather than touch-up: a click types 0 and a long
        // click types +.
        activity.findViewById(R.id.key_0).performClick();
        activity.findViewById(R.id.key_0).performLongClick();
        assertEquals("123456789*#0+", number());

        DialpadFragment.contactNameForm.setText("Ann");
        // The cursor after "123", so backspace removes the '3' before it, moves the cursor to 2
        // and also clears the name.
        DialpadFragment.contactNumber.setSelection(3);
        activity.findViewById(R.id.backspace).performClick();
        assertEquals("12456789*#0+", number());
        assertEquals(2, DialpadFragment.contactNumber.getSelectionStart());
        assertEquals("", name());

        DialpadFragment.contactNameForm.setText("Ann");
        // A long click clears both the number and the name, wherever the cursor is.
        activity.findViewById(R.id.backspace).performLongClick();
        assertEquals("", number());
        assertEquals("", name());
    }

    @Test
    public void backspaceAtTheStartDeletesNothing() throws Exception {
        Activity activity = launch();
        DialpadFragment.contactNumber.setText("555");
        DialpadFragment.contactNameForm.setText("Ann");
        DialpadFragment.contactNumber.setSelection(0);
        // With nothing before the cursor, neither field changes, and the name is kept.
        activity.findViewById(R.id.backspace).performClick();
        assertEquals("555", number());
        assertEquals("Ann", name());
    }

    @Test
    public void pickedContactFillsItsDigitsAndName() throws Exception {
        Contacts.register();
        Activity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        press(activity, R.id.contacts_button);
        Intent pick = lastStarted(activity);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Phone.CONTENT_TYPE, pick.getType());

        shadow.receiveResult(pick, Activity.RESULT_OK, Contacts.picked("1"));
        // Only digits are kept, so "+1 (555) 010-2030" becomes "15550102030" and its '+' is
        // dropped.
        assertEquals("15550102030", number());
        assertEquals("Ann", name());

        // a contact whose number has no digits leaves the fields as they are
        shadow.receiveResult(pick, Activity.RESULT_OK, Contacts.picked("2"));
        assertEquals("15550102030", number());
        assertEquals("Ann", name());
    }

    @Test
    public void optionsMenuReconnectsAndOpensTheSettingsForm() throws Exception {
        // Set after the reset in resetApp, so this test runs as a non-Plutinum user.
        GlobalConfiguration.isPlutinumUser = false;
        save("dialer_settings", SETTINGS);
        MainActivityNew activity = (MainActivityNew) launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbat_main)).getMenu();
        // Menu ids 1000, 1001 and 1002 are Settings, Reconnect and Exit.
        assertEquals("Settings", menu.findItem(1000).getTitle());
        assertEquals("Reconnect", menu.findItem(1001).getTitle());
        assertEquals("Exit", menu.findItem(1002).getTitle());

        DialpadFragment.iSipUsername = "carol";
        // Reconnect uses the user name changed above, and the core's save event then writes it to
        // the stored settings.
        menu.performIdentifierAction(1001, 0);
        poll();
        assertEquals("carol", text(activity, R.id.title));
        assertEquals("65475\ncarol\nsecret\n5551234\n\n5060\n\n", saved("dialer_settings"));

        // With the code type not yet checked, the Settings item opens a dialog.
        DialpadFragment.iOperatorCodeType = DialpadFragment.OPERATOR_CODE_TYPE_NOT_CHECKED;
        menu.performIdentifierAction(1000, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
