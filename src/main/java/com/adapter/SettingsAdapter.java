/*
 * Feeds a RecyclerView with a drawer header followed by one row per SettingsOptionItem. The view
 * type chosen for a position decides which layout onCreateViewHolder inflates. onBindViewHolder
 * then fills only item rows, reading data one slot behind the adapter position because the header
 * takes position 0.
 */
package com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.GARTALOR.R;
import com.listitem.SettingsOptionItem;

import java.util.Collections;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with its own list and keeps that reference, so later changes
     * to the list show only after the adapter is notified.
     */
    private List data = Collections.emptyList();
    private Context context;
    private LayoutInflater inflater;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public SettingsAdapter(Context context, List data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    // One extra row for the header at position 0
    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header layout has no per-row data, so there is nothing to bind.
        if (holder instanceof HeaderHolder) {
            return;
        }

        ItemHolder viewHolder = (ItemHolder) holder;
        // Shift by one for the header: with three options, positions 1 to 3 read data indexes 0 to
        // 2.
        SettingsOptionItem item = (SettingsOptionItem) data.get(position - 1);
        viewHolder.nameView.setText(item.getSettings_name());
        viewHolder.iconView.setImageResource(item.getIconId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.drawer_header, parent, false);
            return new HeaderHolder(view);
        }
        View view = inflater.inflate(R.layout.drawer_item, parent, false);
        return new ItemHolder(view);
    }

    class HeaderHolder extends RecyclerView.ViewHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.Moptionimage);
            nameView = (TextView) itemView.findViewById(R.id.Moptiontext);
        }
    }
}
