package com.garralia.indian.fast.utils;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

public class IntentUtils {

    /**
     * Starts the system's speech activity; its result comes back to the activity's
     * onActivityResult under requestCode.
     */
    public static void startSpeechToText(Activity activity, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        activity.startActivityForResult(intent, requestCode);
    }
}
