/*
 * Runnable that a WakeWordService posts to drive its speech recognizer, with the mode picking the
 * action. Mode 0 decides between offline and online recognition, rebuilds the recognizer only when
 * needed, and starts a listening session. On failure it asks the service for another attempt. Any
 * other mode cancels notification 7011 and calls the service's startListening. State is shared
 * through fields on the service: the destroyed and stopped flags, lastResultTime, the current
 * recognizer, stopRequested, and pendingRestart, which records whether the current recognizer was
 * built for offline use.
 */
package app.assistant2;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.speech.SpeechRecognizer;

import com.elraro.assistant.service.WakeWordService;

import java.util.List;

import m5.j_2;

public final class SpeechRestartTask implements Runnable {
    public final int mode;

    public final WakeWordService service;

    public SpeechRestartTask(WakeWordService wakeWordService, int mode) {
        this.mode = mode;
        this.service = wakeWordService;
    }

    public final void run() {
        WakeWordService wakeWordService = this.service;
        switch (this.mode) {
            case 0:
                // A destroyed or stopped service gets no new session, and no retry is scheduled.
                if (!wakeWordService.destroyed && !wakeWordService.stopped) {
                    try {
                        boolean preferOffline;
                        // Offline recognition is preferred before the deadline, or when no validated network is available.
                        if (System.currentTimeMillis() >= wakeWordService.lastResultTime) {
                            try {
                                ConnectivityManager connectivityManager = wakeWordService.getSystemService(ConnectivityManager.class);
                                NetworkCapabilities networkCapabilities = null;
                                if (connectivityManager != null) {
                                    // With no active network this yields null capabilities, which
                                    // is treated as offline.
                                    networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                                }
                                if (networkCapabilities == null) {
                                    preferOffline = true;
                                } else {
                                    // Capability 12 is INTERNET and 16 is VALIDATED. The result is
                                    // offline unless the network has both, so internet plus
                                    // validated gives false, and internet without validation gives
                                    // true.
                                    preferOffline = !networkCapabilities.hasCapability(12) ? true : true ^ networkCapabilities.hasCapability(16);
                                }
                            } catch (Exception e) {
                                // If the connectivity check throws, online recognition is used.
                                preferOffline = false;
                            }
                        } else {
                            preferOffline = true;
                        }
                        SpeechRecognizer speechRecognizer = wakeWordService.speechRecognizer;
                        // A new recognizer is built when there is none, when a stop was requested,
                        // or when the offline choice differs from the one the current recognizer
                        // was built for.
                        if (speechRecognizer == null || wakeWordService.stopRequested || wakeWordService.pendingRestart != preferOffline) {
                            // The old recognizer is released before its replacement is created.
                            wakeWordService.releaseRecognizer();
                            wakeWordService.stopRequested = false;
                            wakeWordService.pendingRestart = preferOffline;
                            // The on-device recognizer needs API 33 and device support; otherwise
                            // the default recognizer is used, even when offline is preferred.
                            if (preferOffline && Build.VERSION.SDK_INT >= 33 && SpeechRecognizer.isOnDeviceRecognitionAvailable(wakeWordService)) {
                                speechRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(wakeWordService);
                                j_2.b(speechRecognizer);
                            } else {
                                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(wakeWordService);
                                j_2.b(speechRecognizer);
                            }
                            // Recognition callbacks go to the service's timeoutRunnable.
                            speechRecognizer.setRecognitionListener(wakeWordService.timeoutRunnable);
                            wakeWordService.speechRecognizer = speechRecognizer;
                        }
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        // blinkOn picks Arabic as the primary language and English as the
                        // additional one; otherwise the two are swapped.
                        intent.putExtra("android.speech.extra.LANGUAGE", wakeWordService.blinkOn ? "ar-SA" : "en-US");
                        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                        String extraLanguage = wakeWordService.blinkOn ? "en-US" : "ar-SA";
                        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{extraLanguage});
                        // Both silence limits are 8000 ms, so the recognizer waits 8 seconds of
                        // silence before ending input.
                        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 8000L);
                        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 8000L);
                        intent.putExtra("calling_package", wakeWordService.getPackageName());
                        intent.putExtra("android.speech.extra.PREFER_OFFLINE", preferOffline);
                        speechRecognizer.startListening(intent);
                    } catch (Exception e) {
                        // Any failure in creating or starting the recognizer leads to another
                        // attempt 350 ms later.
                        wakeWordService.scheduleNextTick(350L);
                    }
                }
                return;
            default:
                List list = WakeWordService.wakeWords;
                NotificationManager notificationManager = wakeWordService.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    // Cancelling is skipped when the notification service is unavailable, but
                    // listening still starts.
                    notificationManager.cancel(7011);
                }
                wakeWordService.startListening();
                return;
        }
    }
}
