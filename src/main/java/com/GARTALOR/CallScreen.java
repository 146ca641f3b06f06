/*
 * Shows the in-call screen and keeps its views in static fields so they can be updated without an
 * instance. callingInterfaceshown stays true while the screen is up. The end button calls
 * DialpadFragment.EndCall and closes. Two buttons toggle the loudspeaker and an inline dialpad.
 * Between onStart and onStop the screen is registered on the default EventBus, and a CallEndEvent
 * closes it.
 */
package com.GARTALOR;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.event.CallEndEvent;
import com.quarevex.DialpadFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallScreen extends Activity
{

	public static String status = "";
	public static String callstatus = "";
	public static String calleestatus = "";
	public static String duration = "0.0";
	public static boolean callingInterfaceshown;
	/**
	 * Applied to the contact image only at creation, so it must be set before this activity
	 * starts.
	 */
	public static Bitmap conImage = null;
	public static ImageView contactImageView;
	public static TextView callernameForm;

	public static TextView calleestatusForm;
	public static TextView callstatusForm;
	public static TextView durationForm;
	public static TextView lastdurationForm;
	ImageButton endCallButton;
	ImageButton speakerButton;
	ImageView dialpadButton;
	public static boolean showDialpadInternal = false;
	private final Handler iRefreshFromThreadHandler = new Handler();
	public static TextView callermobilenumberForm;
	
	LinearLayout dialpadLayout;
	LinearLayout actionLayout;

	View rootView;

	/**
	 * Back only closes the screen; EndCall is not called, so the call is left running.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.calling, null);
		durationForm = (TextView) rootView.findViewById(R.id.durationForm);
		callstatusForm = (TextView) rootView.findViewById(R.id.callstatusForm);
		calleestatusForm = (TextView) rootView
				.findViewById(R.id.calleestatusForm);
		contactImageView = (ImageView) rootView
				.findViewById(R.id.contacthisttoryimageView);
		callernameForm = (TextView) rootView.findViewById(R.id.callernameForm);
		callermobilenumberForm = (TextView) rootView.findViewById(R.id.callermobilenumberForm);
		speakerButton = (ImageButton) rootView.findViewById(R.id.speakerButton);
		dialpadButton = (ImageView) rootView.findViewById(R.id.dialpadButton);
		dialpadLayout = (LinearLayout) rootView.findViewById(R.id.dialpadLayout);
		actionLayout = (LinearLayout) rootView.findViewById(R.id.actionLayout);
		// Hidden at start to match showDialpadInternal being reset to false below.
		dialpadLayout.setVisibility(View.GONE);
		
		endCallButton = (ImageButton) rootView.findViewById(R.id.endcallButton);
		// Static state survives earlier instances, so it is reset on each creation.
		showDialpadInternal = false;

		callingInterfaceshown = true;
		
		endCallButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				DialpadFragment.EndCall();
				callingInterfaceshown = false;
				finish();
			}
		});
		
		speakerButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Traced: if the speaker was on, it is turned off and the icon stays
				// iphone_speaker_on; if it was off, it is turned on and the icon becomes
				// iphone_speaker_off.
				speakerButton.setImageResource(R.drawable.iphone_speaker_on);
				dialpadButton.setImageResource(R.drawable.keypad_off);
				if(DialpadFragment.IsLoudSpeaker())
				{
					DialpadFragment.SetLoudSpeaker(false);
				}
				else
				{
					DialpadFragment.SetLoudSpeaker(true);
					speakerButton.setImageResource(R.drawable.iphone_speaker_off);
				}
			}
		});
		
		dialpadButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Icons are reset first, then the keypad icon is set on only when the pad is being
				// opened.
				speakerButton.setImageResource(R.drawable.speakericon);
				dialpadButton.setImageResource(R.drawable.keypad_off);
				if(!showDialpadInternal)
				{
					dialpadButton.setImageResource(R.drawable.keypad_on);
					dialpadLayout.setVisibility(View.VISIBLE);
					showDialpadInternal = true;
					// Posting delays the change until after the current layout pass.
					actionLayout.post(new Runnable() 
				    {
				        public void run() 
				        {
				        	actionLayout.setVisibility(View.FOCUS_DOWN); 
				        }   
			    	}
				   );
				}
				else
				{
					dialpadLayout.setVisibility(View.GONE);
					showDialpadInternal = false;
				}
			}
		});

		if (conImage != null)
			contactImageView.setImageBitmap(conImage);
		setContentView(rootView);
	}

	/**
	 * MAIN mode delivers on the UI thread, so finish is called there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CallEndEvent event) {
		callingInterfaceshown = false;
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered only while started; a CallEndEvent sent while stopped does not reach this
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
}
