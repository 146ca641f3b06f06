/*
 * Empty lifecycle ViewModel that SettingsFragment obtains per fragment, holding no state.
 */
package com.quarevex;

import android.arch.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel {
}
