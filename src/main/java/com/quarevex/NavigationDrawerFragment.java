/*
 * Builds the navigation drawer's menu and connects it to a DrawerLayout and toolbar. onCreateView
 * inflates the drawer layout, fills its RecyclerView with a SettingsAdapter over the two items
 * from getSettingsItem, and turns item clicks into either starting the About activity or closing
 * the app. Setup, called by the hosting activity, creates an ActionBarDrawerToggle that refreshes
 * the options menu on open and close, rebinds the shared adapter when the drawer opens, and fades
 * the toolbar while sliding. The open callback reads recyclerView and adapter, so onCreateView
 * must have run before the drawer is first opened.
 */
package com.quarevex;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.GARTALOR.About;
import com.GARTALOR.R;
import com.adapter.SettingsAdapter;
import com.listitem.SettingsOptionItem;
import com.util.ClickListener;
import com.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment
{
    private RecyclerView recyclerView;
    private DrawerLayout mDrawer;
    private View containerView;
    ActionBarDrawerToggle mDrawerToggle;
    SettingsAdapter adapter;

    /**
     * Pairs each icon with the name at the same index, so iconIds and nameSettings must stay the
     * same length: extra icons are ignored, and a missing icon throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List getSettingsItem() {
        int[] iconIds = {R.drawable.ic_menu_phone_idd,R.drawable.exit_closed};
        String[] nameSettings = {"About","Exit"};
        List settingsList = new ArrayList();

        for(int i = 0; i < nameSettings.length;++i) {
            SettingsOptionItem settingOption = new SettingsOptionItem();
            settingOption.setIconId(iconIds[i]);
            settingOption.setSettings_name(nameSettings[i]);
            settingsList.add(settingOption);
        }
        return settingsList;
    }

    /**
     * fragmentId is looked up in the activity's views, not this fragment's, so the activity must
     * have set its content view before calling this.
     */
    public void Setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar)
    {
        containerView=getActivity().findViewById(fragmentId);
        mDrawer=drawerLayout;
        mDrawerToggle= new ActionBarDrawerToggle(getActivity(),drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_close){

            @Override
            public void onDrawerClosed(View drawerView)
            {
                getActivity().invalidateOptionsMenu();
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {

                getActivity().invalidateOptionsMenu();
                // Rebinds the adapter built in onCreateView; both recyclerView and adapter are
                // null until that has run.
                recyclerView.setAdapter(adapter);
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                // Fade the toolbar while the drawer is mostly closed
                if(slideOffset<0.6)
                {
                    // Alpha drops from 1 at rest toward 0.4 near the cutoff, e.g. an offset of
                    // 0.25 gives 0.75; at 0.6 and above nothing is set, so the toolbar keeps the
                    // last alpha applied.
                    toolbar.setAlpha(1-slideOffset);
                }
            }
        };

        mDrawer.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer's pending layout, letting the toggle
        // icon match whether the drawer is actually open.
        mDrawer.post(new Runnable() {
            @Override
            public void run() {

                mDrawerToggle.syncState();

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstaneState)
    {
        super.onCreate(savedInstaneState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout=inflater.inflate(R.layout.navigation_drawer,container,false);
        recyclerView=(RecyclerView) layout.findViewById(R.id.menu_list);

        adapter = new SettingsAdapter(getActivity(), getSettingsItem());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                System.out.println("position: "+String.valueOf(position));
                //Settings Item
                if (position == 1) {
                    //Display about info
                    try {
                        // Any exception from launching About is caught and printed, so a failed
                        // start does not crash the drawer.
                        getActivity().startActivity(new Intent(getActivity(), About.class));
		            }
		            catch(Exception e)
                    {
		            	System.out.println("Errrrrr: "+e.getMessage());	
		            }
                } else if (position == 2) {

                    //Exit
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        // finishAffinity needs API 16; older devices instead end the whole process
                        // with exit status 1.
                        getActivity().finishAffinity();//Remove all activities from stack and exit
                    } else {
                        System.runFinalization();
                        System.exit(1);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));
        return layout;
    }


}
