/*
 * Holds the three maps passed at construction as fields of a c_2.a_2 subtype.
 */
package kf;

import java.util.HashMap;

public final class f_2<A, C> extends c_2.a_2<A> {

    public final HashMap a;
    public final HashMap b;
    public final HashMap c;

    public f_2(HashMap values, HashMap count, HashMap label) {
        a = values;
        b = count;
        c = label;
    }
}
