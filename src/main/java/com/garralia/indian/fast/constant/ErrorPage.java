/*
 * Builds a fixed HTML error page, writes it to the app's private files directory, then loads the
 * resulting file URL into a browser tab. The page is written in doInBackground on the IO-thread
 * executor that load() selects, and the URL is handed to the tab in onPostExecute. The page text
 * never depends on the failed address, because only the fixed title is placed into it.
 */
package com.garralia.indian.fast.constant;

import android.app.Application;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garralia.indian.fast.app.BrowserApp;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.BrowserView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ErrorPage extends AsyncTask<Void, Void, Void> {

    @NonNull private final Application mApp;
    @NonNull private final String mTitle ;
    /**
     * A weak reference, so a pending task does not keep a closed tab alive.
     */
    @NonNull private final WeakReference<BrowserView> mTabReference;

    public static final String FILENAME = "errorpage.html";

    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground finishes.
     */
    private String mErrorPageUrl;

    private static final String HEAD_1 = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"> <head><meta content=\"en-us\" http-equiv=\"Content-Language\" /> <meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"> <title>";

    private static final String HEAD_2="\n</title>\n            </head>\n\n            <style>\n            body{background:#ffffff;text-align:center;margin:0px;}\n            img.smaller{width:50%;max-width:300px;}\n            .box { vertical-align:middle;position:relative; display: block; margin: 10px;padding-left:10px;padding-right:10px;padding-top:5px;padding-bottom:5px;\n             background-color:#fff;box-shadow: 0px 3px rgba( 0, 0, 0, 0.1 );font-family: Arial;color: #444;\n            font-size: 12px;-moz-border-radius: 2px;-webkit-border-radius: 2px;\n            border-radius: 2px;}\n #tbl_wrap { height: 100%; width: 100%; padding: 0; margin: 0; }\n        #td_wrap { vertical-align: middle; text-align: center; }            </style>\n            \n            \n            \n            \n            \n<body> ";
    private static final String MIDDLE = "      <table id=\"tbl_wrap\"><tbody><tr><td id=\"td_wrap\"> <div style=\" display: inline-block;\">\n              <h2><img src=\"file:///android_asset/error.png\" width=\"273\" height=\"320\" alt=\"\"/></h2>\n";
    private static final String END = "</div></body></html>";

    /**
     * Component injection runs before the fields are assigned; the tab may be null, since it is
     * only read through the weak reference.
     */
    public ErrorPage(final BrowserView tab, @NonNull final Application app) {
        BrowserApp.getAppComponent().inject(this);
        mTitle = "Web page not found";
        mApp = app;
        mTabReference = new WeakReference<>(tab);
    }

    @Nullable
    @Override
    protected Void doInBackground(Void... params) {
        mErrorPageUrl = getErrorPage();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        BrowserView tab = mTabReference.get();
        // If the tab was collected in the meantime, nothing is loaded.
        if (tab != null) {
            tab.loadUrl(mErrorPageUrl);
        }
    }

    @NonNull
    private String getErrorPage() {
        final StringBuilder errorPage = new StringBuilder();
        // The title sits between HEAD_1 and HEAD_2, inside the title element, followed by the
        // centered image table and the closing tags.
        errorPage.append(HEAD_1).append(mTitle).append(HEAD_2);
        errorPage.append(MIDDLE);
        errorPage.append(END);
        final File errorPageFile = new File(mApp.getFilesDir(), FILENAME);
        FileWriter writer = null;
        try {
            // Append mode is false, so each run overwrites the same errorpage.html instead of
            // growing it.
            writer = new FileWriter(errorPageFile, false);
            writer.write(errorPage.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(writer);
        }
        return "file://" + errorPageFile;
    }

    /**
     * Runs on the app's IO-thread executor instead of AsyncTask's default serial executor.
     */
    public void load() {
        executeOnExecutor(BrowserApp.getIOThread());
    }
}
