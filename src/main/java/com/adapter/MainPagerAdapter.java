/*
 * Supplies the three pages of a ViewPager, dialpad, call log and settings, building each fragment
 * when the pager asks for it and naming it from the titles array.
 */
package com.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quarevex.CalllogFragment;
import com.quarevex.DialpadFragment;
import com.quarevex.SettingsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, and its order must match the positions tested in getItem.
     */
    private final String[] titles = {"Dialpad", "Call Log", "Settings"};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return DialpadFragment.newInstance();
        }
        if (position == 1) {
            return CalllogFragment.newInstance();
        }
        // Any position other than 0 or 1, such as 2, falls through to the settings page.
        return SettingsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
