package com.garralia.indian.fast.database;

import com.orm.SugarRecord;

/**
 * A video saved to watch later: its address, name, and the text and colour of its round badge.
 */
public class WatchLaterDb extends SugarRecord {

    String url;
    String name;
    String icon;
    int color;

    public WatchLaterDb() {
    }

    public WatchLaterDb(String url, String name, String icon, int color) {
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
