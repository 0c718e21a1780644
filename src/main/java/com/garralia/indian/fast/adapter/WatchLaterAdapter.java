/*
 * Lists watch-later entries in a list widget, drawing each row's name next to a round text icon.
 * The backing list is held by reference, so the row count and contents follow whatever that list
 * holds when the widget asks.
 */
package com.garralia.indian.fast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garralia.indian.fast.R;
import com.garralia.indian.fast.database.WatchLaterDb;

import java.util.List;

public class WatchLaterAdapter  extends BaseAdapter {

    protected Context mContext;
    /**
     * Package-visible and not copied, so changes made to this list elsewhere show up on the next
     * redraw.
     */
    List<WatchLaterDb> mList;
    private LayoutInflater myInflater;

    public WatchLaterAdapter(Context context, List<WatchLaterDb> list) {
        mContext = context;
        mList = list;
        myInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the list size; an empty list gives zero rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title;
        ImageView iconButton;

        // A fresh row is inflated on every call without a parent, and any passed-in recycled view
        // is replaced.
        convertView = myInflater.inflate(R.layout.list_layout_no_link, null);

        title = (TextView) convertView.findViewById(R.id.titleNOLink4);

        iconButton = (ImageView) convertView.findViewById(R.id.iconsBookmarksNOLink4);

        title.setText(mList.get(position).getName());

        // The icon is a circle built from the entry's icon text on its color, both read from the
        // same list position as the title.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(mList.get(position).getIcon(), mList.get(position).getColor());
        iconButton.setImageDrawable(drawable);

        return convertView;
    }
}
