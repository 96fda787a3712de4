/*
 * Restartable content with two constructors, and the constructor used decides which call invoke
 * repeats. The two-callback constructor sets kind 0 for AuthScreens.boxedContent. The w0.p_2 and
 * R0.b_2 constructor sets kind 1 for w0.i_2.a. Both keep the content and the caller's changed
 * flags, which are passed on with the force bit 1 set.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restartable content whose target call is chosen by the constructor used. */
class BoxedContentLambda : (Composer, Int) -> Unit {
    /**
     * Only the constructors set kind, so it always matches the types stored in first and second,
     * and the casts in invoke therefore hold.
     */
    val kind: Int
    val first: Any
    val second: Any
    val content: M0.a_2
    val changed: Int

    constructor(first: () -> Unit, second: () -> Unit, content: M0.a_2, changed: Int) {
        this.kind = 0
        this.first = first
        this.second = second
        this.content = content
        this.changed = changed
    }

    constructor(first: w0.p_2, second: R0.b_2, content: M0.a_2, changed: Int) {
        this.kind = 1
        this.first = first
        this.second = second
        this.content = content
        this.changed = changed
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> AuthScreens.boxedContent(first as () -> Unit, second as () -> Unit, content, composer, updateChangedFlags(changed or 1))
            else -> w0.i_2.a(first as w0.p_2, second as R0.b_2, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
