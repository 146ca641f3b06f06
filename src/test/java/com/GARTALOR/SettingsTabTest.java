/*
 * Robolectric tests of the settings page, which is page 2 of the main ViewPager. They check that
 * saved settings fill the form, that Save returns to page 0, reconnects and rewrites the
 * newline-separated settings file, and how operator codes typed in the form or in the launch
 * dialog are reduced to digits. The helpers open the page and fill fields. Tests share static
 * state on DialpadFragment and GlobalConfiguration, and they set those flags before launch() or
 * settingsTab() so the form reads the new values.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTabTest extends AppTest {

    /**
     * Moves the pager to index 2 and idles so the page switch settles before a test reads or edits
     * its fields.
     */
    static ViewPager settingsTab(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.MainViewPagerId);
        pager.setCurrentItem(2);
        idle();
        return pager;
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void showsTheSavedSettingsAndSaveReconnectsWithTheEdits() throws Exception {
        // Seeds the stored settings before launch so the form opens with them filled in.
        save("dialer_settings", SETTINGS);
        Activity activity = launch();
        ViewPager pager = settingsTab(activity);
        assertEquals("alice", text(activity, R.id.etUserName));
        assertEquals("secret", text(activity, R.id.etPassword));
        assertEquals("5551234", text(activity, R.id.etMobile));

        edit(activity, R.id.etUserName, "frank");
        edit(activity, R.id.etMobile, "5559999");
        activity.findViewById(R.id.btSave).performClick();
        idle();
        // Save sends the pager back to the first page.
        assertEquals(0, pager.getCurrentItem());
        poll();
        // Only after poll() does the title show the new user name.
        assertEquals("frank", text(activity, R.id.title));
        // One value per line: the first line, user, password and mobile, then the IP and balance
        // URL left empty and port 5060. Each line ends with a newline.
        assertEquals("65475\nfrank\nsecret\n5559999\n\n5060\n\n", saved("dialer_settings"));

        // Exit also returns to page 0 and asserts no save.
        settingsTab(activity);
        activity.findViewById(R.id.btExit).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aTestOperatorCodeAlsoSavesTheServerFields() throws Exception {
        save("dialer_settings", SETTINGS);
        Activity activity = launch();
        // Set after launch but before the page opens, so the server fields are also written on
        // Save.
        DialpadFragment.iOperatorCodeType = 2;
        settingsTab(activity);
        assertEquals("5060", text(activity, R.id.etPort));
        edit(activity, R.id.etIP, "127.0.0.1");
        edit(activity, R.id.etPort, "5070");
        edit(activity, R.id.etBalanceUrl, "balance");
        activity.findViewById(R.id.btSave).performClick();
        poll();
        assertEquals("65475\nalice\nsecret\n5551234\n127.0.0.1\n5070\nbalance\n", saved("dialer_settings"));
    }

    @Test
    public void operatorCodeKeepsItsDigitsAfterTheBaseCodeAndNeedsOne() throws Exception {
        GlobalConfiguration.isPlutinumUser = false;
        save("dialer_settings", "4321\nalice\nsecret\n\n\n5060\n\n");
        Activity activity = launch();
        ViewPager pager = settingsTab(activity);
        assertEquals("4321", text(activity, R.id.etOpNo));

        // Text with no digits shows a toast, leaves the code at 4321 and keeps the pager on page
        // 2.
        edit(activity, R.id.etOpNo, "no code");
        activity.findViewById(R.id.btSave).performClick();
        assertEquals("Enter valid operator code !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(4321, DialpadFragment.iOperatorCode);
        assertEquals(2, pager.getCurrentItem());

        // Non-digits are dropped, so "12-34 5" becomes 12345.
        edit(activity, R.id.etOpNo, "12-34 5");
        activity.findViewById(R.id.btSave).performClick();
        assertEquals(12345, DialpadFragment.iOperatorCode);

        // For a base user the entry follows the base code's digits: 88 then "5" gives 885.
        GlobalConfiguration.isBaseUser = true;
        GlobalConfiguration.baseOperatorCode = 88;
        settingsTab(activity);
        edit(activity, R.id.etOpNo, "5");
        activity.findViewById(R.id.btSave).performClick();
        assertEquals(885, DialpadFragment.iOperatorCode);
    }

    @Test
    public void operatorCodeDialogAsksWhenTheCoreDoesAndSavesItsDigits() throws Exception {
        GlobalConfiguration.isPlutinumUser = false;
        save("dialer_settings", "4321\n\n\n\n\n5060\n\n");
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.first_layout_code_edit_text)).setText("9-87");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(987, DialpadFragment.iOperatorCode);
        assertFalse(DialpadFragment.isSettingsShow);
    }

    @Test
    public void operatorCodeDialogShowsABaseUsersOwnPartAndCancels() throws Exception {
        GlobalConfiguration.isPlutinumUser = false;
        GlobalConfiguration.isBaseUser = true;
        GlobalConfiguration.baseOperatorCode = 88;
        save("dialer_settings", "885\n\n\n\n\n5060\n\n");
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = dialog.findViewById(R.id.first_layout_code_edit_text);
        assertEquals("5", code.getText().toString());
        code.setText("7x");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(887, DialpadFragment.iOperatorCode);

        poll(); // Save reconnected, still without a user: the core asks again
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the second dialog leaves the code at 887.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(DialpadFragment.isSettingsShow);
        assertEquals(887, DialpadFragment.iOperatorCode);
    }
}
