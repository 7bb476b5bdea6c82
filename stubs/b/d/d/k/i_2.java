// Stands in for Firebase's component factory (com.google.firebase.components.ComponentFactory),
// kept under the short name the app's copies of the Firebase classes use: builds a component
// from a container.
package b.d.d.k;

public interface i_2 {
    Object a(e_2 container);
}
