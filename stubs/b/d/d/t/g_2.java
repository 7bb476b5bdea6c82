// Stands in for Firebase's library-version extractor
// (com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor), kept under the short
// name the app's copies of the Firebase classes use: a(context) gives a library's version.
package b.d.d.t;

import android.content.Context;

public interface g_2 {
    String a(Context context);
}
