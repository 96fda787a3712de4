/*
 * Default factory. Its reference methods return their argument unchanged, b and c wrap a class in
 * e_2 and u_2, and i renders a lambda's type name.
 */
package kotlin.jvm.internal;

public class I_2 {

    public String j(o_2 lambda) {
        return i(lambda);
    }

    public String i(i_2 lambda) {
        String name = lambda.getClass().getGenericInterfaces()[0].toString();
        // Drops the 21-character prefix, so kotlin.jvm.functions.Function1<...> becomes
        // Function1<...>. A lambda class that implements no interface makes the [0] index throw.
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }


    public Je.g_2 a(j_2 reference) {
        return reference;
    }

    public Je.o_2 h(z_2 reference) {
        return reference;
    }

    public Je.n_2 g(x_2 reference) {
        return reference;
    }

    public Je.m_2 f(v_2 reference) {
        return reference;
    }

    public Je.j_2 e(r_2 reference) {
        return reference;
    }

    public Je.i_2 d(p_2 reference) {
        return reference;
    }

    public Je.d_2 b(Class type) {
        return new e_2(type);
    }

    public Je.f_2 c(Class type, String name) {
        return new u_2(type, name);
    }

}
