package com.garralia.indian.fast.database;

import java.util.List;

/**
 * The app's one history store, over the SearchHistoryDb records.
 */
public class HistoryDatabase {

    private static final String MAX_SUGGESTIONS = "5";

    /**
     * The newest few visits whose title or link holds the text.
     */
    public List<SearchHistoryDb> findItemsContaining(String text) {
        String like = "%" + text + "%";
        return SearchHistoryDb.find(SearchHistoryDb.class, "history_title LIKE ? OR history_link LIKE ?",
                new String[]{like, like}, null, "id DESC", MAX_SUGGESTIONS);
    }

    public void deleteHistory() {
        SearchHistoryDb.deleteAll(SearchHistoryDb.class);
    }
}
