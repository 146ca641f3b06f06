package com.GARTALOR;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarevex.DialpadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Shared set-up: a fresh core and app state for each test, the app started as its launcher starts it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String SETTINGS = "65475\nalice\nsecret\n5551234\n\n5060\n\n";

    @Before
    public void resetApp() {
        DialpadFragment.OnDialerExitJNI();
        DialpadFragment.firstLoadOnStartUp = true;
        DialpadFragment.isSettingsShow = false;
        DialpadFragment.lastCallNumber = "";
        CallScreen.callingInterfaceshown = false;
        GlobalConfiguration.isPlutinumUser = true;
    }

    // Each DialpadFragment polls the core from its own thread for ever: stop the ones this test started.
    @After
    public void stopPolling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(DialpadFragment.class.getName()) && frame.getMethodName().equals("run")) {
                    thread.interrupt();
                }
            }
        }
    }

    static void saveSettings(String settings) {
        RuntimeEnvironment.getApplication().getSharedPreferences("QTelDialer", 0).edit().putString("dialer_settings", settings).commit();
    }

    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.GARTALOR");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        poll();
        return activity;
    }

    // Lets the dialpad's polling thread post its next refresh, and runs it.
    static void poll() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
