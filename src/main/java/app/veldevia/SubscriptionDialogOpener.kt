/*
 * When the fragment has an activity, calls t(true) and y() on its fragment manager, then shows the
 * subscription dialog under "subs_tag" with a0 only if q() returns false.
 */
package app.veldevia

import app.subscription2.SubscriptionFragment

class SubscriptionDialogOpener(val fragment: VeldeViaFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.activity?.let {
            val supportFragmentManager = it.supportFragmentManager
            supportFragmentManager.t(true)
            supportFragmentManager.y()

            val subscriptionDialog: SubscriptionFragment = fragment.subscriptionDialog
            if (!subscriptionDialog.q()) {
                subscriptionDialog.a0(it.supportFragmentManager, "subs_tag")
            }
        }
    }
}
