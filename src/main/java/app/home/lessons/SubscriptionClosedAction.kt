/*
 * Runs when the subscription offer opened from the learn path closes: after a purchase the lock
 * state of the chapter's songs and lessons is re-evaluated.
 */
package app.home.lessons

class SubscriptionClosedAction(val fragment: LearnFragment) : (Boolean) -> Unit {
    override fun invoke(subscriptionSuccess: Boolean) {
        if (subscriptionSuccess) {
            fragment.viewModel.isLoaded = fragment.viewModel.settings.isActive()
            fragment.viewModel.refreshLockState()
        }
    }
}
