/*
 * Runnable bound to a WakeWordService that does one of two jobs, chosen by mode. Mode 0 starts a
 * recognition session: it first decides whether to prefer on-device recognition, either from the
 * forced-offline deadline in lastRestartMillis or from the active network's capabilities. It
 * rebuilds the recognizer when that choice has changed or when results were flagged to be ignored,
 * then starts listening with an intent whose language pair depends on dotsVisible. Any other mode
 * cancels notification 7011 and calls the service's startListening.
 */
package app.voice;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.speech.SpeechRecognizer;

import com.elraro.assistant.service.WakeWordService;

public final class SpeechRestartTask implements Runnable {
    /**
     * 0 starts a recognition session; any other value takes the cancel-notification-and-resume
     * path.
     */
    public final int mode;
    public final WakeWordService service;

    public SpeechRestartTask(WakeWordService wakeWordService, int mode) {
        this.mode = mode;
        this.service = wakeWordService;
    }

    @Override
    public final void run() {
        WakeWordService service = this.service;
        switch (this.mode) {
            case 0:
                // Skipped once the service is destroyed or asked to stop, so a delayed restart
                // that was posted earlier does nothing afterwards.
                if (!service.destroyed && !service.stopRequested) {
                    try {
                        boolean preferOffline;
                        // Before this deadline passes, offline is forced without checking
                        // connectivity; for example, a network error at time T sets T+60000, so a
                        // restart at T+30000 takes the else branch.
                        if (System.currentTimeMillis() >= service.lastRestartMillis) {
                            try {
                                ConnectivityManager connectivityManager = service.getSystemService(ConnectivityManager.class);
                                NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
                                // Without an internet connection (12) that is validated (16), prefer on-device recognition
                                if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
                                    preferOffline = true;
                                } else if (!networkCapabilities.hasCapability(16)) {
                                    preferOffline = true;
                                } else {
                                    preferOffline = false;
                                }
                            } catch (Exception unused) {
                                // If the connectivity query throws, the online recognizer is
                                // chosen.
                                preferOffline = false;
                            }
                        } else {
                            preferOffline = true;
                        }
                        SpeechRecognizer recognizer = service.recognizer;
                        // pendingRestart records the preference the current recognizer was created
                        // with. A recognizer is reused only if it exists, no error flagged it, and
                        // the preference is unchanged; one created online is rebuilt once offline
                        // is preferred.
                        if (recognizer == null || service.ignoreResults || service.pendingRestart != preferOffline) {
                            service.destroyRecognizer();
                            service.ignoreResults = false;
                            service.pendingRestart = preferOffline;
                            // The on-device recognizer needs API 33 and on-device support;
                            // otherwise the default recognizer is created, and only the
                            // PREFER_OFFLINE extra asks it to stay offline.
                            if (preferOffline && Build.VERSION.SDK_INT >= 33 && SpeechRecognizer.isOnDeviceRecognitionAvailable(service)) {
                                recognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(service);
                            } else {
                                recognizer = SpeechRecognizer.createSpeechRecognizer(service);
                            }
                            recognizer.setRecognitionListener(service.recognitionListener);
                            service.recognizer = recognizer;
                        }
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        // dotsVisible swaps which of Arabic and English is primary and which is
                        // passed as the additional language below.
                        intent.putExtra("android.speech.extra.LANGUAGE", service.dotsVisible ? "ar-SA" : "en-US");
                        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{service.dotsVisible ? "en-US" : "ar-SA"});
                        // Asks the recognizer to wait for 8 seconds of silence before treating
                        // input as complete or possibly complete.
                        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 8000L);
                        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 8000L);
                        intent.putExtra("calling_package", service.getPackageName());
                        intent.putExtra("android.speech.extra.PREFER_OFFLINE", preferOffline);
                        recognizer.startListening(intent);
                    } catch (Exception unused2) {
                        // Any failure while building or starting the recognizer retries after 350
                        // ms, the same delay used for generic recognition errors.
                        service.scheduleRestart(350L);
                    }
                }
                return;
            default:
                NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                // A missing notification manager only skips the cancel; listening still resumes.
                if (notificationManager != null) {
                    notificationManager.cancel(7011);
                }
                service.startListening();
                return;
        }
    }
}
