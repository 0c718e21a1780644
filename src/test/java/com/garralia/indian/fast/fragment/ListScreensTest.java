/*
 * Robolectric tests of the Bookmarks, History and Watch Later list screens. Each screen is opened
 * by clicking MainActivity's options menu and building HostActivity from the intent that click
 * started. open sets the shared host and list fields. longPress calls the list's long-click
 * listener directly, choose clicks an item in the latest dialog, and confirmDelete presses the
 * positive button and waits 800 ms. The tests assert on adapter counts, started intents, clipboard
 * text, toasts and the stored rows.
 */
package com.garralia.indian.fast.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.HostActivity;
import com.garralia.indian.fast.activity.main.MainActivity;
import com.garralia.indian.fast.activity.media.VideoPlayer;
import com.garralia.indian.fast.database.BookmarksDb;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.database.WatchLaterDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Set by open and read by every helper below, so open must run first in each test.
     */
    private HostActivity host;
    private ListView list;

    /**
     * Opens a list screen the way a user does: MainActivity's options menu, then the host activity.
     */
    private void open(int menuItemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(menuItemId));
        host = Robolectric.buildActivity(HostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling for zero time runs the tasks already due on the main looper, so the fragment's
        // list is in place before it is looked up.
        idle(0);
        list = (ListView) host.findViewById(R.id.listViewFragment);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void longPress(int position) {
        // The listener is called with no row view and with the position passed as the id as well,
        // so this works only while the listener does not use the view argument.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private static void choose(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The long-press dialog may be the support AlertDialog or the platform one, so both are
        // handled; any other dialog type throws ClassCastException.
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        items.performItemClick(null, which, which);
        idle(0);
    }

    private static void confirmDelete() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tests rely on this 800 ms of simulated time for a deleted row to leave both the list
        // and the table.
        idle(800);
    }

    private String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyBookmarksShowEmptyTextAndBackCloses() {
        open(R.id.action_bookmarks);
        assertEquals("Bookmarks", text(R.id.backButtonText));
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragmentEmptyView).getVisibility());
        assertEquals("You Haven't Saved Any Bookmark Yet", text(R.id.fragmentEmptyText));
        // Even with no rows, the ad container gets exactly one child.
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.adViewContainer)).getChildCount());
        host.findViewById(R.id.backButtonText).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void bookmarksOpenShareCopyAndDelete() {
        new BookmarksDb("https://alpha.org/", "Alpha", "A", Color.BLUE).save();
        new BookmarksDb("https://bravo.org/", "Bravo", "B", Color.RED).save();
        open(R.id.action_bookmarks);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is Bravo, the second row saved, so the rows appear in the order they were saved.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Bravo", ((TextView) row.findViewById(R.id.titleNOLink4)).getText().toString());

        // In the Bookmarks long-press menu this test uses index 1 to share, 2 to copy and 3 to
        // delete.
        longPress(1);
        choose(1);
        // The started activity is a chooser; the share intent itself is in its EXTRA_INTENT and
        // carries the title, a newline and the URL.
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bravo\nhttps://bravo.org/", share.getStringExtra(Intent.EXTRA_TEXT));

        longPress(1);
        choose(2);
        assertEquals("https://bravo.org/", clipboardText());
        assertEquals(host.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        longPress(0);
        choose(3);
        // Deleting row 0, Alpha, leaves Bravo as the only row in both the adapter and the table.
        confirmDelete();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bravo", BookmarksDb.listAll(BookmarksDb.class).get(0).getTitle());

        // A tap opens MainActivity with the row's URL in bookmarksurl and finishes the list
        // screen.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://bravo.org/", opened.getStringExtra("bookmarksurl"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void historyBookmarksWithFirstLetterRuleAndDeletes() {
        String[][] visits = {{"", "https://www.alpha.com/"}, {"", "http://www.bravo.com/"},
                {"", "http://m.charlie.com/"}, {"", "https://m.delta.com/"}, {"echo", "https://x.org/"},
                {"", "https://foxtrot.org/"}};
        for (String[] visit : visits) {
            new SearchHistoryDb(visit[0], visit[1]).save();
        }
        open(R.id.action_history);
        assertEquals("History", text(R.id.backButtonText));
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < visits.length; i++) {
            longPress(i);
            // In the History menu index 3 bookmarks the row, and the bookmark saved last is the
            // one just added.
            choose(3);
            List<BookmarksDb> saved = BookmarksDb.listAll(BookmarksDb.class);
            letters.add(saved.get(saved.size() - 1).getFirst());
        }
        assertEquals("[A, B, C, D, E, F]", letters.toString());
        assertEquals(host.getString(R.string.saved_bookmark), ShadowToast.getTextOfLatestToast());

        // Index 4 deletes in History; removing the last row, foxtrot, leaves five rows in both the
        // table and the adapter.
        longPress(5);
        choose(4);
        confirmDelete();
        assertEquals(5, SearchHistoryDb.count(SearchHistoryDb.class));
        assertEquals(5, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // Row 0 is still the first visit saved, so the order holds after the delete.
        assertEquals("https://www.alpha.com/", shadowOf(host).getNextStartedActivity().getStringExtra("bookmarksurl"));

        // Leaving a History screen before its ad has loaded closes it cleanly.
        Robolectric.buildActivity(HostActivity.class, host.getIntent()).create().start().stop().destroy();
        idle(0);
    }

    @Test
    public void watchLaterPlaysCopiesAndDeletesWithSnackBar() {
        new WatchLaterDb("https://videos.org/cats.mp4", "Cats", "C", Color.RED).save();
        open(R.id.action_watch_later);
        assertEquals("Watch Later", text(R.id.backButtonText));

        // A tap starts VideoPlayer with the video URL as the intent data, and that player shows
        // the stored title as its activity title.
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("https://videos.org/cats.mp4", play.getDataString());
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        assertEquals("Cats", player.getTitle().toString());

        longPress(0);
        // In Watch Later, index 1 copies the title, a newline and the URL together, and index 3
        // deletes.
        choose(1);
        assertEquals("Cats\nhttps://videos.org/cats.mp4", clipboardText());

        longPress(0);
        choose(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling for zero time shows that the Deleted text is on screen before the 800 ms wait;
        // after that wait the row is gone and the empty view shows the video message.
        idle(0);
        assertTrue(shadowOf(host.getWindow().getDecorView()).innerText().contains("Deleted"));
        idle(800);
        assertEquals(0, WatchLaterDb.count(WatchLaterDb.class));
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragmentEmptyView).getVisibility());
        assertEquals("You Haven't Saved Any Video Yet", text(R.id.fragmentEmptyText));
    }
}
