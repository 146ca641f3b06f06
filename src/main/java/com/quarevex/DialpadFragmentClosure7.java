package com.quarevex;

import android.util.Log;
import android.view.View;

class DialpadFragmentClosure7 implements View.OnLongClickListener {
    final DialpadFragment fragment;

    DialpadFragmentClosure7(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View v) {
        DialpadFragment.contactNumber.getText().insert(DialpadFragment.contactNumber.getSelectionStart(), "+");
        Log.e("mmm", "qqqqq-> 0 pressed" + DialpadFragment.contactNumber.getText());
        return true;
    }
}
