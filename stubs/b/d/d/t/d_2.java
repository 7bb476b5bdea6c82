// Stands in for Firebase's global library-version registrar
// (com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar), kept under the short name the
// app's copies of the Firebase classes use.
package b.d.d.t;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    private static volatile d_2 instance;

    private final Set<e_2> infos = new HashSet<>();

    public void registerVersion(String sdkName, String version) {
        synchronized (infos) {
            infos.add(new a(sdkName, version));
        }
    }

    public Set<e_2> getRegisteredVersions() {
        synchronized (infos) {
            return Collections.unmodifiableSet(new HashSet<>(infos));
        }
    }

    public static d_2 getInstance() {
        d_2 localRef = instance;
        if (localRef == null) {
            synchronized (d_2.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new d_2();
                }
            }
        }
        return localRef;
    }
}
