/*
 * Draws text at size 12, with a font family taken from a resource, inside a single layout node
 * built directly through composer calls. Node setup writes the measure policy, the local map, the
 * key hash and the modifier. The text call sits between composer.q() and composer.F().
 */
package forum.ui

import helpers.ComposeOutlines

class TitleText(private val text: String) : Function2<E0.j_2, Int, Unit> {
    override fun invoke(composer: E0.j_2, flags: Int) {
        // When the masked flags equal 2 and composer.r() is true, composer.u() is called and no
        // node is emitted.
        if ((flags and 0xB) == 2 && composer.r()) {
            composer.u()
        } else {
            val fillModifier = androidx.compose.foundation.layout.g_2.c
            val measurePolicy = k0.j_2.e(R0.b_2.a_2.e, false)
            val keyHash = composer.B()
            val localMap = composer.x()
            val modifier = androidx.compose.ui.c_2.c(composer, fillModifier)
            val nodeFactory = q1.g_2.a_2.b_4
            // If composer.t() is null, Af.a_2.l() is called before the node is started.
            if (composer.t() == null) {
                Af.a_2.l()
            }
            composer.q()
            // composer.l() decides between creating the node with the factory through J and
            // calling y instead.
            if (composer.l()) {
                composer.J(nodeFactory)
            } else {
                composer.y()
            }
            E0.E1_2.a(q1.g_2.a_2.g_5, composer, measurePolicy)
            E0.E1_2.a(q1.g_2.a_2.f_4, composer, localMap)
            val setKeyHash = q1.g_2.a_2.j
            // The key hash is written only when l() is true or the stored value differs from
            // keyHash.
            if (composer.l() || composer.f() != keyHash) {
                ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            E0.E1_2.a(q1.g_2.a_2.d_4, composer, modifier)
            // Font family built from a font resource
            val fontFamily = E1.q_2.a(E1.v_2.a(2131296271))
            val fontSize = N1.o_2.g(12)
            B0.L2_2.b(
                text, null, 0L, fontSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 130998
            )
            composer.F()
        }
    }
}
