/*
 * Holds event objects posted on the browser's event bus, currently a request to open a URL with a
 * tab location.
 */
package com.garralia.indian.fast.app;

/**
 * A class to manage events for the browser.
 */
public final class BrowserEvents {

    private BrowserEvents() {}

    public static final class OpenUrlInNewTab {

        public final String url;

        public final Location location;

        /**
         * The one-argument form defaults the location to NEW_TAB.
         */
        public OpenUrlInNewTab(String url) {
            this.url = url;
            this.location = Location.NEW_TAB;
        }

        public OpenUrlInNewTab(String url, Location location) {
            this.url = url;
            this.location = location;
        }

        /**
         * Where the opened URL should go: a normal new tab, a background tab or an incognito tab.
         */
        public static enum Location {
            NEW_TAB,
            BACKGROUND,
            INCOGNITO
        }
    }
}
