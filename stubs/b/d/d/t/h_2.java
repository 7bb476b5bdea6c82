// Stands in for Firebase's user-agent publisher (com.google.firebase.platforminfo.UserAgentPublisher),
// kept under the short name the app's copies of the Firebase classes use: a() gives the user agent.
package b.d.d.t;

public interface h_2 {
    String a();
}
