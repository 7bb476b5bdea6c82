package b.d.d.t;

import b.d.d.k.i_2;

public final class b_2 implements i_2 {
    public static final b_2 a = new b_2();

    /**
     * Shared stateless instance; every call builds a new c from the container.
     */
    @Override
    public Object a(final b.d.d.k.e_2 container) {
        return new c(
                container.b(e_2.class), d_2.b());
    }
}
