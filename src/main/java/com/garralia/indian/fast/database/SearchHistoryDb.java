package com.garralia.indian.fast.database;

import com.orm.SugarRecord;

/**
 * A visited page, as the History screen lists it.
 */
public class SearchHistoryDb extends SugarRecord {

    String historyTitle;
    String historyLink;

    public SearchHistoryDb() {
    }

    public SearchHistoryDb(String historyTitle, String historyLink) {
        this.historyTitle = historyTitle;
        this.historyLink = historyLink;
    }

    public String getHistoryTitle() {
        return historyTitle;
    }

    public String getHistoryLink() {
        return historyLink;
    }
}
