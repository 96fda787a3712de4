/*
 * Builds the SubscriptionFragment opened by the Compose settings content's subscribe action, with
 * fixed arguments.
 */
package app.settings.account

import app.subscription2.SubscriptionFragment

internal object SubscribeButtonTracker : Function0<SubscriptionFragment> {
    override fun invoke(): SubscriptionFragment = SubscriptionFragment.Factory.newInstance("Settings subscribe button", true)
}
