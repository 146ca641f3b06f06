/*
 * Hosts the main screen: a toolbar, a navigation drawer and a tab bar bound to a pager whose pages
 * come from MainPagerAdapter. onCreate inflates the layout, publishes the instance through a
 * static field, launches the splash screen and asks for any missing permissions. It then wires the
 * views in a fixed order, because each setup step reads fields filled by initView. While started,
 * the activity listens on the default EventBus: call-log events fill DialpadFragment's static name
 * and number views, and tab events move the pager. Back opens a confirmation dialog whose Yes
 * button ends the process.
 */
package com.GARTALOR;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.adapter.MainPagerAdapter;
import com.event.CallLogEvent;
import com.event.SwithTabEvent;
import com.quarevex.DialpadFragment;
import com.quarevex.NavigationDrawerFragment;
import com.util.FCViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityNew extends AppCompatActivity {


    Toolbar toolbar;
    FCViewPager MainViewPagerId;
    /**
     * Static and reassigned each time initView runs, so it refers to the tab bar of the most
     * recently created instance.
     */
    public static TabLayout tabLayout;
    /**
     * Set to this in onCreate; it stays null until the first instance is created.
     */
    public static MainActivityNew iActivity = null;
    /**
     * Request code passed with the permission request in onCreate.
     */
    int permissionRequestCode = 1;

    /**
     * If any one of these is not granted, onCreate requests the whole array at once, not only the
     * missing ones.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.INTERNET};

    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * skips the check and yields true, and so does an empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions1) {
        if (context != null && permissions1 != null) {
            for (String permission : permissions1) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Must run after setContentView, because the ids are looked up in the inflated layout.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbat_main);
        tabLayout = findViewById(R.id.toolbar_Tab_main);
        MainViewPagerId = findViewById(R.id.MainViewPagerId);
    }

    private void setUpNavigationDrawer() {

        // The drawer fragment is found by id in the layout, and Setup is given the drawer layout
        // and the toolbar, so initView must already have set toolbar.
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.NavigationDrawerId);
        navigationDrawerFragment.Setup(R.id.NavigationDrawerId, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }

    private void setUpPager() {
        // Swiping between pages is turned off, so the page changes only through the tab bar or a
        // SwithTabEvent.
        MainViewPagerId.setEnableSwipe(false);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        MainViewPagerId.setAdapter(pagerAdapter);
    }

    private void setUpTab() {
        // The pager needs its adapter before setupWithViewPager, which builds one tab for each
        // adapter page.
        setUpPager();
        MainViewPagerId.setCurrentItem(0);
        tabLayout.setupWithViewPager(MainViewPagerId);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        }
    }

    /**
     * Started for a result with request code 100; any exception from starting it is swallowed, so
     * onCreate carries on.
     */
    private void showSplashScreen() {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            this.startActivityForResult(intent, 100);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelable, so tapping outside the dialog or pressing back again closes it without
        // exiting.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setCancelable(true);
        alertDialog.setTitle("Confirmation");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setMessage("Do you want to exit?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Ends the whole process instead of only finishing this activity.
                System.exit(1);
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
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

        setContentView(R.layout.activity_main_new);

         iActivity = this;

        // The splash screen and the permission request both start asynchronously; the view setup
        // below runs at once without waiting for either.
        showSplashScreen();
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        // Order matters: initView fills the fields that the toolbar, drawer and tab setup read.
        initView();
        setUpToolbar();
        setUpNavigationDrawer();
        setUpTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallLogEvent callLogEvent) {
        // Delivered on the main thread, so it can set text directly on the dialpad's static views.
        DialpadFragment.contactNameForm.setText(callLogEvent.getContactName());
        DialpadFragment.contactNumber.setText(callLogEvent.getContactNumber());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwithTabEvent stabEvent) {
        // The event's tab position is used directly as the pager index.
        MainViewPagerId.setCurrentItem(stabEvent.getTabPosition());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
