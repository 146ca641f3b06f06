/*
 * A click inserts a zero at the cursor of the dialpad number.
 */
package com.quarevex;

import android.util.Log;
import android.view.View;

class ZeroKeyListener implements View.OnClickListener {
    final DialpadFragment fragment;

    ZeroKeyListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Inserting at the cursor allows edits in the middle of a number: "123" with the cursor at
        // 1 becomes "1023".
        DialpadFragment.contactNumber.getText().insert(DialpadFragment.contactNumber.getSelectionStart(), "0");
        Log.e("mmm", "qqqqq-> 0 pressed" + DialpadFragment.contactNumber.getText());
    }
}
