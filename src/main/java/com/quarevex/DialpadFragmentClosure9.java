package com.quarevex;

import android.view.View;

class DialpadFragmentClosure9 implements View.OnLongClickListener {
    final DialpadFragment fragment;

    DialpadFragmentClosure9(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View v) {
        DialpadFragment.contactNumber.setText("");
        DialpadFragment.contactNameForm.setText("");
        return false;
    }
}
