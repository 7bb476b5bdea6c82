// Stands in for Firebase's event publisher (com.google.firebase.events.Publisher), kept under the
// short name the app's copies of the Firebase classes use. The copies only pass it along.
package b.d.d.o;

public interface c {
}
