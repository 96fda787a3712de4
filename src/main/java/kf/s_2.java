/*
 * Wraps an r_2 and prints as the class simple name followed by it. The annotation argument is
 * dropped.
 */
package kf;

public final class s_2 implements Gf.j_2 {

    public final r_2 b;

    public s_2(r_2 recorder, Gf.i_2 annotation) {
        this.b = recorder;
    }

    @Override
    public final String toString() {
        return s_2.class.getSimpleName() + ": " + b;
    }
}
