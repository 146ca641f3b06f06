package com.quarevex;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DialpadFragmentClosure5 implements View.OnClickListener {
    final DialpadFragment fragment;

    DialpadFragmentClosure5(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(DialpadFragment.contactNumber.getWindowToken(), 0);
    }
}
