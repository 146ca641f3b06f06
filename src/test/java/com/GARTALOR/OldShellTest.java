/*
 * Tests the older tab-host shell, MainActivity. It has four tabs whose content is an intent to an
 * activity: settings, dialpad, call log and about. Robolectric's TabHost starts none of them, so
 * each test builds the activity it needs from the tab's intent and then drives it through touches,
 * results and menus. The statics MainActivity.tabHost and the dialpad's fields connect these
 * separately built activities, so a tab switch or a picked contact is checked through them.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTabHost;

public class OldShellTest extends AppTest {

    static ShadowTabHost.ShadowTabSpec tab(String name) {
        // Tab tags are "tab" followed by the short name, such as "tabdialpad".
        return shadowOf(shadowOf(MainActivity.tabHost).getSpecByTag("tab" + name));
    }

    // MainActivity, and its dialpad tab's activity started from the tab's intent (Robolectric's TabHost starts none).
    static Activity startTabs() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent dialpadTab = tab("dialpad").getContentAsIntent();
        Activity dialpad = Robolectric.buildActivity(mTelDialerPlusActivity.class, dialpadTab).setup().get();
        poll();
        return dialpad;
    }

    // The touch events that reach the view, a finger put down on it by default.
    static void touch(Activity activity, int id, int... actions) {
        // Defaults to a single ACTION_DOWN, because the More screen's entries act on a finger put
        // down; pass a sequence to send a whole gesture.
        for (int action : actions.length > 0 ? actions : new int[]{MotionEvent.ACTION_DOWN}) {
            activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
    }

    @Test
    public void tabsShowSettingsDialpadCallLogAndAboutWithTheDialpadCurrent() throws Exception {
        save("dialer_settings", SETTINGS);
        Activity dialpad = startTabs();
        String[] names = {"sett", "dialpad", "calllog", "about"};
        Class<?>[] screens = {SettingsActivity.class, mTelDialerPlusActivity.class, CallLogActivity.class, About.class};
        for (int i = 0; i < names.length; i++) {
            // Each tab's indicator shows its short name as the title, in the order settings,
            // dialpad, call log, about.
            assertEquals(names[i], ((TextView) tab(names[i]).getIndicatorAsView().findViewById(R.id.title)).getText());
            assertEquals(screens[i].getName(), tab(names[i]).getContentAsIntent().getComponent().getClassName());
        }
        // Tab 1, the dialpad, is current after start.
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
        assertEquals("Registered", text(dialpad, R.id.status));

        InputMethodManager keyboard = (InputMethodManager) dialpad.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the check below shows that switching tabs hides it.
        keyboard.showSoftInput(DialpadFragment.contactNumber, 0);
        MainActivity.tabHost.setCurrentTab(3);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void callLogTabListsBothLogsAndCleanupClearsTheOneShown() throws Exception {
        save("call_log", CallLogTabTest.CALLS);
        save("dial_log", CallLogTabTest.DIALS);
        startTabs();
        MainActivity.tabHost.setCurrentTab(2);
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class, tab("calllog").getContentAsIntent()).setup().get();
        poll();
        ListView list = log.findViewById(R.id.call_log);
        assertEquals("Ann|5550101|01 Jan 10:00 AM 01 M:05 S\nUnknown|5550102|02 Jan 11:00 AM 00 M:09 S\n", CallLogTabTest.rows(list));

        CallLogTabTest.touch(log, R.id.dialedLayout);
        assertEquals("Bob|5550201|\nUnknown|5550202|\n", CallLogTabTest.rows(list));
        Menu menu = new RoboMenu(log);
        log.onPrepareOptionsMenu(menu);
        // Cleanup, id 2000, empties only the list currently shown. Here that is the dial log, so
        // the preference and the first in-memory entry are both blanked while the call log stays
        // stored.
        assertEquals("Cleanup", menu.findItem(2000).getTitle());
        log.onOptionsItemSelected(menu.findItem(2000));
        poll();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", saved("dial_log"));
        assertEquals("", DialpadFragment.iDialLogStr[0]);

        CallLogTabTest.touch(log, R.id.calledLayout);
        // Switching back reloads the untouched call log with its two entries.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(CallLogTabTest.CALLS, saved("call_log"));

        log.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void pickedContactGoesToTheDialpadTab() throws Exception {
        Contacts.register();
        startTabs();
        MainActivity.tabHost.setCurrentTab(0);
        // Both caches are cleared so the new screen has no cached contact and opens the picker at
        // once, as the started intent shows.
        ContactListActivity.iContactNoCache = "";
        ContactListActivity.iContactNameCache = "";
        Activity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        Intent pick = lastStarted(contacts);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Contact 2's number "none" has no digits, so nothing is picked.
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, Contacts.picked("2")); // no digits: nothing picked
        assertEquals("", DialpadFragment.contactNumber.getText().toString());
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, Contacts.picked("3"));
        // "555 0404" is reduced to its digits. The number is also stored in conMobileno, and the
        // shell switches to the dialpad tab.
        assertEquals("5550404", DialpadFragment.contactNumber.getText().toString());
        assertEquals("Carl", DialpadFragment.contactNameForm.getText().toString());
        assertEquals("5550404", DialpadFragment.conMobileno);
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
    }

    @Test
    public void moreReconnectsSwitchesToTheDialpadOpensAboutAndAsksBeforeExit() throws Exception {
        save("dialer_settings", SETTINGS);
        Activity dialpad = startTabs();
        // Stops the core, so the empty title after the next poll shows that it is no longer
        // registered.
        DialpadFragment.OnDialerExitJNI();
        poll();
        assertEquals("", text(dialpad, R.id.title));

        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        MainActivity.tabHost.setCurrentTab(3);
        // A reconnect writes one log line under the tag "qqqq", so the count before the gesture is
        // kept for the comparison.
        int reconnects = ShadowLog.getLogsForTag("qqqq").size();
        // A full down-move-up gesture on the R entry must trigger exactly one reconnect, not one
        // per event.
        touch(more, R.id.RcontainerId, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(reconnects + 1, ShadowLog.getLogsForTag("qqqq").size());
        // The reconnect switches to the dialpad tab, and the next poll shows the user from
        // SETTINGS registered again.
        assertEquals(1, MainActivity.tabHost.getCurrentTab());
        poll();
        assertEquals("alice", text(dialpad, R.id.title));
        assertEquals("Registered", text(dialpad, R.id.status));

        MainActivity.tabHost.setCurrentTab(3);
        // The T entry also switches to the dialpad tab.
        touch(more, R.id.TcontainerId);
        assertEquals(1, MainActivity.tabHost.getCurrentTab());

        // A is the about entry and starts About; E is the exit entry and asks for confirmation.
        touch(more, R.id.AcontainerId);
        assertEquals(About.class.getName(), lastStarted(more).getComponent().getClassName());
        touch(more, R.id.EcontainerId);
        assertEquals("Do you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
