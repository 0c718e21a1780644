package com.garralia.indian.fast.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.app.BrowserApp;
import com.garralia.indian.fast.app.BrowserEvents;
import com.garralia.indian.fast.app.BrowserEvents.OpenUrlInNewTab.Location;
import com.garralia.indian.fast.constant.ErrorPage;
import com.garralia.indian.fast.constant.SettingsConstant;
import com.garralia.indian.fast.database.BookmarksDb;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.utils.Preference;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.viewListener.TouchListener;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * One tab: a WebView that saves finished pages as history, shows the error page when the main
 * frame fails, shows or hides the action bar on drags, and offers a context menu on links.
 */
public class BrowserView extends WebView {

    @Inject Bus mEventBus;

    private final Activity mActivity;

    public BrowserView(Activity activity) {
        super(activity);
        BrowserApp.getAppComponent().inject(this);
        mActivity = activity;
        setWebViewClient(new BrowserClient());
        setOnTouchListener(new TouchListener(activity));
    }

    private class BrowserClient extends WebViewClient {

        /**
         * Called for the main frame only; sub-resource errors keep the page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            new ErrorPage(BrowserView.this, mActivity.getApplication()).load();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (Preference.enableHistory(mActivity) && !Preference.privateMode(mActivity)) {
                String title = view.getTitle();
                new SearchHistoryDb(title == null ? url : title, url).save();
            }
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        HitTestResult result = getHitTestResult();
        final String url = result == null ? null : result.getExtra();
        if (url == null || (result.getType() != HitTestResult.SRC_ANCHOR_TYPE
                && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return;
        }
        menu.setHeaderTitle(url);
        MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onLinkMenuItem(item.getItemId(), url);
                return true;
            }
        };
        int[] ids = {SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB, SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB_BG,
                SettingsConstant.CONTEXT_MENU_DOWNLOAD, SettingsConstant.CONTEXT_MENU_COPY,
                SettingsConstant.CONTEXT_MENU_SEND_MAIL, SettingsConstant.CONTEXT_MENU_SHARE,
                SettingsConstant.CONTEXT_MENU_SEND_MSG, SettingsConstant.CONTEXT_ADD_BOOKMARK};
        int[] titles = {R.string.open_in_new_tab, R.string.open_in_background, R.string.download,
                R.string.copy_link, R.string.send_mail, R.string.share_link, R.string.send_message,
                R.string.add_bookmark};
        for (int i = 0; i < ids.length; i++) {
            menu.add(0, ids[i], i, titles[i]).setOnMenuItemClickListener(listener);
        }
    }

    private void onLinkMenuItem(int id, String url) {
        switch (id) {
            case SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB:
                mEventBus.post(new BrowserEvents.OpenUrlInNewTab(url, Location.NEW_TAB));
                break;
            case SettingsConstant.CONTEXT_MENU_OPEN_IN_NEW_TAB_BG:
                mEventBus.post(new BrowserEvents.OpenUrlInNewTab(url, Location.BACKGROUND));
                break;
            case SettingsConstant.CONTEXT_MENU_DOWNLOAD:
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, null, null));
                ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                break;
            case SettingsConstant.CONTEXT_MENU_COPY:
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("input", url));
                Utils.msg(mActivity.getString(R.string.copied), mActivity);
                break;
            case SettingsConstant.CONTEXT_MENU_SEND_MAIL:
                startChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, url));
                break;
            case SettingsConstant.CONTEXT_MENU_SHARE:
                startChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url));
                break;
            case SettingsConstant.CONTEXT_MENU_SEND_MSG:
                startChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", url));
                break;
            case SettingsConstant.CONTEXT_ADD_BOOKMARK:
                // The badge letter is the host's first letter, past a "www." or "m." prefix.
                String host = Uri.parse(url).getHost();
                String name = host == null ? url : host.replaceFirst("^(www|m)\\.", "");
                new BookmarksDb(url, url, name.substring(0, 1).toUpperCase(), Color.GREEN).save();
                Utils.msg(mActivity.getString(R.string.saved_bookmark), mActivity);
                break;
        }
    }

    private void startChooser(Intent intent) {
        try {
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
