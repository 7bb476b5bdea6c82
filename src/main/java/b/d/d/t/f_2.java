package b.d.d.t;

import android.content.Context;

import b.d.d.k.i_2;

public final class f_2 implements i_2 {

    public final String a;
    public final g_2 b;

    public f_2(final String appId, final g_2 userAgentProvider) {
        this.a = appId;
        this.b = userAgentProvider;
    }

    /**
     * Builds a new a from the app id and the provider's value for the container's Context.
     */
    @Override
    public Object a(final b.d.d.k.e_2 container) {
        return new a(
                a, b.a((Context) container.a(Context.class)));
    }
}
