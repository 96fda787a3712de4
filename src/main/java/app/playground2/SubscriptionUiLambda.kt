/*
 * Toggle callback that records a subscription test state in MyApp.pendingState and logs it.
 * Checking clears the other api toggles and stores a status. Unchecking keeps the stored status
 * and sets only the flag to false.
 */
package app.playground2

import com.lorsaria.amped.core.MyApp
import logging.Logger
import flags.SubscriptionTestState

class SubscriptionUiLambda(
    private val viewModel: PlaygroundViewModel,
    private val requestId: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            val SessionToggle = viewModel.apiToggles
            viewModel.clearOtherToggles(SessionToggle, requestId)
            // Request id 0 forces the subscribed state and any other id the unsubscribed one.
            val status = if (requestId == 0) SubscriptionTestState.Subscribed else SubscriptionTestState.Unsubscribed
            val pair: Pair<Boolean, flags.FeatureFlag> = Pair(true, status)
            MyApp.pendingState = pair
        } else {
            val state = MyApp.pendingState
            val second = state.second
            val pair = Pair(false, second)
            MyApp.pendingState = pair
        }
        val id = requestId
        val current = MyApp.pendingState
        val str = "id=" + id + " testSubscriptionUI=" + current
        Logger.log(str)
    }
}
