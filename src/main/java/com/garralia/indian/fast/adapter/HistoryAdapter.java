package com.garralia.indian.fast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.database.SearchHistoryDb;

import java.util.List;

/**
 * History rows: the page's title above its link.
 */
public class HistoryAdapter extends RecordsAdapter<SearchHistoryDb> {

    public HistoryAdapter(Context context, List<SearchHistoryDb> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(myInflater, convertView, parent, mList.get(position));
    }

    /**
     * Fills a list_layout_link row, as the history list and the search bar's suggestions show it.
     */
    static View bindRow(LayoutInflater inflater, View convertView, ViewGroup parent, SearchHistoryDb item) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_layout_link, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getHistoryTitle());
        ((TextView) convertView.findViewById(R.id.url)).setText(item.getHistoryLink());
        return convertView;
    }
}
