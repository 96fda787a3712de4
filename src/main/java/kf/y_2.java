/*
 * Holds a shared instance whose a accepts a Se.e_2 and does nothing.
 */
package kf;

public final class y_2 {

    public static final y_2 a = new y_2();

    public final void a(Se.e_2 violation) {
    }
}
