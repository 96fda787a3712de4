/*
 * Binds a fixed argument list to a resolver. b forwards the period and source, together with that
 * list, to the resolver's q, and a does nothing.
 */
package kf;

import java.util.ArrayList;

public final class d_2 implements r_2.c_2 {

    public final ArrayList<Object> b;
    public final c_2<Object, c_2.a_2<Object>> a;

    public d_2(c_2<Object, c_2.a_2<Object>> resolver, ArrayList<Object> arguments) {
        this.a = resolver;
        this.b = arguments;
    }

    @Override
    public final void a() {
    }

    @Override
    public final r_2.a_2 b(rf.b_2 period, Xe.b_2 source) {
        return a.q(period, source, b);
    }
}
