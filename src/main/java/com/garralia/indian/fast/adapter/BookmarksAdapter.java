package com.garralia.indian.fast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garralia.indian.fast.R;
import com.garralia.indian.fast.database.BookmarksDb;

import java.util.List;

/**
 * Bookmark rows: the title beside a round badge of the bookmark's first letter and colour.
 */
public class BookmarksAdapter extends RecordsAdapter<BookmarksDb> {

    public BookmarksAdapter(Context context, List<BookmarksDb> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.list_layout_no_link, parent, false);
        }
        BookmarksDb bookmark = mList.get(position);
        ((TextView) convertView.findViewById(R.id.titleNOLink4)).setText(bookmark.getTitle());
        ((ImageView) convertView.findViewById(R.id.iconsBookmarksNOLink4))
                .setImageDrawable(TextDrawable.builder().buildRound(bookmark.getFirst(), bookmark.getColor()));
        return convertView;
    }
}
