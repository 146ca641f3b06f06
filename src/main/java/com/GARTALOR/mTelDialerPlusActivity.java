package com.GARTALOR;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quarevex.DialpadFragment;

// The older name of the dialpad screen: shows DialpadFragment, as MainActivity's dialpad tab.
public class mTelDialerPlusActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, DialpadFragment.newInstance()).commit();
        }
    }
}
