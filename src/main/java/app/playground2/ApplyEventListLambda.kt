/*
 * Toggle callback that passes the session toggle group, the switch state and the request id to
 * applyExclusiveToggle, with an EventListHandler holding the given API/mode options.
 */
package app.playground2

import app.carousel.CarouselItem
import app.playground.AudioApi
import app.playground.AudioMode
import common.EventListHandler

class ApplyEventListLambda(
    private val viewModel: PlaygroundViewModel,
    private val requestId: Int,
    private val eventList: ArrayList<Pair<AudioApi, AudioMode>>
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val FanClubEvent = viewModel.sessionToggles
        val GoogleSignInAccount = EventListHandler(eventList, viewModel)
        viewModel.applyExclusiveToggle(isChecked, requestId, FanClubEvent, GoogleSignInAccount)
    }
}
