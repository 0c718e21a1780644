package com.garralia.indian.fast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One row for each database record of a list screen.
 */
abstract class RecordsAdapter<T> extends BaseAdapter {

    protected Context mContext;
    List<T> mList;
    protected LayoutInflater myInflater;

    RecordsAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
