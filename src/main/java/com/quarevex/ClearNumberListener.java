/*
 * A long press clears the dialpad number and name.
 */
package com.quarevex;

import android.view.View;

class ClearNumberListener implements View.OnLongClickListener {
    final DialpadFragment fragment;

    ClearNumberListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View v) {
        DialpadFragment.contactNumber.setText("");
        DialpadFragment.contactNameForm.setText("");
        // Returning false leaves the long press unconsumed, so a click handler on the same view
        // may also run.
        return false;
    }
}
