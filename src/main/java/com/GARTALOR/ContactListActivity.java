/*
 * On each resume, opens the system picker for phone entries. The chosen row is looked up by its
 * _ID, and the first row whose number holds any digit supplies a name and digits-only number.
 * These are cached statically and pushed into DialpadFragment's fields and views. The activity
 * then switches MainActivity to tab index 1, which is the dialpad given the tab order there.
 */
package com.GARTALOR;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.TabHost;

import com.quarevex.DialpadFragment;

public class ContactListActivity extends Activity {
	int pickRequestCode = 1;
	public static String iContactNoCache;

	public static String iContactNameCache;
	public static int screenHeight = 480;
	public static int tabId = 1;
	public static TabHost tabHost;

	public void ShowContacts() {
		Intent i = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		i.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		startActivityForResult(i, pickRequestCode);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		if (reqCode == pickRequestCode) {
			if (resultCode == Activity.RESULT_OK) {

				// The last segment of the returned URI is used as the Phone._ID.
				String contactID = data.getData().getLastPathSegment();
				Cursor c = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone._ID
								+ "=?", new String[] { contactID }, null);
				// With no matching row this returns early and skips the dialpad update below.
				if (!c.moveToFirst()) {
					return;
				}

				do {
					String contactNumber = "";
					String contactName = "";
					int phoneNumberId = c
					 .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					 int phoneNameId = c
					 .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

					// getColumnIndex gives -1 for an absent column, which is treated as an empty
					// value.
					if (phoneNumberId < 0) {
						contactNumber = "";
					} else {
						contactNumber = c.getString(phoneNumberId);
					}

					if (phoneNameId < 0) {
						contactName = "";
					} else {
						contactName = c.getString(phoneNameId);
					}

					// Keep only the digits of the number
					String tempContactNumber = "";

					// Keeps ASCII digits only: "+1 (555) 010-2" becomes "15550102".
					for (int iCLNIteration = 0; iCLNIteration < contactNumber
							.length(); iCLNIteration++) {
						if (contactNumber.charAt(iCLNIteration) >= '0'
								&& contactNumber.charAt(iCLNIteration) <= '9') {
							tempContactNumber += contactNumber
									.charAt(iCLNIteration);
						}
					}

					contactNumber = tempContactNumber;

					 // The first row with at least one digit wins; if none has one, the caches
					 // keep the previous pick's values.
					 if(contactNumber.length() > 0)
					 {
					 iContactNameCache = contactName;
					 iContactNoCache = contactNumber;
					 break;
					 }
				} while (c.moveToNext());
			}
		}

		// Reached also on cancel or another request code, which pushes whatever values were cached
		// before.
		DialpadFragment.conName = iContactNameCache;
		DialpadFragment.conMobileno = iContactNoCache;
		DialpadFragment.contactNumber.setText(iContactNoCache);
		DialpadFragment.contactNameForm.setText(iContactNameCache);
		MainActivity.tabHost.setCurrentTab(tabId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShowContacts();
	}
}
