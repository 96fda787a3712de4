/*
 * No-argument callback that always calls host.showSubscriptionOffer with null.
 */
package app.home.lessons

import kotlin.jvm.functions.Function0

class ResetLessonAction(val host: LearnFragment) : () -> Unit {
    override fun invoke() {
        host.showSubscriptionOffer(null)
    }
}
