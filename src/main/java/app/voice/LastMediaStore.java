package app.voice;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.capture.CaptureKind;

/**
 * Persistence for the last captured media. SharedPreferences survives process death,
 * so the last capture is still known afterwards.
 */
public abstract class LastMediaStore {
	private static final String PREFS = "last_media";
	private static final String K_REC_URI = "rec_uri";
	private static final String K_REC_PATH = "rec_path";
	private static final String K_REC_NAME = "rec_name";
	private static final String K_REC_GALLERY = "rec_gallery";
	private static final String K_SHOT_URI = "shot_uri";

	public static volatile Boolean cachedFlag;

	/** Backing store and its read-only view. */
	public static final P6.B_2 mediaState = P6.C_2.b(4, 5, null);

	public static final P6.v_2 mediaStateFlow = new P6.v_2(mediaState);


	public static LastRecording loadLastRecording(Application app) {
		SharedPreferences p = app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uri = p.getString(K_REC_URI, null);
		// No saved URI means there is no recording, and the other keys are not read.
		if (uri == null) return null;
		String path = p.getString(K_REC_PATH, null);
		String name = p.getString(K_REC_NAME, "recording.mp4");
		return new LastRecording(
				uri,
				path,
				name == null ? "recording.mp4" : name,
				0L,
				0L,
				p.getBoolean(K_REC_GALLERY, true)
		);
	}

	/** Most recent capture URI of the given kind, if any. */
	public static String loadLastUri(Application app, CaptureKind kind) {
		// Every kind other than SCREENSHOT reads the recording URI.
		return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getString(kind == CaptureKind.SCREENSHOT ? K_SHOT_URI : K_REC_URI, null);
	}
}
