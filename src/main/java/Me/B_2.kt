/*
 * Supplies A_2's a_2: every invoke builds a new a_2 around a.
 */
package Me

class B_2(val a: A_2<Any?, Any?, Any?>) : kotlin.jvm.internal.o_2(0), Ce.a_2<A_2.a_2<Any?, Any?, Any?>> {
    override fun invoke(): A_2.a_2<Any?, Any?, Any?> = A_2.a_2(a)
}
