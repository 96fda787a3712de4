/*
 * Keeps one shared a_2, built once, whose lambda draws the content screen with null content.
 */
package app.compose

import E0.j_2
import M0.a_2

object ContentSingletons {

    @JvmField
    val lambdaInstance: a_2 = a_2(-977572367, { composer: j_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.u()
        } else {
            ContentScreen.content(null, composer, 0)
        }
    }, false)
}
