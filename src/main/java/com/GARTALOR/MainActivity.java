/*
 * Hosts four tabs (settings, dialpad, call log, about), each running its activity through an
 * intent, and opens on index 1, the dialpad. On first load it also launches a splash activity.
 * Each tab change hides the soft keyboard. The static tabHost lets other activities change the
 * tab, as ContactListActivity does.
 */
package com.GARTALOR;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.quarevex.DialpadFragment;

public class MainActivity extends TabActivity {
	public static int tabId = 1;
	public static int screenHeight = 480;
	public static TabHost tabHost;
	public static mTelDialerPlusActivity iActivity = new mTelDialerPlusActivity();

	private void addTab(String tabName, int imageDrawable, Class c) {
		// Reassigned on every call, but getTabHost returns this activity's single host.
		tabHost = getTabHost();
		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + tabName);
		final View beautifulTabs = LayoutInflater.from(this).inflate(
				R.layout.activity_main_tab_bar_ui, getTabWidget(), false);

		TextView titleView = (TextView) beautifulTabs
				.findViewById(R.id.title);
		titleView.setText(tabName);
		ImageView imageView = (ImageView) beautifulTabs
				.findViewById(R.id.image);
		imageView.setImageResource(imageDrawable);
		spec.setIndicator(beautifulTabs);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	private void setTabs() {

		// Call order fixes tab indices: 0 settings, 1 dialpad, 2 call log, 3 about.
		addTab("sett", R.drawable.settings, SettingsActivity.class);
		addTab("dialpad", R.drawable.call, mTelDialerPlusActivity.class);
		addTab("calllog", R.drawable.vm, CallLogActivity.class);
		addTab("about", R.drawable.about, About.class);
	}

	private void showSplashScreen() {
		try {
			Intent i = new Intent(this, SplashActivity.class);
			// Request code 100; any exception here is swallowed, so a failed splash launch does
			// not stop startup.
			startActivityForResult(i, 100);
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DialpadFragment.firstLoadOnStartUp) {
			showSplashScreen();
		}
		setContentView(R.layout.activity_main);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		setTabs();
		// Must follow setTabs, since tabHost is first assigned inside addTab.
		tabHost.setCurrentTab(1);
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Uses the host's window token, so the keyboard is hidden whichever tab is now
				// showing.
				imm.hideSoftInputFromWindow(
						tabHost.getApplicationWindowToken(), 0);
			}
		});
	}

	public void switchTab(int tab) { // USE THIS TO MOVE TO TABS IN AN
										// ACTIVITY
		tabHost.setCurrentTab(tab);
	}

}
