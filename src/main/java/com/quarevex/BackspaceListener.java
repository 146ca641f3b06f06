/*
 * Handles the dialpad backspace key by editing the static number field around its cursor.
 */
package com.quarevex;

import android.view.View;

import com.GARTALOR.R;

class BackspaceListener implements View.OnClickListener {
    final DialpadFragment fragment;

    BackspaceListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    // Deletes the character before the cursor
    public void onClick(View v) {
        this.fragment.backspaceButton.setBackgroundResource(R.drawable.button_backspace);
        String str_PhoneNumber = DialpadFragment.contactNumber.getText().toString();
        // With the cursor at the start this is -1, so the key does nothing there.
        int position = DialpadFragment.contactNumber.getSelectionStart() - 1;
        if (position >= 0) {
            DialpadFragment.contactNumber.setText(this.fragment.RemoveChar(position, str_PhoneNumber));
            // The cursor lands where the removed character was, and the name is cleared because it
            // no longer fits the number.
            DialpadFragment.contactNumber.setSelection(position);
            DialpadFragment.contactNameForm.setText("");
        }
    }
}
