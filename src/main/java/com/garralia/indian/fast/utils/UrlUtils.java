package com.garralia.indian.fast.utils;

import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class UrlUtils {

    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.\\-]*://\\S*$");

    /**
     * Turns what the user typed into an address: a URL comes back as a URL (with http:// when it
     * has no scheme); other text, when it can be a search, comes back as searchUrl with %s
     * replaced by the encoded text. Otherwise null.
     */
    public static String smartUrlFilter(String text, boolean canBeSearch, String searchUrl) {
        String url = text.trim();
        if (SCHEME.matcher(url).matches()) {
            return url;
        }
        if (url.indexOf(' ') == -1 && url.indexOf('.') > 0 && Patterns.WEB_URL.matcher(url).matches()) {
            return "http://" + url;
        }
        if (canBeSearch) {
            try {
                return searchUrl.replace("%s", URLEncoder.encode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
