package com.GARTALOR;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quarevex.SettingsFragment;

// The older name of the settings screen: shows SettingsFragment, as MainActivity's settings tab.
public class SettingsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingsFragment.newInstance()).commit();
        }
    }
}
