// Stands in for Firebase's component container (com.google.firebase.components.ComponentContainer),
// kept under the short name the app's copies of the Firebase classes use: a(type) gives the one
// component of a type, b(type) the set of all components of a type.
package b.d.d.k;

import java.util.Set;

public interface e_2 {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
