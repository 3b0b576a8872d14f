/*
 * A callback that, when run, calls k on the g_2 from its owner's r(), passes the
 * androidx:appcompat key to owner.f.b, then calls o.
 */
package d;

public final class c implements a_2.b_2 {
    public final d_2 a;

    public c(d_2 owner) {
        this.a = owner;
    }

    @Override
    public final void a() {
        d_2 owner = this.a;
        g_2 target = owner.r();
        target.k();
        owner.f.b.a("androidx:appcompat");
        target.o();
    }
}
