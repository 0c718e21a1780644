package com.garralia.indian.fast.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    private static final String SEARCH = "https://www.google.com/search?q=%s";

    @Test
    public void smartUrlFilterTellsAddressesFromSearches() {
        assertEquals("https://example.com/a?b=c", UrlUtils.smartUrlFilter(" https://example.com/a?b=c ", true, SEARCH));
        assertEquals("file:///sdcard/page.html", UrlUtils.smartUrlFilter("file:///sdcard/page.html", true, SEARCH));
        assertEquals("http://example.com", UrlUtils.smartUrlFilter("example.com", true, SEARCH));
        assertEquals("http://m.example.co.uk/path", UrlUtils.smartUrlFilter("m.example.co.uk/path", true, SEARCH));
        assertEquals("https://www.google.com/search?q=fast+browser", UrlUtils.smartUrlFilter("fast browser", true, SEARCH));
        // A space makes the text a search even after a domain-like word, and a dotless word such
        // as localhost is searched too; & and = are percent-encoded.
        assertEquals("https://www.google.com/search?q=example.com+news", UrlUtils.smartUrlFilter("example.com news", true, SEARCH));
        assertEquals("https://www.google.com/search?q=a%26b%3Dc", UrlUtils.smartUrlFilter("a&b=c", true, SEARCH));
        assertEquals("https://www.google.com/search?q=localhost", UrlUtils.smartUrlFilter("localhost", true, SEARCH));
        // With the second argument false, search text gives null rather than a search URL.
        assertNull(UrlUtils.smartUrlFilter("fast browser", false, SEARCH));
    }
}
