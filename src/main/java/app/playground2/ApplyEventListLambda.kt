/*
 * Toggle callback that passes the session toggle group, the switch state and the request id to
 * applyExclusiveToggle, with an EventListHandler holding the given carousel items.
 */
package app.playground2

import app.carousel.CarouselItem
import common.EventListHandler

class ApplyEventListLambda(
    private val viewModel: PlaygroundViewModel,
    private val requestId: Int,
    private val eventList: ArrayList<CarouselItem>
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val FanClubEvent = viewModel.sessionToggles
        val GoogleSignInAccount = EventListHandler(eventList, viewModel)
        PlaygroundViewModel.applyExclusiveToggle(viewModel, isChecked, requestId, FanClubEvent, GoogleSignInAccount)
    }
}
