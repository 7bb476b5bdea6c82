/*
 * Component factory that builds an e_2 through a, from the stored id string and the value its
 * extractor derives from the container's Context.
 */
package b.d.d.t;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class f_2 implements ComponentFactory<e_2> {

    public final String a;
    public final LibraryVersionComponent.VersionExtractor<Context> b;

    public f_2(final String appId, final LibraryVersionComponent.VersionExtractor<Context> userAgentProvider) {
        this.a = appId;
        this.b = userAgentProvider;
    }

    @Override
    public e_2 create(final ComponentContainer container) {
        // The Context is fetched and the extractor is run again on each create call.
        return new a(
                a, b.extract(container.get(Context.class)));
    }
}
