/*
 * Click handler that hides the soft keyboard shown for the dialpad's shared static number field,
 * using the input method service of the activity the given fragment is attached to.
 */
package com.quarevex;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {
    final DialpadFragment fragment;

    HideKeyboardListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached when the click arrives, because its activity supplies the
     * input method service.
     */
    public void onClick(View v) {
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DialpadFragment.contactNumber.getWindowToken(), 0);
    }
}
