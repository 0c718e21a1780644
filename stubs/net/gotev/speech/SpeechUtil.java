/*
 * Stand-in for gotev's Android Speech library (net.gotev:speech, not served by any registry here):
 * listening through Android's SpeechRecognizer and speaking through its TextToSpeech.
 */
package net.gotev.speech;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class SpeechUtil {

    private static final String GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox";

    /**
     * Opens the Google app's store page, in the store app when there is one, else on the web.
     */
    public static void redirectUserToGoogleAppOnPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_APP_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_APP_PACKAGE)));
        }
    }
}
