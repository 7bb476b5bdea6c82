/*
 * Publishes a user-agent string. The part built from the e_2 set is fixed at construction, and the
 * entries registered on the held d_2 are appended on each getUserAgent call.
 */
package b.d.d.t;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class c implements UserAgentPublisher {
    public final String a;
    public final d_2 b;

    // Formats each entry as two slash-separated values, entries separated by spaces
    public static String a(final Set<e_2> heartBeats) {
        final StringBuilder heartBeatsString = new StringBuilder();
        final Iterator<e_2> iterator = heartBeats.iterator();

        while (iterator.hasNext()) {
            final a heartBeat = (a) iterator.next();
            heartBeatsString.append(heartBeat.libraryName).append('/').append(heartBeat.version);

            // The space goes only between entries, so a single entry has no trailing space and an
            // empty set yields an empty string.
            if (iterator.hasNext()) {
                heartBeatsString.append(' ');
            }
        }
        return heartBeatsString.toString();
    }

    public c(
            final Set<e_2> heartBeats, final d_2 heartBeatController) {
        this.a = a(heartBeats);
        this.b = heartBeatController;
    }

    @Override
    public String getUserAgent() {
        // With no registered entries the cached string is returned alone; otherwise, for example,
        // "x/1" plus a registered y/2 gives "x/1 y/2".
        if (b.getRegisteredVersions().isEmpty()) {
            return a;
        }
        return a + " " + a(b.getRegisteredVersions());
    }
}
