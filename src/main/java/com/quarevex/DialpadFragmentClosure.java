package com.quarevex;

import android.content.DialogInterface;

import com.GARTALOR.GlobalConfiguration;

class DialpadFragmentClosure implements DialogInterface.OnClickListener {
    final DialpadFragment fragment;

    DialpadFragmentClosure(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (this.fragment.iOperatorCodeEdit == null) {
            return;
        }
        String iOperatorCodeStr = this.fragment.iOperatorCodeEdit.getText().toString();
        if (iOperatorCodeStr != null && iOperatorCodeStr.length() > 0) {
            DialpadFragment.iOperatorCode = 0;
            if (GlobalConfiguration.isBaseUser) {
                DialpadFragment.iOperatorCode = (long) GlobalConfiguration.baseOperatorCode;
            }
            // Append the digits of the entered code, skipping any other characters
            for (int i = 0; i < iOperatorCodeStr.length(); i++) {
                if (iOperatorCodeStr.charAt(i) >= '0' && iOperatorCodeStr.charAt(i) <= '9') {
                    DialpadFragment.iOperatorCode = (DialpadFragment.iOperatorCode * 10) + ((long) (iOperatorCodeStr.charAt(i) - 48));
                }
            }
            System.out.println("666666");
            DialpadFragment.ReConnect();
            DialpadFragment.isSettingsShow = false;
        }
    }
}
