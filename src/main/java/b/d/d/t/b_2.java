/*
 * Component factory, reached through the shared instance a, that builds a c from the container's
 * set of e_2 values and the object that d_2.getInstance() returns.
 */
package b.d.d.t;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class b_2 implements ComponentFactory<UserAgentPublisher> {
    public static final b_2 a = new b_2();

    @Override
    public UserAgentPublisher create(final ComponentContainer container) {
        return new c(
                container.setOf(e_2.class), d_2.getInstance());
    }
}
