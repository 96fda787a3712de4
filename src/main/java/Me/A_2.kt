/*
 * Holds one a_2 for this A_2 in D, built by B_2; f() and a_2.invoke both read it from D, so calls
 * go through that instance.
 */
package Me

class A_2<D, E, V>(
    container: s_2,
    descriptor: Ve.K_2
) : I_2<D, E, V>(container, descriptor), Je.h_2<D, E, V> {

    // Setter is created lazily on first access
    @Suppress("UNCHECKED_CAST")
    val D: Any = F9.b_2.j(pe.g_2.PUBLICATION, B_2(this as A_2<Any?, Any?, Any?>))

    @Suppress("UNCHECKED_CAST")
    override fun f(): Je.h_2.a_2<D, E, V> = (D as pe.f_2<*>).value as a_2<D, E, V>

    class a_2<D, E, V>(val x: A_2<D, E, V>) : J_2.c_2<V>(), Ce.q_2<D, E, V, pe.q_2> {
        // Forwards all three arguments to call on the instance in D, then returns pe.q_2.a.
        override fun invoke(o: D, o1: E, o2: V): pe.q_2 {
            ((x.D as pe.f_2<*>).value as a_2<*, *, *>).call(o, o1, o2)
            return pe.q_2.a
        }

        override fun o(): Je.l_2<*> = x

        override fun y(): J_2<*> = x
    }
}
