/*
 * Builds the SubscriptionFragment opened on an error event, with a dismiss callback that discards
 * the Boolean it receives.
 */
package app.settings.account

import app.subscription2.SubscriptionFragment

internal object SettingsSheetFactory: Function0<SubscriptionFragment> {
    override fun invoke(): SubscriptionFragment = SubscriptionFragment.Factory.newInstance("Settings").apply {
        dismissCallback = IgnoreBooleanCallback
    }
}
