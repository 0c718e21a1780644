/*
 * Robolectric tests of the home search bar's listener. Each test gets a fresh MainActivity, and
 * the field initialisers look up the bar and the tab layout once. Submitting through Enter, the
 * keyboard action or a picked suggestion must open exactly one tab with the expected URL, hide
 * home and empty the bar. The listener's work runs only after up to 300 ms of main-looper time, so
 * waitForListenerDelay advances the clock before the checks.
 */
package com.garralia.indian.fast.view.viewListener;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.MainActivity;
import com.garralia.indian.fast.adapter.SuggestionsAdapter;
import com.garralia.indian.fast.constant.SettingsConstant;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.utils.Preference;
import com.garralia.indian.fast.view.customView.FocusEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSearchListenerTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final FocusEditText bar = (FocusEditText) activity.findViewById(R.id.mainSearchBar);
    private final ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabsLayout);

    private void waitForListenerDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void assertOneTabShowing(String url) {
        assertEquals(1, tabs.getChildCount());
        assertEquals(url, shadowOf((android.webkit.WebView) tabs.getChildAt(0)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.homeScroll).getVisibility());
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void enterOpensTypedAddressInOneTab() {
        bar.requestFocus();
        bar.setText("example.com");
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Right after Enter no tab exists yet; the tab appears only once the looper has been
        // advanced.
        assertEquals(0, tabs.getChildCount());
        waitForListenerDelay();
        assertOneTabShowing("http://example.com");
    }

    @Test
    public void keyboardActionSearchesTypedWords() {
        bar.requestFocus();
        bar.setText("fast browser");
        // Called as the keyboard's Go key would call it; two words become a search with + between
        // them.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForListenerDelay();
        assertOneTabShowing(SettingsConstant.GOOGLE_ENGINE + "fast+browser");
    }

    @Test
    public void keyboardActionOnEmptyBarOnlyWarns() {
        // On an empty bar the action only shows the search-empty toast and opens no tab.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForListenerDelay();
        assertEquals(activity.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tabs.getChildCount());
    }

    private ListAdapter suggestionsFor(String text) {
        bar.requestFocus();
        bar.setText(text);
        ListAdapter adapter = bar.getAdapter();
        // A Filter runs on a worker thread, so the looper is advanced in 10 ms steps until the
        // adapter has rows, giving up after 200 steps (2 s of simulated time) and returning the
        // adapter, which may still be empty.
        for (int i = 0; i < 200 && adapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return adapter;
    }

    @Test
    public void pickedSuggestionFromHistoryOpensIt() {
        new SearchHistoryDb("Other page", "https://other.org/").save();
        new SearchHistoryDb("Example Domain", "https://example.org/").save();
        ListAdapter adapter = suggestionsFor("examp");
        // Of the two saved history rows, only the example one is offered for examp.
        assertEquals(1, adapter.getCount());

        View row = adapter.getView(0, null, new FrameLayout(activity));
        // A real row from the adapter is passed as the clicked view, so the call matches a tap on
        // the first suggestion.
        bar.getOnItemClickListener().onItemClick(null, row, 0, 0);
        assertOneTabShowing("https://example.org/");
    }

    @Test
    public void privateModeSuggestsNothing() throws Exception {
        new SearchHistoryDb("Example Domain", "https://example.org/").save();
        Preference.savePreferences(SettingsConstant.PRIVATE_MODE, true, activity);
        final int[] found = {-1};
        // The filter is run directly with a result listener. found starts at -1 so the loop can
        // tell no answer yet from zero results, and real sleeps give the worker thread time to
        // finish. A result of 0 means private mode kept the saved match out.
        new SuggestionsAdapter(activity, true).getFilter().filter("examp", count -> found[0] = count);
        for (int i = 0; i < 200 && found[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, found[0]);
    }

    @Test
    public void focusTurnsMicIntoClearButtonAndBackRestoresHome() {
        ImageView mic = (ImageView) activity.findViewById(R.id.mic);
        bar.requestFocus();
        // Focus swaps the mic icon for the clear icon and hides the bottom layout; tapping that
        // icon then empties the bar.
        assertEquals(R.drawable.cancel_refresh, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomLayout).getVisibility());
        bar.setText("abc");
        mic.performClick();
        assertEquals("", bar.getText().toString());

        // A back key-up delivered before the IME reaches the bar's pre-IME handler and clears its
        // focus, which brings back the mic icon and the bottom layout.
        bar.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bar.hasFocus());
        assertEquals(R.drawable.ic_mic_none_white_24dp, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
    }
}
