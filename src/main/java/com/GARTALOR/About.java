/*
 * Activity with no logic of its own; it only shows the about layout.
 */
package com.GARTALOR;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
