/*
 * Stand-in for gotev's Android Speech library (net.gotev:speech, not served by any registry here):
 * listening through Android's SpeechRecognizer and speaking through its TextToSpeech.
 */
package net.gotev.speech;

/**
 * Neither a recognition service nor the system's speech activity exists.
 */
public class SpeechRecognitionNotAvailable extends Exception {
}
