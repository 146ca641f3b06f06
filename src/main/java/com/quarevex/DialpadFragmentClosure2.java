package com.quarevex;

import android.content.DialogInterface;

class DialpadFragmentClosure2 implements DialogInterface.OnClickListener {
    final DialpadFragment fragment;

    DialpadFragmentClosure2(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialpadFragment.isSettingsShow = false;
    }
}
