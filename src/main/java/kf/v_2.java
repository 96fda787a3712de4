/*
 * Declares a one-method message sink. a_2.a is a shared stateless instance of it.
 */
package kf;

public interface v_2 {
    void a(String message);

    final class a_2 implements v_2 {

        public static final v_2.a_2 a = new v_2.a_2();

        // Ignores every message.
        @Override
        public final void a(String message) {
        }
    }
}
