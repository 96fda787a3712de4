/*
 * What made RouteMonitor record the current route.
 */
package app.media

enum class RouteEvent {
    INIT,
    ROUTE_CHANGED,
    ROUTE_REMOVED,
    ROUTE_SELECTED
}
