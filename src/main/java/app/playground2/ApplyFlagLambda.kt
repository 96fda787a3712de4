/*
 * Toggle callback that passes the block-size toggle group, the switch state and the request id to
 * applyExclusiveToggle, together with an EventCallbackDispatcher built with code 3.
 */
package app.playground2

import app.home.compose.EventCallbackDispatcher

class ApplyFlagLambda(
    private val viewModel: PlaygroundViewModel,
    private val requestId: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val SessionToggle = viewModel.blockSizeToggles
        val GoogleSignInAccount = EventCallbackDispatcher(viewModel, 3)
        viewModel.applyExclusiveToggle(isChecked, requestId, SessionToggle) { GoogleSignInAccount(it) }
    }
}
