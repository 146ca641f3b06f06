/*
 * Shows a screen of four image buttons: reconnect calls DialpadFragment.ReConnect and then
 * switches MainActivity's tab host to tab 1, a tab button switches to tab 1, about opens the About
 * activity, and exit asks for confirmation before ending the process, as the back key does. Every
 * action is wired through a touch listener, not a click listener, so when it fires depends on the
 * touch event and on the listener's return value.
 */
package com.GARTALOR;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quarevex.DialpadFragment;

public class MoreActivity extends Activity {
	ImageView reconnectView;
	ImageView tabView;
	ImageView aboutView;
	ImageView exitView;
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setCancelable(true);
		alertDialog.setTitle("Confirmation");
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setMessage("Do you want to exit?");
		alertDialog.setPositiveButton("Yes",
			      new DialogInterface.OnClickListener() {

			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			                System.exit(1);
			            }
			        });
		alertDialog.setNegativeButton("No",
			      new DialogInterface.OnClickListener() {
			          @Override
			          public void onClick(DialogInterface dialog, int which) {
			              dialog.dismiss();
			          }
			      });

		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.act_more);

        reconnectView = (ImageView)findViewById(R.id.RcontainerId);
        tabView = (ImageView)findViewById(R.id.TcontainerId);
        aboutView = (ImageView)findViewById(R.id.AcontainerId);
        exitView = (ImageView)findViewById(R.id.EcontainerId);
        
        // Acts only on ACTION_UP; returning true consumes every event, so the UP at the end of the
        // gesture reaches this listener.
        reconnectView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					DialpadFragment.ReConnect();
					MainActivity.tabHost.setCurrentTab(1);
				}
				return true;
			}
		});
        
        // There is no action check here, so each touch event of a gesture, the down, any moves and
        // the up, calls setCurrentTab(1) again.
        tabView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				MainActivity.tabHost.setCurrentTab(1);
				return true;
			}
		});
        
        // Starts About on the first event it receives and returns false, which leaves the event
        // unconsumed for the view's own handling.
        aboutView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				
				Intent intent = new Intent(MoreActivity.this.getApplicationContext(), About.class);
                startActivity(intent);
				
				
				return false;
			}
		});
        
        // Builds the same confirmation dialog as onBackPressed on the touch event it receives;
        // returning false leaves the event unconsumed.
        exitView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(MoreActivity.this);

				alertDialog.setCancelable(true);
				alertDialog.setTitle("Confirmation");
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setInverseBackgroundForced(true);
				alertDialog.setMessage("Do you want to exit?");
				alertDialog.setPositiveButton("Yes",
					      new DialogInterface.OnClickListener() {

					            @Override
					            public void onClick(DialogInterface dialog, int which) {
					                dialog.dismiss();
					                System.exit(1);
					            }
					        });
				alertDialog.setNegativeButton("No",
					      new DialogInterface.OnClickListener() {
					          @Override
					          public void onClick(DialogInterface dialog, int which) {
					              dialog.dismiss();
					          }
					      });

				AlertDialog dialog = alertDialog.create();
				dialog.show();
				
				
				return false;
			}
		});
    }
}
