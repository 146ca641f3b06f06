/*
 * A single launch test checks that the launcher opens MainActivityNew with the saved settings. It
 * asks for audio recording permission and starts the splash, titles the toolbar, selects the first
 * of three tabs, shows "Registered" and puts the saved user name in the title.
 */
package com.GARTALOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTest {

    @Test
    public void launcherStartsMainActivityNewRegisteredWithTheSavedSettings() throws Exception {
        save("dialer_settings", SETTINGS);
        AppCompatActivity activity = (AppCompatActivity) launch();
        TabLayout tabs = activity.findViewById(R.id.toolbar_Tab_main);
        TextView status = activity.findViewById(R.id.status);

        // The printouts only echo the screen state to the test output. They assert nothing.
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Toolbar title: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
        }
        System.out.println("Status line: " + status.getText());

        assertTrue(activity instanceof MainActivityNew);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // lastStarted yields the newest intent first: the permission request here, then the splash
        // on the next call.
        lastStarted(activity); // the permission request, started after the splash
        assertEquals(SplashActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
        assertEquals("GARTALOR", activity.getSupportActionBar().getTitle());
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getTabAt(0).isSelected());
        // Registration completes during launch with the saved settings, with no poll() needed.
        assertEquals("Registered", status.getText().toString());
        assertEquals("alice", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
