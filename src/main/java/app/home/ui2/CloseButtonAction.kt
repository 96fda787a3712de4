/*
 * Clears the fragment's state, then runs its reset action if one is set.
 */
package app.home.ui2

internal class CloseButtonAction(
    private val fragment: CourseFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        fragment.binding?.invoke()
    }
}
