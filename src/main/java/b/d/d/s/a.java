/*
 * Resolves a boolean default flag once, at construction, and exposes it through a(). The value
 * comes first from a private preferences file keyed by persistenceKey, then from the app's
 * manifest meta-data. It stays true when neither source holds the key, and both lookups go through
 * the context kept in a_5.
 */
package b.d.d.s;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class a {
    private static final String DEFAULT_FLAG_NAME = "firebase_data_collection_default_enabled";
    private static final String PREFERENCE_NAME = "com.google.firebase.common.prefs:";

    public final Context a_5;
    public final SharedPreferences b;
    public boolean c;

    public a(final Context context,
             final String persistenceKey,
             final Publisher component) {
        // On API 24 (N) and above the context is replaced by its device-protected storage context;
        // on older versions the given context is used as is.
        final Context callbackContext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? ContextCompat.createDeviceProtectedStorageContext(context) : context;
        this.a_5 = callbackContext;
        // The key is appended to a fixed prefix, so each persistence key gets its own preferences
        // file.
        b =
                callbackContext.getSharedPreferences(PREFERENCE_NAME + persistenceKey, Context.MODE_PRIVATE);
        boolean dataCollectionEnabled = true;
        // A stored value takes precedence: with false stored and true in the manifest, c ends up
        // false.
        if (b.contains(DEFAULT_FLAG_NAME)) {
            dataCollectionEnabled = b.getBoolean(DEFAULT_FLAG_NAME, true);
        } else {
            // Fall back to the manifest meta-data; stays enabled when it is absent
            try {
                final PackageManager packageManager = a_5.getPackageManager();
                if (packageManager != null) {
                    final ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(a_5.getPackageName(), PackageManager.GET_META_DATA);
                    // Only a key that is present overrides the default, so a missing manifest
                    // entry leaves c true.
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey(DEFAULT_FLAG_NAME)) {
                        dataCollectionEnabled = applicationInfo.metaData.getBoolean(DEFAULT_FLAG_NAME);
                    }
                }
            } catch (final PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }
        this.c = dataCollectionEnabled;
    }

    /**
     * Reads c under the instance lock.
     */
    public synchronized boolean a() {
        return c;
    }
}
