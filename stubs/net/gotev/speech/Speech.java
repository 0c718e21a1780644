/*
 * Stand-in for gotev's Android Speech library (net.gotev:speech, not served by any registry here):
 * listening through Android's SpeechRecognizer and speaking through its TextToSpeech.
 */
package net.gotev.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.List;

import net.gotev.speech.ui.SpeechProgressView;

public class Speech {

    private static Speech sInstance;

    private final Context mContext;
    private final TextToSpeech mTextToSpeech;
    private SpeechRecognizer mRecognizer;
    private SpeechDelegate mDelegate;
    private SpeechProgressView mProgressView;
    private boolean mListening;

    private Speech(Context context) {
        mContext = context;
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
    }

    /**
     * Each call builds a new instance and replaces the stored one, while the library keeps the
     * first instance it made and returns that again.
     */
    public static Speech init(Context context) {
        sInstance = new Speech(context.getApplicationContext());
        return sInstance;
    }

    /**
     * Gives null before init has run in this stub, where the library throws an
     * IllegalStateException.
     */
    public static Speech getInstance() {
        return sInstance;
    }

    public boolean isListening() {
        return mListening;
    }

    /**
     * Listens once; partial results and the final phrase go to the delegate.
     */
    public void startListening(SpeechProgressView progressView, SpeechDelegate delegate)
            throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        if (!SpeechRecognizer.isRecognitionAvailable(mContext)) {
            if (mContext.getPackageManager().resolveActivity(intent, 0) != null) {
                throw new GoogleVoiceTypingDisabledException();
            }
            throw new SpeechRecognitionNotAvailable();
        }
        mDelegate = delegate;
        mProgressView = progressView;
        if (mRecognizer != null) {
            mRecognizer.destroy();
        }
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        mRecognizer.setRecognitionListener(mListener);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mRecognizer.startListening(intent);
        mListening = true;
    }

    public void stopListening() {
        if (mRecognizer != null) {
            mRecognizer.stopListening();
        }
        mListening = false;
    }

    public void stopTextToSpeech() {
        mTextToSpeech.stop();
    }

    @SuppressWarnings("deprecation")
    public void say(String message) {
        mTextToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, (HashMap<String, String>) null);
    }

    private final RecognitionListener mListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            mDelegate.onStartOfSpeech();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            mProgressView.setLevel(rmsdB);
            mDelegate.onSpeechRmsChanged(rmsdB);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            mListening = false;
            mDelegate.onSpeechResult("");
        }

        @Override
        public void onResults(Bundle results) {
            mListening = false;
            List<String> phrases = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            mDelegate.onSpeechResult(phrases == null || phrases.isEmpty() ? "" : phrases.get(0));
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            List<String> phrases = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (phrases != null) {
                mDelegate.onSpeechPartialResults(phrases);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
