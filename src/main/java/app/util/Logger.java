package app.util;

import android.util.Log;

/**
 * Writes the app's error messages to the log under one tag.
 */
public final class Logger {
    public static final String TAG = "Quotes";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
