package com.garralia.indian.fast.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

    public static void msg(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes quietly: a null closeable and a failed close are ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the system's display metrics, so it needs no Context.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
