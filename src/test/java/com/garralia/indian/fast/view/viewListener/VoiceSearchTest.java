/*
 * Drives the main activity's mic button under Robolectric and checks each voice-search path.
 * Listening toggles on and off, and a recognised phrase is spoken back and loaded as a search in a
 * new web tab. A recognition error speaks a tip, and the record-audio permission gates listening.
 * A device with no recognition offers a store page, and a device with only the system speech
 * activity hands its first result to a tab. Helpers set up the shadow package manager and
 * permissions, build recogniser result bundles and read what the shadows recorded.
 */
package com.garralia.indian.fast.view.viewListener;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.MainActivity;
import com.garralia.indian.fast.constant.SettingsConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

import net.gotev.speech.Speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly created,
     * started and resumed activity; the Speech object read through getInstance is static, though,
     * and nothing here resets it between tests.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final View mic = activity.findViewById(R.id.mic);
    private final ShadowPackageManager packages = shadowOf(activity.getPackageManager());

    private void grantMic() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Registers a service answering the RecognitionService interface so
     * SpeechRecognizer.isRecognitionAvailable reports true; tests that skip this call exercise the
     * paths where no recognition service can be bound.
     */
    private void installRecognitionService() {
        ComponentName service = new ComponentName("com.google.android.googlequicksearchbox", "Recognizer");
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /**
     * Builds a results bundle in the shape triggerOnResults delivers, with the phrases under
     * RESULTS_RECOGNITION in the given order, so the first argument is the best match.
     */
    private static Bundle phrases(String... phrases) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrases)));
        return bundle;
    }

    /**
     * Reads the text given to the most recently created TextToSpeech, which is the one the app
     * speaks through.
     */
    private String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }

    /**
     * Takes the last child of tabsLayout as the tab being shown and returns the URL its WebView
     * last loaded; with no tabs there is no child to read, so callers must expect a tab to exist.
     */
    private String shownTabUrl() {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabsLayout);
        return shadowOf((WebView) tabs.getChildAt(tabs.getChildCount() - 1)).getLastLoadedUrl();
    }

    @Test
    public void micListensSpeaksBackAndOpensPhrase() {
        grantMic();
        installRecognitionService();
        // The first click starts listening and the second stops it, so the mic acts as a toggle
        // between the two states.
        mic.performClick();
        assertTrue(Speech.getInstance().isListening());
        mic.performClick();
        assertFalse(Speech.getInstance().isListening());

        // A third click starts listening again; while it listens the progress bars are shown and
        // the search engine icon is hidden.
        mic.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speechProgressLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.searchEngineIcon).getVisibility());
        // Delivers a final result as the latest recogniser would; fast browser is spoken back, its
        // space becomes a plus sign so the tab loads GOOGLE_ENGINE followed by fast+browser, the
        // home scroll is hidden and the icon returns.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(phrases("fast browser"));

        assertEquals("Showing result for fast browser", lastSpoken());
        assertEquals(SettingsConstant.GOOGLE_ENGINE + "fast+browser", shownTabUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.homeScroll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchEngineIcon).getVisibility());
    }

    @Test
    public void nothingRecognisedSpeaksATip() {
        grantMic();
        installRecognitionService();
        mic.performClick();
        // ERROR_NO_MATCH ends listening with no phrase; the spoken text must be one of the
        // error_voice strings and no tab may be opened.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);

        assertFalse(Speech.getInstance().isListening());
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.error_voice)).contains(lastSpoken()));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tabsLayout)).getChildCount());
    }

    @Test
    public void micAsksForPermissionAndListensOnlyWhenGranted() {
        // With the permission not granted, the click asks for RECORD_AUDIO instead of listening,
        // and a denied answer must leave listening off.
        installRecognitionService();
        mic.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(Speech.getInstance().isListening());

        mic.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // The grant goes in before the result is delivered, so a permission check made while
        // handling the granted result also passes and listening starts.
        grantMic();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Speech.getInstance().isListening());
    }

    @Test
    public void noRecognitionOffersTheGoogleApp() {
        // No recognition service and no speech activity are registered, so the click shows a
        // dialog whose positive button should lead to the store page.
        grantMic();
        mic.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a main-thread message, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.google.android.googlequicksearchbox"));
    }

    @Test
    public void systemSpeechActivityResultOpensFirstPhrase() {
        grantMic();
        // Only the system speech activity resolves ACTION_RECOGNIZE_SPEECH here, with no
        // recognition service, so the click falls back to starting that activity for a result
        // under SPECH_CODE.
        ResolveInfo speechActivity = new ResolveInfo();
        speechActivity.activityInfo = new android.content.pm.ActivityInfo();
        speechActivity.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        speechActivity.activityInfo.name = "VoiceSearchActivity";
        packages.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), speechActivity);
        mic.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsConstant.SPECH_CODE, started.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("example.com", "example come")));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("http://example.com", shownTabUrl());
    }
}
