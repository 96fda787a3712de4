/*
 * Adapts a one-argument function either by forwarding its argument or by converting a packed value
 * to Int and repacking the result.
 */
package app.imageloading

import N1.h_2
import N1.i_2
import N1.k_2
import kotlin.jvm.internal.o_2

/**
 * Mode 0 forwards its argument to [target]; any other mode passes the low 32 bits of the packed
 * argument to [target] and packs (0, result) into a new value.
 */
class DelegatingFunction(val mode: Int, val target: (Any?) -> Any?) :
    o_2<Any?>(1),
    (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                target.invoke(arg)
                return Unit
            }
            else -> {
                // Any mode other than 0 requires arg to be a k_2, and target must return a Number.
                val value = (arg as k_2).a.toInt()
                val result = (target.invoke(value) as Number).toInt()
                return h_2(i_2.a(0, result))
            }
        }
    }
}
