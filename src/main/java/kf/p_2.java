/*
 * Declares a lookup a that always returns the b_2 variant of result type a_2, which carries a
 * payload. a_3 is the variant with no payload.
 */
package kf;

public interface p_2 {

    abstract class a_2 {

        public static final class b_2
                extends a_2 {

            public final Xe.d_2 a;

            public b_2(Xe.d_2 payload) {
                this.a = payload;
            }
        }

        public static final class a_3
                extends a_2 {
        }

    }

    a_2.b_2 a(rf.b_2 span, qf.e_2 context);
}
