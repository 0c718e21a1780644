/*
 * Drives the real app end to end under Robolectric and dumps its visible screen as indented text,
 * one line per view. The test method builds and sets up MainActivity, optionally submits a query
 * with a key press, advances the main looper, then prints the tab count, title and action bar
 * state. It then hands the content root to the recursive print helper, which walks the visible
 * tree depth first.
 */
package com.garralia.indian.fast;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garralia.indian.fast.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, BrowserApp then MainActivity, under Robolectric; types the
 * -Dquery text into the search bar, presses Enter and prints what the screen shows. Surefire's
 * default includes skip it: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An absent or empty query property skips the typing step, so the dump shows the screen as
        // it is right after launch.
        String query = System.getProperty("query", "");
        if (!query.isEmpty()) {
            TextView bar = (TextView) activity.findViewById(R.id.mainSearchBar);
            bar.requestFocus();
            bar.setText(query);
            // A full key press, down then up, is sent; the looper is then advanced by one second
            // of simulated time so that work posted with a delay runs before the dump.
            bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        System.out.println("tabs: " + ((ViewGroup) activity.findViewById(R.id.tabsLayout)).getChildCount());
        System.out.println("== " + activity.getTitle() + " (action bar "
                + (activity.getSupportActionBar().isShowing() ? "shown" : "hidden") + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with their whole subtree, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no #name; others show their resource entry name, e.g.
        // #mainSearchBar.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String line = indent + view.getClass().getSimpleName() + id;
        if (view instanceof WebView) {
            line += " tab: " + shadowOf((WebView) view).getLastLoadedUrl();
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += " \"" + text.getText() + "\"" + (text.getText().length() == 0 && text.getHint() != null ? " hint \"" + text.getHint() + "\"" : "");
        }
        System.out.println(line);
        // A WebView is a ViewGroup, but its own children are not descended into; its line already
        // shows the URL it last loaded.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
