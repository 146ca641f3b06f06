/*
 * Base for the Robolectric tests of the dialer. It resets the static state that the dialpad, call
 * screen and call log share, and starts whichever activity the manifest marks as launcher. It
 * gives helpers for preferences, key presses, started intents and polling waits. Most tests first
 * store settings, then launch, then call poll after each action, because screen updates come from
 * the dialpad's polling thread and only appear once the main looper is idled. A stub contacts
 * provider stands in for the phone book that the contact picker reads.
 */
package com.GARTALOR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quarevex.CalllogFragment;
import com.quarevex.DialpadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// Shared set-up: a fresh core and app state for each test, the app started as its launcher starts it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Seven newline-ended lines read by position, as CoreEventsTest shows: operator code, SIP user
     * name, password, phone number, IP, port and balance URL; the IP and balance URL are empty
     * here.
     */
    static final String SETTINGS = "65475\nalice\nsecret\n5551234\n\n5060\n\n";

    /**
     * These statics outlive an activity, so without this one test's call state, flags or last
     * number would leak into the next. CoreEventsTest also calls it mid-test to simulate a
     * restart.
     */
    @Before
    public void resetApp() {
        DialpadFragment.OnDialerExitJNI();
        DialpadFragment.firstLoadOnStartUp = true;
        DialpadFragment.isSettingsShow = false;
        DialpadFragment.lastCallNumber = "";
        CallScreen.callingInterfaceshown = false;
        // Tests that need a non-Plutinum user set this flag to false after the reset has run.
        GlobalConfiguration.isPlutinumUser = true;
        GlobalConfiguration.isBaseUser = false;
        CalllogFragment.iShowDialLog = false;
        CallLogActivity.iShowDialLog = false;
    }

    // The threads of the DialpadFragment views that are polling the core.
    static List<Thread> pollingThreads() {
        List<Thread> polling = new ArrayList<>();
        // Scans every live thread's stack. The class-name check is exact, so run methods of
        // DialpadFragment's inner or anonymous classes, named DialpadFragment$N, do not count.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(DialpadFragment.class.getName()) && frame.getMethodName().equals("run")) {
                    polling.add(thread);
                }
            }
        }
        return polling;
    }

    // A dialpad polls for as long as its view lives: stop the ones this test left open.
    @After
    public void stopPolling() {
        // CallLogTabTest counts polling threads, so threads left by earlier tests would skew that
        // count if they kept running.
        for (Thread thread : pollingThreads()) {
            thread.interrupt();
        }
    }

    static String saved(String key) {
        // A key that was never stored reads as an empty string, so tests assert "" to mean nothing
        // was saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("QTelDialer", 0).getString(key, "");
    }

    static void save(String key, String value) {
        // commit rather than apply, so the value is already in place when the next launch reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("QTelDialer", 0).edit().putString(key, value).commit();
    }

    static Activity launch() throws Exception {
        // Follows whatever activity the manifest declares as launcher, so callers cast the result:
        // DialpadTest casts to MainActivityNew and the others cast to FragmentActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.GARTALOR");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible before the first
        // poll.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        poll();
        return activity;
    }

    // Lets the dialpad's polling thread post its next refresh, and runs it.
    static void poll() throws InterruptedException {
        // Tests that need two successive refreshes, such as ringing and then connected, call this
        // twice.
        Thread.sleep(700);
        idle();
    }

    static void idle() {
        // The main looper is paused in tests, so posted UI work runs only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // A touch released on the view, as a finger lifted from a key.
    static void press(Activity activity, int id) {
        // Only an ACTION_UP at 0,0 is sent, so views that act on a click rather than on touch-up
        // need performClick instead, as key_0 does in DialpadTest.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Intent lastStarted(Activity activity) {
        // Consumes the recorded intent: a second call returns the next started intent, or null if
        // there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static DialpadFragment dialpad(FragmentActivity activity) {
        // Returns the first DialpadFragment the support manager holds, or null if the activity
        // shows none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialpadFragment) {
                return (DialpadFragment) fragment;
            }
        }
        return null;
    }

    // The phone's contacts, as the picker's result is looked up: id, name, number.
    public static class Contacts extends ContentProvider {
        /**
         * Row 1's number mixes symbols with digits to check digit stripping ("+1 (555) 010-2030"
         * gives "15550102030"); row 2 has no digits at all.
         */
        static final String[][] ROWS = {{"1", "Ann", "+1 (555) 010-2030"}, {"2", "Nobody", "none"}, {"3", "Carl", "555 0404"}};

        static void register() {
            // Bound to the contacts authority, so the app's queries on Phone.CONTENT_URI reach
            // this provider.
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        }

        static Intent picked(String id) {
            return new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, id));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order and matches only args[0] against
            // the id column. An unknown id yields an empty cursor, and a query with no selection
            // arguments would throw.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
            for (String[] row : ROWS) {
                if (row[0].equals(args[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // True marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
