/*
 * The view model for the call log screen, declaring no state or methods.
 */
package com.quarevex;

import android.arch.lifecycle.ViewModel;

public class CalllogViewModel extends ViewModel {
}
