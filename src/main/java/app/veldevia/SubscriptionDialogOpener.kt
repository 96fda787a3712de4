/*
 * When the fragment has an activity, runs its fragment manager's pending transactions, then shows the
 * subscription dialog under "subs_tag" only if it is not already added.
 */
package app.veldevia

import app.subscription2.SubscriptionFragment

class SubscriptionDialogOpener(val fragment: VeldeViaFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.activity?.let {
            val supportFragmentManager = it.supportFragmentManager
            supportFragmentManager.executePendingTransactions()

            val subscriptionDialog: SubscriptionFragment = fragment.subscriptionDialog
            if (!subscriptionDialog.isAdded) {
                subscriptionDialog.show(it.supportFragmentManager, "subs_tag")
            }
        }
    }
}
