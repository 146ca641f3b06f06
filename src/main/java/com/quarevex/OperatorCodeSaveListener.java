/*
 * The dialog's save handler builds the operator code from the entered digits, then reconnects and
 * lowers the settings-shown flag.
 */
package com.quarevex;

import android.content.DialogInterface;

import com.GARTALOR.GlobalConfiguration;

class OperatorCodeSaveListener implements DialogInterface.OnClickListener {
    final DialpadFragment fragment;

    OperatorCodeSaveListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.fragment.iOperatorCodeEdit == null) {
            return;
        }
        String iOperatorCodeStr = this.fragment.iOperatorCodeEdit.getText().toString();
        // Empty input changes nothing, and the settings flag stays set.
        if (iOperatorCodeStr != null && iOperatorCodeStr.length() > 0) {
            DialpadFragment.iOperatorCode = 0;
            if (GlobalConfiguration.isBaseUser) {
                // Base users start from the base code, so their digits are appended to it: base 12
                // with input "3-4" gives 12, then 123, then 1234.
                DialpadFragment.iOperatorCode = GlobalConfiguration.baseOperatorCode;
            }
            // Append the digits of the entered code, skipping any other characters
            for (int i = 0; i < iOperatorCodeStr.length(); i++) {
                if (iOperatorCodeStr.charAt(i) >= '0' && iOperatorCodeStr.charAt(i) <= '9') {
                    DialpadFragment.iOperatorCode = (DialpadFragment.iOperatorCode * 10) + (iOperatorCodeStr.charAt(i) - '0');
                }
            }
            System.out.println("666666");
            DialpadFragment.ReConnect();
            DialpadFragment.isSettingsShow = false;
        }
    }
}
