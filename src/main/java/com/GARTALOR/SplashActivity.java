package com.GARTALOR;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

// Shows the splash art for a moment, then closes by itself.
public class SplashActivity extends Activity {

    public static final int SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_TIME);
    }
}
