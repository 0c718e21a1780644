/*
 * Turns the home-screen search bar into new tabs from three kinds of input: typed text, a tapped
 * suggestion or a spoken phrase. Each one opens its tab through the UIController that the context
 * implements, and typed or picked text then hides the home UI. Gaining focus hides the bottom bar
 * and ad area, fades out the icon row, turns the mic button into a clear button and attaches
 * suggestions. Losing focus undoes this. The mic button asks for audio permission and then runs
 * speech recognition with this object as the delegate. If recognition is unavailable it falls back
 * to a system speech intent or a download dialog.
 */
package com.garralia.indian.fast.view.viewListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.garralia.indian.fast.Interface.UIController;
import com.garralia.indian.fast.R;
import com.garralia.indian.fast.adapter.SuggestionsAdapter;
import com.garralia.indian.fast.constant.SettingsConstant;
import com.garralia.indian.fast.utils.IntentUtils;
import com.garralia.indian.fast.utils.Preference;
import com.garralia.indian.fast.utils.UrlUtils;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.customView.FocusEditText;

import java.util.List;
import java.util.Random;

import net.gotev.speech.GoogleVoiceTypingDisabledException;
import net.gotev.speech.Speech;
import net.gotev.speech.SpeechDelegate;
import net.gotev.speech.SpeechRecognitionNotAvailable;
import net.gotev.speech.SpeechUtil;
import net.gotev.speech.ui.SpeechProgressView;

/**
 * One instance serves as the bar's editor-action, focus and key listener and as the speech
 * delegate, so all handlers share the views passed to the constructor.
 */
public class MainSearchListener implements TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnKeyListener, SpeechDelegate {

    FocusEditText mMainSearchBar;
    LinearLayout bottom;
    FrameLayout mIconLayout;
    LinearLayout homeLayout;
    Context context;
    Activity activity;
    ImageView mMic, mSearchEngineIcon;
    LinearLayout mAdlayoutMain;
    private ScrollView scroll;
    private UIController mUiController;
    private SpeechProgressView progress;
    private LinearLayout progressLayout;
    private String[] mTips;

