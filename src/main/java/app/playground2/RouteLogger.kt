/*
 * Casts the argument to an ActionItem and passes its statusText.i a description of the currently
 * selected route.
 */
package app.playground2


class RouteLogger(
	private val viewModel: PlaygroundViewModel,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val routeChange = p1 as ActionItem
		routeChange.statusText.postValue("getRoute (new): " + viewModel.routeMonitor.describeRoute(viewModel.routeMonitor.selectedRoute))
	}

}
