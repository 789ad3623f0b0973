/*
 * Feeds a list widget with one platform single-text row per string, reusing recycled rows.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List rows showing one room name each.
 */
public class MyRoomAdapter extends BaseAdapter {
    private List<String> names;

    public MyRoomAdapter(List<String> names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list's contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. attachToRoot is false because the list
        // adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Runs for reused rows too, so a recycled row never keeps the name it showed before.
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(names.get(position));
        return convertView;
    }
}
