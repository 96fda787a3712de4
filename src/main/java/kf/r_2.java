/*
 * r_2 exposes a string, an lf.a_2, an rf.b_2 and two methods that take visitors. a_2's c and d
 * open nested a_2 and b_2 visitors, c_2 opens an a_2 for each period and source, and b_2's d opens
 * an a_2, so visitors nest.
 */
package kf;

public interface r_2 {
    String e();
    lf.a_2 a();
    rf.b_2 c();
    void b(kf.b_2 visitor);
    void d(c_2 visitor);

    interface a_2 {

        void f(rf.f_2 name, wf.f_2 value);

        void e(rf.f_2 name, Object value);

        b_2 d(rf.f_2 name);

        a_2 c(rf.b_2 period, rf.f_2 name);

        void b(rf.f_2 name, rf.b_2 period, rf.f_2 entry);

        void a();
    }

    interface c_2 {
        void a();

        a_2 b(rf.b_2 period, Xe.b_2 source);
    }

    interface b_2 {

        void e(wf.f_2 value);

        a_2 d(rf.b_2 period);

        void b(rf.b_2 period, rf.f_2 name);

        void c(Object value);

        void a();
    }
}
