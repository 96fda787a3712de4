/*
 * A subscription state forced from the audio playground for testing the subscription UI; it is
 * held in MyApp.pendingState together with whether the test is on.
 */
package flags

sealed class SubscriptionTestState : FeatureFlag() {
    object Subscribed : SubscriptionTestState() {
        override fun id(): String = "subscribed"
    }

    object Unsubscribed : SubscriptionTestState() {
        override fun id(): String = "unsubscribed"
    }
}
