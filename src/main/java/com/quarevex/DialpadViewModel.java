/*
 * The view model for the dialpad, declaring no state or methods.
 */
package com.quarevex;

import android.arch.lifecycle.ViewModel;

public class DialpadViewModel extends ViewModel {
}
