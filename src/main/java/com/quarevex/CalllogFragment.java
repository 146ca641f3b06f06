/*
 * Shows either the received call log or the dialed log in a list, chosen by the static
 * iShowDialLog flag that the two tab layouts set on touch. loadCalllog runs an AsyncTask that
 * first opens a progress dialog. Its background step clears the shared
 * GlobalConfiguration.ItemsCallloglist and refills it through AddLog from DialpadFragment's dial
 * or call log string arrays. Its post-execute step loads that list into CalllogListModel and gives
 * the list view a new CalllogListAdapter. The list is shared and cleared on each load, so every
 * reload replaces the earlier entries.
 */
package com.quarevex;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.GARTALOR.GlobalConfiguration;
import com.GARTALOR.R;
import com.Utility.Calllog.CalllogListAdapter;
import com.Utility.Calllog.CalllogListItem;
import com.Utility.Calllog.CalllogListModel;

public class CalllogFragment extends Fragment implements View.OnTouchListener{


    /**
     * Holds the row ids "1" to "n", rebuilt after each load and handed to the adapter.
     */
    String[] ids;
    ListView listView;

    public static CalllogFragment newInstance() {
        return new CalllogFragment();
    }
    private CalllogViewModel mViewModel;
    Context activity;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained from ViewModelProviders, so it is scoped to this fragment; CalllogViewModel
        // declares no members.
        mViewModel = ViewModelProviders.of(this).get(CalllogViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calllog, container, false);
        // init must run before loadCalllog, whose post-execute step sets the adapter on the list
        // view found in init.
        init(view);
        loadCalllog();
        return view;}

    private void init(View view) {
        activity = getActivity();
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        calledLayout = (LinearLayout) view.findViewById(R.id.called);
        dialedLayout= (LinearLayout) view.findViewById(R.id.dialed);

        // Both tabs share this fragment's onTouch, which tells them apart by view id.
        calledLayout.setOnTouchListener(this);
        dialedLayout.setOnTouchListener(this);
    }

    public void MenuBarReset()
    {
        // The null checks cover calls made before init has found the tab layouts.
        if(calledLayout!=null)
            calledLayout.setBackgroundResource(R.drawable.contact_tab_menu_unselected);
        if(dialedLayout!=null)
            dialedLayout.setBackgroundResource(R.drawable.contact_tab_menu_unselected);
    }

    protected ProgressDialog progressDialog;
    private LinearLayout calledLayout;
    private LinearLayout dialedLayout;

    /**
     * Static, so the chosen tab carries over to a new fragment instance; false means the received
     * call log is shown.
     */
    public static boolean iShowDialLog = false;



    // A log entry is "name@number@date"; dialed entries are shown without a date
    final void AddLog(String iLogStr, String iLogType, int iItemID, int iItemType)
    {

        // For example, "Ann@555@Mon" splits into three fields. The dial log reads two fields and
        // the call log reads three, so shorter strings throw an index error below.
        String iParamStrs[] = iLogStr.split("@");
        if (iLogStr.length() > 0)
        {
            // The item id is the log slot index, and the item type is 0 for dial and 1 for call,
            // as passed by the loader.
            if (iShowDialLog == true)
                GlobalConfiguration.ItemsCallloglist.add(new CalllogListItem(iItemID,iParamStrs[0],iParamStrs[1],"", iItemType));
            else
                GlobalConfiguration.ItemsCallloglist.add(new CalllogListItem(iItemID,iParamStrs[0],iParamStrs[1],iParamStrs[2], iItemType));

        }

    }

    private  void  loadCalllog() {

        new AsyncTask<String, Object, Object>() {

            @Override
            protected void onPreExecute() {
                // Shown on the UI thread before the background step; the last two flags make the
                // dialog indeterminate and cancelable.
                progressDialog = ProgressDialog.show(getActivity(), "",
                        "Please wait while loading..", true, true);
            }

            private String loadEntries() {

                GlobalConfiguration.ItemsCallloglist.clear();

                for (int j=0; j<DialpadFragment.MAX_CALL_LOG; j++)
                {
                    String iLogStr;
                    if (iShowDialLog == true)
                        iLogStr = DialpadFragment.iDialLogStr[j];
                    else
                        iLogStr = DialpadFragment.iCallLogStr[j];


                    if ( (iLogStr != null) && iLogStr.length()>0)
                    {
                        if (iShowDialLog == true)
                        {
                            AddLog(iLogStr, "dial", j, 0);
                        }
                        else
                        {
                            AddLog(iLogStr, "call", j, 1);
                        }

                    }

                }

                return "";
            }

            @Override
            protected Object doInBackground(String... params) {

                // Clearing first keeps entries from an earlier load, or from the other tab, out of
                // the list.
                GlobalConfiguration.ItemsCallloglist.clear();

                // Each slot up to MAX_CALL_LOG is read from the array for the current tab, and
                // null or empty slots add nothing.
                for (int j=0; j<DialpadFragment.MAX_CALL_LOG; j++)
                {
                    String iLogStr;
                    if (iShowDialLog == true)
                        iLogStr = DialpadFragment.iDialLogStr[j];
                    else
                        iLogStr = DialpadFragment.iCallLogStr[j];


                    if ( (iLogStr != null) && iLogStr.length()>0)
                    {
                        if (iShowDialLog == true)
                        {
                            AddLog(iLogStr, "dial", j, 0);
                        }
                        else
                        {
                            AddLog(iLogStr, "call", j, 1);
                        }

                    }

                }

                return "";
            }

            @Override
            protected void onProgressUpdate(Object... objects) {

            }

            private void showEntries() {
                progressDialog.dismiss();
                CalllogListModel.getInstance().LoadModel();
                ids=new String[ CalllogListModel.getInstance().Items.size()];
                for(int i=0;i<ids.length;i++){
                    ids[i]=Integer.toString(i+1);

                }
                CalllogListAdapter calllistadapter=new CalllogListAdapter(getActivity(),R.layout.listlog,ids);
                listView.setAdapter(calllistadapter);
            }

            @Override
            protected void onPostExecute(Object o) {
                // The fragment may have been detached while loading, and without an activity no
                // adapter can be built, so nothing is updated.
                if (getActivity() == null)
                    return;
                progressDialog.dismiss();
                CalllogListModel.getInstance().LoadModel();
                ids=new String[ CalllogListModel.getInstance().Items.size()];
                // With three entries this gives "1", "2" and "3", and the adapter subtracts one
                // from each to look up an item id.
                for(int i=0;i<ids.length;i++){
                    ids[i]=Integer.toString(i+1);

                }
                CalllogListAdapter calllistadapter=new CalllogListAdapter(getActivity(),R.layout.listlog,ids);
                listView.setAdapter(calllistadapter);
            }

            private void updateProgress(Object... objects) {

            }

        }.execute();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {
            case R.id.called:
                // Both tabs are cleared, then the touched one is highlighted on every touch
                // action, so it shows as pressed while held.
                MenuBarReset();
                // Only the finger lifting switches the log type and reloads, so a single tap
                // reloads once.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    calledLayout.setBackgroundResource(R.drawable.contact_tab_menu_selected);
                    iShowDialLog = false;
                    loadCalllog();
                } else
                    calledLayout.setBackgroundResource(R.drawable.contact_tab_menu_selected);
                break;
            case R.id.dialed:
                MenuBarReset();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    dialedLayout.setBackgroundResource(R.drawable.contact_tab_menu_selected2);
                    iShowDialLog = true;
                    loadCalllog();
                } else
                    dialedLayout.setBackgroundResource(R.drawable.contact_tab_menu_selected2);

                break;
        }
        // Returning true consumes the touch, so the later ACTION_UP still reaches this listener.
        return true;
    }
}
