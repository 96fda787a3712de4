/*
 * Forwards every visitor callback to the i_2 it wraps. On a, it finishes that i_2 and then records
 * the collected list under key d in c's map.
 */
package kf;

import java.util.ArrayList;

public final class g_2 implements r_2.a_2 {

    public final i_2 b;
    public final ArrayList<Te.b_2> e;
    public final i_2 a;
    public final h_2.a_2 c;
    public final rf.f_2 d;

    public g_2(i_2 context, h_2.a_2 listMap, rf.f_2 key, ArrayList descriptor) {
        this.b = context;
        this.c = listMap;
        this.d = key;
        this.e = descriptor;
        // a and b refer to the same i_2, so the forwarded calls and the finishing call all reach
        // one object.
        this.a = context;
    }

    @Override
    public final void a() {
        // The wrapped i_2 is finished before the list is stored. c must be an i_2 at runtime, or
        // the cast in the put throws ClassCastException.
        b.a();
        wf.a_2 value = new wf.a_2(qe.w_2.p0(e));
        ((i_2) c).b.put(d, value);
    }

    @Override
    public final void b(rf.f_2 name, rf.b_2 period, rf.f_2 entry) {
        a.b(name, period, entry);
    }

    @Override
    public final r_2.a_2 c(rf.b_2 period, rf.f_2 name) {
        return a.c(period, name);
    }

    @Override
    public final r_2.b_2 d(rf.f_2 name) {
        return a.d(name);
    }

    @Override
    public final void e(rf.f_2 name, Object value) {
        a.e(name, value);
    }

    @Override
    public final void f(rf.f_2 name, wf.f_2 value) {
        a.f(name, value);
    }
}
