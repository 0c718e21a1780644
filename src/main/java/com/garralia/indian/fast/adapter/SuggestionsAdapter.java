package com.garralia.indian.fast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garralia.indian.fast.app.BrowserApp;
import com.garralia.indian.fast.database.HistoryDatabase;
import com.garralia.indian.fast.database.SearchHistoryDb;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The search bar's drop-down: visited pages whose title or link holds the typed text. Private
 * mode suggests nothing.
 */
public class SuggestionsAdapter extends BaseAdapter implements Filterable {

    @Inject HistoryDatabase mDatabaseHandler;

    private final LayoutInflater mInflater;
    private final boolean mPrivateMode;
    private List<SearchHistoryDb> mSuggestions = new ArrayList<>();

    public SuggestionsAdapter(Context context, boolean privateMode) {
        BrowserApp.getAppComponent().inject(this);
        mInflater = LayoutInflater.from(context);
        mPrivateMode = privateMode;
    }

    @Override
    public int getCount() {
        return mSuggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return mSuggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return HistoryAdapter.bindRow(mInflater, convertView, parent, mSuggestions.get(position));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<SearchHistoryDb> found = new ArrayList<>();
                if (constraint != null && !mPrivateMode) {
                    found = mDatabaseHandler.findItemsContaining(constraint.toString().trim());
                }
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mSuggestions = (List<SearchHistoryDb>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((SearchHistoryDb) resultValue).getHistoryLink();
            }
        };
    }
}
