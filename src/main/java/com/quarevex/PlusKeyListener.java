/*
 * A long press inserts a plus sign at the cursor of the dialpad number.
 */
package com.quarevex;

import android.util.Log;
import android.view.View;

class PlusKeyListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    PlusKeyListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View v) {
        DialpadFragment.contactNumber.getText().insert(DialpadFragment.contactNumber.getSelectionStart(), "+");
        Log.e("mmm", "qqqqq-> 0 pressed" + DialpadFragment.contactNumber.getText());
        // Returning true consumes the long press, so no click handler on the same view runs after
        // it.
        return true;
    }
}
