/*
 * Robolectric tests of the app shell: the navigation drawer's rows, the exit confirmation on back,
 * the splash screen's timed close and the About screen. tapRow sends a raw down and up touch pair
 * so the drawer's own touch handling picks the row.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class ShellTest extends AppTest {

    // A tap on the drawer's row at that position.
    static void tapRow(RecyclerView menu, int position) {
        // The row is looked up among the RecyclerView's attached children, so position counts
        // laid-out rows.
        View row = menu.getChildAt(position);
        // Vertical centre of the row: a row at top 100 with height 48 is tapped at y 124. x stays
        // 10, near the left edge.
        float y = row.getTop() + row.getHeight() / 2f;
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The up comes 10 ms after the down at the same point, so the pair reads as a tap.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void drawerRowsUnderTheHeaderOpenAboutAndExit() throws Exception {
        Activity activity = launch();
        RecyclerView menu = activity.findViewById(R.id.NavigationDrawerId); // the drawer fragment's own view, its menu_list
        // Three rows: a header at 0, About at 1 and Exit at 2.
        assertEquals(3, menu.getChildCount());
        assertEquals("About", ((TextView) menu.getChildAt(1).findViewById(R.id.Moptiontext)).getText());
        assertEquals("Exit", ((TextView) menu.getChildAt(2).findViewById(R.id.Moptiontext)).getText());
        // Drains the two intents started during launch, the permission request and the splash, so
        // the header tap can be shown to start nothing.
        lastStarted(activity);
        lastStarted(activity);

        tapRow(menu, 0);
        assertNull(lastStarted(activity));
        tapRow(menu, 1);
        assertEquals(About.class.getName(), lastStarted(activity).getComponent().getClassName());
        assertFalse(activity.isFinishing());
        tapRow(menu, 2);
        // Exit finishes the activity without a dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExitingAndNoStays() throws Exception {
        Activity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        // Declining the dialog closes it and keeps the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashClosesByItselfAndAboutShowsTheAppsName() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Advances the main looper by the splash delay so its scheduled close runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        assertTrue(splash.isFinishing());

        Activity about = Robolectric.buildActivity(About.class).setup().get();
        // The About screen's first content child is a TextView holding the app name.
        TextView name = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("GARTALOR", name.getText().toString());
    }
}
