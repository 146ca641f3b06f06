/*
 * Shows either the dial log or the call log in a list, and the static flag iShowDialLog picks
 * which one. Touching one of the two header layouts sets that flag. On each resume, header touch
 * or Cleanup, an AsyncTask clears GlobalConfiguration.ItemsCallloglist and refills it in the
 * background from DialpadFragment's saved string slots. Back on the UI thread, it dismisses the
 * progress dialog, reloads CalllogListModel and binds a CalllogListAdapter over 1-based index
 * strings. Cleanup clears both the stored preference key and the in-memory slots for the current
 * mode, so the reload shows an empty list.
 */
package com.GARTALOR;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Utility.Calllog.CalllogListAdapter;
import com.Utility.Calllog.CalllogListItem;
import com.Utility.Calllog.CalllogListModel;
import com.quarevex.DialpadFragment;

public class CallLogActivity extends Activity implements
		OnTouchListener {
	Context context;
	ListView listView;
	String[] ids;
	private LinearLayout dialedLayout;
	private LinearLayout calledLayout;
	public static mTelDialerPlusActivity iActivity;
	/**
	 * Static, so the chosen mode outlives this activity instance; false means call log, true means
	 * dial log.
	 */
	public static boolean iShowDialLog = false;
	MainActivity mainActivity;
	protected ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callloglist);
		init();
	}

	// Saved entries are '@'-separated; dial log entries use only the first two fields.
	final void AddLog(String iLog, String iActionName, int iActionCode,
			int iRoot) {
		// A dial entry needs at least two '@'-separated fields and a call entry three; for example
		// "a@b" gives two, and reading index 2 from it would throw ArrayIndexOutOfBoundsException.
		String[] logItemFields = iLog.split("@");

		// An empty entry adds nothing; iActionCode carries the slot index and iRoot is 0 for dial
		// and 1 for call.
		if (iLog.length() > 0) {
			if (iShowDialLog) {
				GlobalConfiguration.ItemsCallloglist.add(new CalllogListItem(
						iActionCode, logItemFields[0],
						logItemFields[1], "", iRoot));
			} else {
				GlobalConfiguration.ItemsCallloglist.add(new CalllogListItem(
						iActionCode, logItemFields[0],
						logItemFields[1], logItemFields[2], iRoot));
			}
		}
	}

	private void init() {
		context = this;
		// getParent is only non-null when hosted inside the TabActivity, so this cast relies on
		// being a tab.
		mainActivity = (MainActivity) getParent();
		listView = (ListView) findViewById(R.id.call_log);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
			}

		});

		dialedLayout = (LinearLayout) findViewById(R.id.dialedLayout);
		calledLayout = (LinearLayout) findViewById(R.id.calledLayout);
		calledLayout.setOnTouchListener(this);
		dialedLayout.setOnTouchListener(this);
	}

	private void loadCalllog() {
		new calllogLoaderTask().execute();
	}

	private class calllogLoaderTask extends AsyncTask<Object, Object, Object> {

		private void readCallLogs() {
			// Clearing first keeps repeated loads from duplicating entries.
			GlobalConfiguration.ItemsCallloglist.clear();
			// Scans every slot up to MAX_CALL_LOG and skips null and empty ones, so gaps in the
			// arrays are tolerated.
			for (int iCallLogIterator = 0; iCallLogIterator < DialpadFragment.MAX_CALL_LOG; iCallLogIterator++) {
				String iSavedString = "";
				if (iShowDialLog) {
					iSavedString = DialpadFragment.iDialLogStr[iCallLogIterator];
				} else {
					iSavedString = DialpadFragment.iCallLogStr[iCallLogIterator];
				}

				if (iSavedString != null) {
					if (iSavedString.length() > 0) {
						if (iShowDialLog) {
							AddLog(iSavedString, "dial", iCallLogIterator, 0);
						} else {
							AddLog(iSavedString, "call", iCallLogIterator, 1);
						}
					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			// Indeterminate and cancelable; it is dismissed in onPostExecute.
			progressDialog = ProgressDialog.show(CallLogActivity.this, "",
					"Please wait while loading..", true, true);
		}

		protected void onProgressUpdate(Object... overallStatus) {
			// Nothing to update.
		}

		@Override
		protected Object doInBackground(Object... values) {
			readCallLogs();
			return "";
		}

		protected void onPostExecute(Object numResults) {
			progressDialog.dismiss();
			CalllogListModel.getInstance().LoadModel();

			// One id per model item, counting from 1: three items give {"1","2","3"}.
			ids = new String[CalllogListModel.getInstance().Items.size()];

			for (int iCallLogIterator = 0; iCallLogIterator < ids.length; iCallLogIterator++) {
				ids[iCallLogIterator] = Integer.toString(iCallLogIterator + 1);
			}

			CalllogListAdapter calllogListadapter = new CalllogListAdapter(
					CallLogActivity.this, R.layout.listlog, ids);
			listView.setAdapter(calllogListadapter);
		}
	}

	public void MenuBarReset() {
		if (calledLayout != null) {
			// Both headers return to the same off drawable, even though the dialed header uses
			// incoming_on when selected.
			calledLayout.setBackgroundResource(R.drawable.outgoing_off);
		}
		if (dialedLayout != null) {
			dialedLayout.setBackgroundResource(R.drawable.outgoing_off);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up entries saved while another tab was showing.
		loadCalllog();
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(CallLogActivity.this);

		alert.setCancelable(true);
		alert.setTitle("Confirmation");
		alert.setIcon(R.drawable.exit_t);
		alert.setInverseBackgroundForced(true);

		alert.setMessage("Do you want to exit?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
				// Ends the whole process, not just this activity.
				System.exit(1);
			}

		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog exitAlert = alert.create();
		exitAlert.show();
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Rebuilt on every open so the menu holds only the single Cleanup item.
		menu.clear();
		MenuItem iCleanUp = menu.add(1, 2000, 0, "Cleanup");

		iCleanUp.setIcon(R.drawable.computer);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is not checked; any selection clears the log for the current mode.
		if (iShowDialLog) {
			getSharedPreferences("QTelDialer", MODE_PRIVATE).edit()
					.remove("dial_log").apply();
		} else {
			getSharedPreferences("QTelDialer", MODE_PRIVATE).edit()
					.remove("call_log").apply();
		}
		// readCallLogs reads these arrays rather than preferences, so they must be blanked too or
		// the cleared entries would reappear.
		for (int iCallLogIterator = 0; iCallLogIterator < DialpadFragment.MAX_CALL_LOG; iCallLogIterator++) {
			if (iShowDialLog) {
				DialpadFragment.iDialLogStr[iCallLogIterator] = "";
			} else {
				DialpadFragment.iCallLogStr[iCallLogIterator] = "";
			}
		}
		loadCalllog();
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch highlights the header, but only ACTION_UP switches mode and reloads. Returning
		// true consumes each event.
		switch (v.getId()) {
		case R.id.calledLayout:
			MenuBarReset();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				calledLayout.setBackgroundResource(R.drawable.outgoing_on);
				iShowDialLog = false;
				loadCalllog();
				return true;
			}

			calledLayout.setBackgroundResource(R.drawable.outgoing_on);
			return true;
		case R.id.dialedLayout:
			MenuBarReset();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dialedLayout.setBackgroundResource(R.drawable.incoming_on);
				iShowDialLog = true;
				loadCalllog();
				return true;
			}

			dialedLayout.setBackgroundResource(R.drawable.incoming_on);
			return true;
		default:
			return true;
		}
	}
}
