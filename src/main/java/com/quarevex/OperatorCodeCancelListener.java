/*
 * The dialog's cancel handler only lowers the settings-shown flag and leaves the operator code
 * unchanged.
 */
package com.quarevex;

import android.content.DialogInterface;

class OperatorCodeCancelListener implements DialogInterface.OnClickListener {
    final DialpadFragment fragment;

    OperatorCodeCancelListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        DialpadFragment.isSettingsShow = false;
    }
}
