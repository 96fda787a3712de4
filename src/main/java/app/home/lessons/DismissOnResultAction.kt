/*
 * Closes the dialog on any result. dismissAllowingStateLoss also works after the host has saved
 * its state, where plain dismiss would throw.
 */
package app.home.lessons

/**
 * Represents the action of dismissing the modal.
 * The Boolean argument is ignored.
 * 
 */
class DismissOnResultAction(
    private val fragment: LevelStartDialogFragment,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.dismissAllowingStateLoss()
    }
}
