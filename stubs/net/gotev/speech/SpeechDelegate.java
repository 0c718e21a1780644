/*
 * Stand-in for gotev's Android Speech library (net.gotev:speech, not served by any registry here):
 * listening through Android's SpeechRecognizer and speaking through its TextToSpeech.
 */
package net.gotev.speech;

import java.util.List;

public interface SpeechDelegate {

    void onStartOfSpeech();

    void onSpeechRmsChanged(float value);

    void onSpeechPartialResults(List<String> results);

    /**
     * The recognised phrase; empty when nothing was recognised.
     */
    void onSpeechResult(String result);
}
