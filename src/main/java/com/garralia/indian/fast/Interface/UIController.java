package com.garralia.indian.fast.Interface;

/**
 * What the search bar and the page listeners ask of the screen that hosts them (MainActivity).
 */
public interface UIController {

    /**
     * The search engine's query prefix; callers append "%s" for the query.
     */
    String searchtext();

    void newtab(String url, boolean show);

    void mainuigone();

    void autocomplete();

    void openTabFromVoice(String text);

    void showActionBar();

    void hideActionBar();
}
