package com.garralia.indian.fast.database;

import com.orm.SugarRecord;

/**
 * A saved bookmark: its link, title, and the letter and colour of its round badge.
 */
public class BookmarksDb extends SugarRecord {

    String bookmarks;
    String title;
    String first;
    int color;

    public BookmarksDb() {
    }

    public BookmarksDb(String bookmarks, String title, String first, int color) {
        this.bookmarks = bookmarks;
        this.title = title;
        this.first = first;
        this.color = color;
    }

    public String getBookmarks() {
        return bookmarks;
    }

    public String getTitle() {
        return title;
    }

    public String getFirst() {
        return first;
    }

    public int getColor() {
        return color;
    }
}
