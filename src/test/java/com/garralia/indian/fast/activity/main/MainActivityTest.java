/*
 * Robolectric tests of the browser's main screen, each starting from an activity built with a
 * bookmarksurl extra so that one tab already holds LINK. Helpers treat the children of tabsLayout
 * as the tabs, take the first visible one as the shown tab and read the home scroll's visibility.
 * The tests then drive WebViewClient callbacks, touch drags, the link context menu and the back
 * key through Robolectric shadows. They assert on the tabs, the stored history and bookmarks, the
 * clipboard and the action bar.
 */
package com.garralia.indian.fast.activity.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView.HitTestResult;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.garralia.indian.fast.R;
import com.garralia.indian.fast.app.BrowserApp;
import com.garralia.indian.fast.constant.SettingsConstant;
import com.garralia.indian.fast.database.BookmarksDb;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.utils.Preference;
import com.garralia.indian.fast.view.BrowserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Handed to the activity when it is built, so every test starts with this page loaded in the
     * first tab.
     */
    private static final String LINK = "https://www.example.com/page";

    /**
     * JUnit creates a new instance for each test method, so these initialisers give every test its
     * own activity.
     */
    private ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("bookmarksurl", LINK));
    private MainActivity activity = controller.setup().get();

    private List<BrowserView> tabs() {
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.tabsLayout);
        List<BrowserView> tabs = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of tabsLayout is cast to BrowserView; any other view there would throw
            // ClassCastException.
            tabs.add((BrowserView) layout.getChildAt(i));
        }
        return tabs;
    }

    private BrowserView shownTab() {
        for (BrowserView tab : tabs()) {
            if (tab.getVisibility() == View.VISIBLE) {
                return tab;
            }
        }
        // Null when no tab is visible, as after the last tab is closed and home is shown.
        return null;
    }

    private boolean homeShown() {
        return activity.findViewById(R.id.homeScroll).getVisibility() == View.VISIBLE;
    }

    @Test
    public void linkHandedOverOpensInNewTabAndHidesHome() {
        assertEquals(LINK, shadowOf(shownTab()).getLastLoadedUrl());
        assertFalse(homeShown());

        // newIntent delivers a second link to the running activity, which is expected to open as
        // an added tab, two in total, and be the one shown.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("bookmarksurl", "https://second.org/"));
        assertEquals(2, tabs().size());
        assertEquals("https://second.org/", shadowOf(shownTab()).getLastLoadedUrl());
    }

    @Test
    public void mainFrameErrorLoadsErrorPage() throws Exception {
        BrowserView tab = shownTab();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and the failing URL is LINK itself, so the error
        // belongs to the page the tab is showing.
        shadowOf(tab).getWebViewClient().onReceivedError(tab, -2, "host lookup", LINK);
        // The latch task is queued on the same IO executor after the error handling, so its
        // countdown signals that the earlier work has had its turn; the main looper is then idled
        // so the load posted back to the UI thread runs.
        CountDownLatch written = new CountDownLatch(1);
        BrowserApp.getIOThread().execute(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        File page = new File(activity.getFilesDir(), "errorpage.html");
        assertEquals("file://" + page, shadowOf(tab).getLastLoadedUrl());
        String html = new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8");
        assertTrue(html.contains("<title>Web page not found"));
        assertTrue(html.contains("file:///android_asset/error.png"));
    }

    @Test
    public void finishedPageIsSavedAsHistoryUnlessOffOrPrivate() {
        BrowserView tab = shownTab();
        shadowOf(tab).getWebViewClient().onPageFinished(tab, LINK);
        // After one finish with LINK, exactly one row is stored, and its link is LINK.
        List<SearchHistoryDb> saved = SearchHistoryDb.listAll(SearchHistoryDb.class);
        assertEquals(1, saved.size());
        assertEquals(LINK, saved.get(0).getHistoryLink());

        // Private mode on, and then history off with private mode back off, must each keep a
        // finished page out of the table, so the count stays at one.
        Preference.savePreferences(SettingsConstant.PRIVATE_MODE, true, activity);
        shadowOf(tab).getWebViewClient().onPageFinished(tab, "https://private.org/");
        Preference.savePreferences(SettingsConstant.PRIVATE_MODE, false, activity);
        Preference.savePreferences(SettingsConstant.HISTORY_ENABLE, false, activity);
        shadowOf(tab).getWebViewClient().onPageFinished(tab, "https://off.org/");
        assertEquals(1, SearchHistoryDb.count(SearchHistoryDb.class));
    }

    private void drag(View view, float fromY, float toY) {
        // A down at fromY and an up at toY, 10 ms apart at x=50, with no move events between; e.g.
        // 300 to 100 is a drag of 200 pixels upward.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragOnPageShowsAndHidesActionBar() {
        BrowserView tab = shownTab();
        // Moving the finger up (300 to 100) hides the action bar, and moving it down (100 to 300)
        // shows it again.
        drag(tab, 300, 100);
        assertFalse(activity.getSupportActionBar().isShowing());
        drag(tab, 100, 300);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    private void chooseFromLinkMenu(BrowserView tab, int id) {
        // Makes the tab report a long-pressed anchor link so that createContextMenu builds the
        // link menu, which must have eight entries and an action for the given id.
        shadowOf(tab).setHitTestResult(ShadowWebView.createHitTestResult(HitTestResult.SRC_ANCHOR_TYPE, "https://link.org/a"));
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        tab.createContextMenu(menu);
        assertEquals(8, menu.size());
        assertTrue(menu.performIdentifierAction(id, 0));
    }

    @Test
    public void linkMenuOpensTabsThroughTheBus() {
        BrowserView first = shownTab();
        // Opening in the background adds a tab but keeps the first one visible; a plain open then
        // adds a third tab and shows it with the link loaded.
        chooseFromLinkMenu(first, SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB_BG);
        assertEquals(2, tabs().size());
        assertEquals(first, shownTab());

        chooseFromLinkMenu(first, SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB);
        assertEquals(3, tabs().size());
        assertEquals("https://link.org/a", shadowOf(shownTab()).getLastLoadedUrl());
    }

    @Test
    public void linkMenuCopiesAndBookmarks() {
        chooseFromLinkMenu(shownTab(), SettingsConstant.CONTEXT_MENU_COPY);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://link.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        chooseFromLinkMenu(shownTab(), SettingsConstant.CONTEXT_ADD_BOOKMARK);
        BookmarksDb bookmark = BookmarksDb.listAll(BookmarksDb.class).get(0);
        assertEquals("https://link.org/a", bookmark.getBookmarks());
        assertEquals("L", bookmark.getFirst());
    }

    @Test
    public void backGoesBackThenClosesTabsThenShowsHome() {
        BrowserView first = shownTab();
        // A second tab is opened in the foreground so that back has two tabs to work through.
        activity.newtab("https://second.org/", true);
        BrowserView second = shownTab();

        // First, while the page can go back, back navigates within the tab exactly once.
        shadowOf(second).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(second).getGoBackInvocations());

        // Next, with no page history, back closes the tab and shows the first; a last press closes
        // that tab too and shows home without finishing the activity.
        shadowOf(second).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, tabs().size());
        assertEquals(first, shownTab());

        activity.onBackPressed();
        assertTrue(tabs().isEmpty());
        assertTrue(homeShown());
        assertFalse(activity.isFinishing());
    }
}
