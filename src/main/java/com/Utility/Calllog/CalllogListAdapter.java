/*
 * Builds each call log row from the shared CalllogListModel. A row's string id is parsed to an
 * int, and the model item whose id is one less fills the name, number and date views, while the
 * icon is always the same contact icon. Tapping the row's settings icon copies that item's number
 * and name into the static dialpad fields. It then posts two EventBus events: a tab switch to
 * index 0 and a CallLogEvent with the same name and number. The model must be loaded before any
 * row is drawn.
 */
package com.Utility.Calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GARTALOR.R;
import com.event.CallLogEvent;
import com.event.SwithTabEvent;
import com.quarevex.DialpadFragment;

import org.greenrobot.eventbus.EventBus;

public class CalllogListAdapter extends ArrayAdapter<String> {
    private final int rowResourceId;
    private final String[] Ids;
    private final Context context;



    public CalllogListAdapter(Context context, int rowResourceId, String[] Ids) {
        super(context, rowResourceId, Ids);
        this.context = context;
        this.Ids = Ids;
        this.rowResourceId= rowResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(rowResourceId, parent, false);
            // Ids holds 1-based strings, so for "3" the row shows the model item with id 2. The
            // value is final so the click listener below can capture it.
            final int id = Integer.parseInt(Ids[position]);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.txtName);
            CalllogListModel.getInstance().GetbyId(id-1);
            txtTitle.setText(CalllogListModel.getInstance().GetbyId(id-1).name);

            TextView Mobilenumber = (TextView) rowView.findViewById(R.id.txtMobilenumber);
            Mobilenumber.setText(CalllogListModel.getInstance().GetbyId(id-1).mobilenumber);

        TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
        txtDate.setText(CalllogListModel.getInstance().GetbyId(id-1).date);

            ImageView iconoptionView = (ImageView) rowView.findViewById(R.id.imgicon);
            CalllogListModel.getInstance().GetbyId(id-1);
            iconoptionView.setBackgroundResource(R.drawable.contact_icon);

        ImageView imgSetting = (ImageView) rowView.findViewById(R.id.imgSetting);
        rowView.findViewById(R.id.calllog_main);
            // Selecting an entry puts its contact into the dialpad and switches to the dialpad tab
            imgSetting.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view){
                    DialpadFragment.contactNumber.setText(CalllogListModel.getInstance().GetbyId(id-1).mobilenumber);

                    DialpadFragment.contactNameForm.setText(CalllogListModel.getInstance().GetbyId(id-1).name);
                    // The tab switch is posted before the CallLogEvent carrying the same name and
                    // number.
                    EventBus.getDefault().post(new SwithTabEvent(0));
                    EventBus.getDefault().post(new CallLogEvent(CalllogListModel.getInstance().GetbyId(id-1).name,CalllogListModel.getInstance().GetbyId(id-1).mobilenumber));
                }
            });


        return rowView;
    }
}
