/*
 * Route collection runs in the caller's own context, unlike the error observer, which switches
 * dispatcher.
 */
package viewmodels

import app.media.Route
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes route changes and forwards the route type to the view model.
 */
class RouteChangeObserver(private val viewModel: AudioViewModel) {

    suspend fun observe() {
        viewModel.routeSource.routes.collect(RouteChangeCollector(viewModel))
    }

    private class RouteChangeCollector(private val viewModel: AudioViewModel) : FlowCollector<Route> {

        override suspend fun emit(value: Route) {
            Logger.appLogger.d("new route detected $value")
            // A direct assignment means the caller of observe must be on a thread where setting
            // routeType is allowed.
            viewModel.routeType.value = value.type
        }
    }
}
