/*
 * Casts the argument to an ActionItem and posts to its statusText a description of the currently
 * selected route.
 */
package app.playground2


class RouteLogger(
	private val viewModel: PlaygroundViewModel,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val routeChange = p1 as ActionItem
		routeChange.statusText.postValue("getRoute (new): " + viewModel.appSettings.describeRoute(viewModel.appSettings.selectedRoute))
	}

}