    /**
     * The context is cast to UIController, so a context that does not implement it makes
     * construction throw ClassCastException. The constructor ends with mic(), so the mic button
     * toggles voice input before any focus change.
     */
    public MainSearchListener(Context context, Activity activity, ScrollView scroll,
                              FocusEditText mMainSearchBar, LinearLayout bottom, ImageView mic,
                              LinearLayout homeLayout, ImageView searchEngineIcon, LinearLayout mAdlayoutMain,
                              SpeechProgressView progress, LinearLayout progressLayout, FrameLayout mIconLayout) {
        this.context = context;
        this.activity = activity;
        this.mUiController = (UIController) context;
        this.scroll = scroll;
        this.mMainSearchBar = mMainSearchBar;
        this.bottom = bottom;
        this.mIconLayout = mIconLayout;
        this.mMic = mic;
        this.homeLayout = homeLayout;
        this.mSearchEngineIcon = searchEngineIcon;
        this.mAdlayoutMain = mAdlayoutMain;
        this.progress = progress;
        this.progressLayout = progressLayout;
        // Five colors alternate black and the accent color, and the speech progress view is given
        // them before it is used.
        int[] colors = {
                ContextCompat.getColor(activity, android.R.color.black),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, android.R.color.black),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, android.R.color.black)
        };
        progress.setColors(colors);
        mic();
    }

    /**
     * Leaves every field unset, and every handler reads those fields.
     */
    public MainSearchListener() {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        boolean returnValue = false;
        // Only Enter and KEYCODE_UNKNOWN are handled, and only Enter returns true, so other keys
        // keep the view's default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // One press sends a down and an up; only the down opens the tab.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    returnValue = true;
                    break;
                }
                // The text is read at the press, before the delay, so the tab uses what was typed
                // even though the bar is cleared inside the runnable.
                final String text = mMainSearchBar.getText().toString();
                imm.hideSoftInputFromWindow(mMainSearchBar.getWindowToken(), 0);
                // The controller's search prefix plus %s is passed to smartUrlFilter together with
                // the trimmed text.
                final String searchUrl = mUiController.searchtext() + "%s";
                // The tab opens 300 ms after the keyboard is hidden. The bar is then emptied and
                // unfocused, which runs the focus-loss branch below if this object is its focus
                // listener.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mUiController.newtab(UrlUtils.smartUrlFilter(text.trim(), true, searchUrl), true);
                        mUiController.mainuigone();
                        mMainSearchBar.setText("");
                        mMainSearchBar.clearFocus();
                    }
                }, 300);
                returnValue = true;
                break;
            // This only hides the keyboard and still returns false.
            case KeyEvent.KEYCODE_UNKNOWN:
                imm.hideSoftInputFromWindow(mMainSearchBar.getWindowToken(), 0);
                break;
        }
        return returnValue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mAdlayoutMain.setVisibility(View.GONE);
            mMic.setImageResource(R.drawable.cancel_refresh);
            // While the bar is focused the mic button clears the text; mic() puts the voice
            // handler back on focus loss.
            mMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMainSearchBar.setText("");
                }
            });
            bottom.setVisibility(View.GONE);
            // The icon row fades out (1 to 0). setFillAfter keeps it hidden after the 800 ms
            // animation.
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(800);
            fadeOut.setFillAfter(true);
            mIconLayout.startAnimation(fadeOut);
            // A new adapter and item listener are built on every focus gain.
            suggestions();
        } else {
            mAdlayoutMain.setVisibility(View.VISIBLE);
            mMainSearchBar.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mMainSearchBar.getWindowToken(), 0);
            mic();
            // Posted so the scroll runs after the layout change from showing the bottom bar.
            // fadeIn goes 0 to 1 and is shared by both views.
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.smoothScrollTo(0, homeLayout.getTop());
                    bottom.setVisibility(View.VISIBLE);
                    AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                    fadeIn.setDuration(800);
                    fadeIn.setFillAfter(true);
                    mIconLayout.startAnimation(fadeIn);
                    bottom.startAnimation(fadeIn);
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // True is returned for every submit action, even with an empty bar, so the editor's own
        // handling does not also run. Non-submit actions return false.
        boolean result = false;
        final String text = mMainSearchBar.getText().toString();
        try {
            // Any of these IME actions counts as submit, and so does the press (not the release)
            // of Enter when the action comes with a key event.
            if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // An empty bar shows the search_empty message instead of opening a tab. Text of
                // only spaces is not empty, so it passes and is trimmed to an empty query.
                if (mMainSearchBar != null && !mMainSearchBar.getText().toString().isEmpty()) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mMainSearchBar.getWindowToken(), 0);
                    final String searchUrl = mUiController.searchtext() + "%s";
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mUiController.newtab(UrlUtils.smartUrlFilter(text.trim(), true, searchUrl), true);
                            mUiController.mainuigone();
                            mMainSearchBar.setText("");
                            mMainSearchBar.clearFocus();
                        }
                    }, 300);
                } else {
                    Utils.msg(context.getString(R.string.search_empty), context);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the bar up as an autocomplete view fed by SuggestionsAdapter, which is built with the
     * current private-mode preference.
     */
    private void suggestions() {
        SuggestionsAdapter suggestionsAdapter = new SuggestionsAdapter(context, Preference.
                privateMode(context));
        // A threshold of 1 shows suggestions after the first character.
        mMainSearchBar.setThreshold(1);
        mMainSearchBar.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mMainSearchBar.setDropDownVerticalOffset(0);
        mMainSearchBar.setDropDownAnchor(R.id.searchLayoutUp);
        mMainSearchBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row's url text wins. The title is read only when that text is null, so an
                // empty url string is still used as is.
                String url = null;
                CharSequence urlString = ((TextView) view.findViewById(R.id.url)).getText();
                if (urlString != null) {
                    url = urlString.toString();
                }
                if (url == null) {
                    CharSequence searchString = ((TextView) view.findViewById(R.id.title)).getText();
                    if (searchString != null) {
                        url = searchString.toString();
                    }
                }
                if (url != null) {
                    // Unlike the keyboard paths, a picked suggestion opens its tab at once with no
                    // 300 ms delay, and then autocomplete() is called on the controller.
                    mMainSearchBar.setText("");
                    final String searchUrl = mUiController.searchtext() + "%s";
                    mUiController.newtab(UrlUtils.smartUrlFilter(url.trim(), true, searchUrl), true);
                    mUiController.mainuigone();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mMainSearchBar.getWindowToken(), 0);
                    mUiController.autocomplete();
                }
            }
        });
        // With select-all, focusing the bar again selects the old text so that typing replaces it.
        mMainSearchBar.setSelectAllOnFocus(true);
        mMainSearchBar.setAdapter(suggestionsAdapter);
    }

    /**
     * Restores the mic icon and makes a tap toggle voice input. It is called from the constructor
     * and on focus loss.
     */
    private void mic() {
        mMic.setImageResource(R.drawable.ic_mic_none_white_24dp);
        mMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick();
            }

        });
    }

    /*Voice to text*/

    private void onButtonClick() {
        // A tap while listening stops recognition. Otherwise RECORD_AUDIO is requested when not
        // yet held, and listening starts only from onGranted; a denial does nothing.
        if (Speech.getInstance().isListening()) {
            Speech.getInstance().stopListening();
        } else {
            PermissionsManager.getInstance()
                    .requestPermissionsIfNecessaryForResult(activity,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    onRecordAudioPermissionGranted();
                                }

                                @Override
                                public void onDenied(String permission) {

                                }
                            });
        }
    }

    private void onRecordAudioPermissionGranted() {
        // The speech progress view replaces the search engine icon while listening. onSpeechResult,
        // or a failure to start listening, switches them back.
        progressLayout.setVisibility(View.VISIBLE);
        mSearchEngineIcon.setVisibility(View.INVISIBLE);
        try {
            // Any speech still being spoken, such as the reply from an earlier result, is stopped
            // before listening starts.
            Speech.getInstance().stopTextToSpeech();
            Speech.getInstance().startListening(progress, this);

        } catch (SpeechRecognitionNotAvailable exc) {
            progressLayout.setVisibility(View.GONE);
            mSearchEngineIcon.setVisibility(View.VISIBLE);
            showSpeechNotSupportedDialog();

        } catch (GoogleVoiceTypingDisabledException exc) {
            // When Google voice typing is disabled, the system speech-to-text intent is used with
            // request code SPECH_CODE.
            progressLayout.setVisibility(View.GONE);
            mSearchEngineIcon.setVisibility(View.VISIBLE);
            IntentUtils.startSpeechToText(activity, SettingsConstant.SPECH_CODE);

        }
    }

    /**
     * Start, level and partial-result callbacks stay empty; only the final result in
     * onSpeechResult is acted on.
     */
    @Override
    public void onStartOfSpeech() {

    }

    @Override
    public void onSpeechRmsChanged(float value) {

    }

    /**
     * An empty result speaks a random line from error_voice, which is reloaded on each call; with
     * four lines, nextInt(4) picks index 0 to 3. Any other result is read back and passed as raw
     * text to openTabFromVoice, not through smartUrlFilter, and the bar is not cleared.
     */
    @Override
    public void onSpeechResult(String result) {
        Resources resources = context.getResources();
        Random random = new Random();
        mTips = resources.getStringArray(R.array.error_voice);
        int index = random.nextInt(mTips.length);
        progressLayout.setVisibility(View.GONE);
        mSearchEngineIcon.setVisibility(View.VISIBLE);
        if (result.isEmpty()) {
            Speech.getInstance().say(mTips[index]);
        } else {
            Speech.getInstance().say("Showing result for " + result);
            mUiController.openTabFromVoice(result);
        }
    }

    @Override
    public void onSpeechPartialResults(List<String> results) {
    }

    /**
     * Only the positive button does something. "no" just dismisses, because the switch has no case
     * for it, and setCancelable(false) means the dialog only closes through one of the two
     * buttons.
     */
    private void showSpeechNotSupportedDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        SpeechUtil.redirectUserToGoogleAppOnPlayStore(activity);
                        break;
                }
            }
        };

        new AlertDialog.Builder(activity)
                .setMessage("Speech to text not available. Wish to download?")
                .setCancelable(false)
                .setPositiveButton("yes", dialogClickListener)
                .setNegativeButton("no", dialogClickListener)
                .show();
    }
}
