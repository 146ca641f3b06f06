/*
 * Tests the call log tab of the pager screen. Logs are stored in preferences as newline-separated
 * entries of the form name@number@date, where call entries append a duration. The tests cover
 * switching between the called and dialed lists, a row button that copies an entry into the
 * dialpad, and the list still being filled when the screen is recreated while a load is running.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevex.DialpadFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class CallLogTabTest extends AppTest {

    /**
     * Call entries carry date and duration in the third field; dial entries carry only a date, and
     * the dialed list shows an empty date column.
     */
    static final String CALLS = "Ann@5550101@01 Jan 10:00 AM 01 M:05 S\nUnknown@5550102@02 Jan 11:00 AM 00 M:09 S\n";
    static final String DIALS = "Bob@5550201@03 Jan 09:00 AM\nUnknown@5550202@04 Jan 08:00 PM\n";

    // Name, number and date of each row the list shows.
    static String rows(ListView list) {
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so each row is read
            // without recycling.
            View row = list.getAdapter().getView(i, null, list);
            shown += ((TextView) row.findViewById(R.id.txtName)).getText() + "|" + ((TextView) row.findViewById(R.id.txtMobilenumber)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.txtDate)).getText() + "\n";
        }
        return shown;
    }

    static void touch(Activity activity, int id) throws InterruptedException {
        press(activity, id);
        poll();
    }

    /**
     * The drawable resource the background was created from, used to tell a selected tab from an
     * unselected one.
     */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsCallsAndDialsAndARowFillsTheDialpad() throws Exception {
        save("dialer_settings", SETTINGS);
        save("call_log", CALLS);
        save("dial_log", DIALS);
        Activity activity = launch();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("Ann|5550101|01 Jan 10:00 AM 01 M:05 S\nUnknown|5550102|02 Jan 11:00 AM 00 M:09 S\n", rows(list));

        touch(activity, R.id.dialed);
        assertEquals("Bob|5550201|\nUnknown|5550202|\n", rows(list));
        assertEquals(R.drawable.contact_tab_menu_selected2, background(activity, R.id.dialed));
        assertEquals(R.drawable.contact_tab_menu_unselected, background(activity, R.id.called));

        touch(activity, R.id.called);
        assertEquals(R.drawable.contact_tab_menu_selected, background(activity, R.id.called));
        ViewPager pager = activity.findViewById(R.id.MainViewPagerId);
        // Moves off the dialpad page first, so the check below shows that the row button switches
        // back to page 0.
        pager.setCurrentItem(1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgSetting).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("5550101", DialpadFragment.contactNumber.getText().toString());
        assertEquals("Ann", DialpadFragment.contactNameForm.getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneDialpadPollingAndTheLoadThatEndsLateFillsTheNewList() throws Exception {
        save("dialer_settings", SETTINGS);
        save("call_log", CALLS);
        List<Runnable> loads = new ArrayList<>();
        // Background work of each AsyncTask is collected rather than run, so loads started before
        // recreate are still pending afterwards.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<MainActivityNew> screen = Robolectric.buildActivity(MainActivityNew.class).setup();
        screen.recreate();
        // Exactly one polling thread remains after recreate, so the first dialpad's thread has
        // stopped.
        assertEquals(1, pollingThreads().size());
        // The loads finish only now, after recreate; the list that was recreated must still
        // receive CALLS' two entries.
        for (Runnable load : loads) {
            load.run();
        }
        idle();
        assertEquals(2, ((ListView) screen.get().findViewById(R.id.listview)).getCount());
    }
}
