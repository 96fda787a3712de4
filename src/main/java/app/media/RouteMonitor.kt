/*
 * Tracks which media route output goes to and publishes it as a StateFlow of Route. MediaRouter
 * calls the callback methods. A change to the current route or any Bluetooth route, removal of the
 * current route, and every selection all go through selectRoute. selectRoute stores the route,
 * emits a new state, prints a debug dump and adds a timestamped entry to an in-memory log.
 * Property initializers run in textual order before the init block, which registers the callback.
 */
package app.media

import timber.log.Timber
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.imageloading.DeviceType
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Class to store the current route state, and notify changes.
 */
class RouteMonitor(private val router: MediaRouter) : MediaRouter.Callback() {
    companion object {
        @JvmStatic
        var instance: RouteMonitor? = null
    }

    /**
     * Seeded from the router's selected route at construction, so collectors have a value before
     * any callback fires.
     */
    private val mutableState = MutableStateFlow(
        router.selectedRoute.let {
            Route(
                it.name,
                it.routeTypeOf(),
                it.isSelected
            )
        }
    )
    /**
     * Same object as mutableState, typed read-only so outside code can collect but not emit.
     */
    val state = mutableState as StateFlow<Route>

    /** The route the app plays through now. */
    val currentlyInUseRoute: Route get() = state.value
    /**
     * The callbacks compare against this route, and recordEvent describes it. It must stay
     * declared above init, because Kotlin runs initializers in order and init reaches it through
     * recordEvent.
     */
    var selectedRoute = router.selectedRoute

    /**
     * Keys are UTC ISO-8601 timestamps at millisecond precision. Two events in the same
     * millisecond share a key, so the later entry replaces the earlier one.
     */
    private val eventLog = mutableMapOf<String, String>()

    init {
        // Callbacks are limited to routes matching either the live-audio or the remote-playback
        // category.
        val selector: MediaRouteSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()

        router.addCallback(selector, this, 4)
        // Dumps the router state and records the starting route once the callback is registered.
        logRouteAction(RouteEvent.INIT)
        recordEvent(RouteEvent.INIT)
    }

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        Timber.i("onRouteAdded=" + route + "\n" +
                "isBT=" + route.isBluetooth + " isSpeaker=" + route.isDeviceSpeaker
        )
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        Timber.i("onRouteChanged=" + route + "\n" +
                "isBT=" + route.isBluetooth + " isSpeaker=" + route.isDeviceSpeaker +
                " routeIsSelected=" + route.isSelected
        )
        // A change of the current route, or of any Bluetooth route, is handled as a selection.
        if ((selectedRoute == route || route.isBluetooth)) {
            selectRoute(route, RouteEvent.ROUTE_CHANGED)
        }
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        Timber.i("onRouteRemoved=" + route + "\n" +
                "isBT=" + route.isBluetooth + " isSpeaker=" + route.isDeviceSpeaker
        )
        // When the current route goes away, fall back to the default route.
        if ((selectedRoute == route)) {
            selectRoute(this.router.defaultRoute, RouteEvent.ROUTE_REMOVED)
        }
    }

    override fun onRouteSelected(
        router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int, requestedRoute: MediaRouter.RouteInfo
    ) {
        Timber.i("onRouteSelected=" + route + "\n" +
                "isBT=" + route.isBluetooth + " isWired=" + route.isWiredRoute() + " isSpeaker=" + route.isDeviceSpeaker
                + ", deviceType=" + route.deviceType
        )
        // Every selection is forwarded, so each one produces a state value and log entries.
        selectRoute(route, RouteEvent.ROUTE_SELECTED)
    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        Timber.i("onRouteUnselected=" + route + "\n" +
                "isBT=" + route.isBluetooth + " isSpeaker=" + route.isDeviceSpeaker
        )
    }

    fun recordEvent(event: RouteEvent) {
        // The round trip through epoch milliseconds drops sub-millisecond digits, so ISO_INSTANT
        // prints at most three fractional digits.
        val time = Instant.ofEpochMilli(Instant.now().toEpochMilli())
            .atOffset(ZoneOffset.UTC)
            .format(DateTimeFormatter.ISO_INSTANT)
        val routeDescription = selectedRoute.describe()
        val deviceType = DeviceType.nameOf(selectedRoute.deviceType)
        // The first match wins, so a Bluetooth route is labelled BT before the wired and speaker
        // checks run.
        val routeType = when {
            selectedRoute.isBluetooth -> "inapp BT"
            selectedRoute.isWiredRoute() -> "inapp Wired"
            selectedRoute.isDeviceSpeaker -> "inapp Speaker"
            else -> "unknown route type"
        }
        eventLog[time] = "$event: $routeDescription, device=$deviceType, $routeType"
    }

    fun logRouteAction(event: RouteEvent) {
        val routeDescriptions = router.routes.map { it.describe() }
        val selectedRouteDescription = router.selectedRoute.describe()
        val selectedRouteDeviceType = DeviceType.nameOf(router.selectedRoute.deviceType)
        val defaultRouteDescription = router.defaultRoute.describe()
        val currentInAppRouteDescription = selectedRoute.describe()
        // Classifies the router's current selection, while the description on the same line comes
        // from the tracked selectedRoute.
        val currentInAppRouteType = router.selectedRoute.let {
            when {
                it.isBluetooth -> "inapp BT"
                it.isWiredRoute() -> "inapp Wired"
                it.isDeviceSpeaker -> "inapp Speaker"
                else -> "unknown route type"
            }
        }
        // Builds one line each for the event, all routes, the router's selection, the default
        // route and the tracked route.
        val message = buildString {
            appendLine("routeAction: $event")

            appendLine("getRoutes = ${routeDescriptions} ")

            append("selectedRoute = ")
                .append(selectedRouteDescription)
                .append(", device=").append(selectedRouteDeviceType)
                .appendLine()
            append("defaultRoute = ")
                .append(defaultRouteDescription).appendLine()

            append("currentInAppRoute = ")
                .append(currentInAppRouteDescription).append(", ").append(currentInAppRouteType)
                .appendLine()
        }

        Timber.d(message)
    }

    fun describeRoute(route: MediaRouter.RouteInfo): String {
        val type = route.routeTypeOf()
        // Spaces are removed so the name stays one token, for example "Living Room" becomes
        // "LivingRoom".
        val name = route.name.replace(" ", "")
        val nbRoutes = router.routes.size
        return "type=$type name=$name nbRoutes=$nbRoutes"
    }

    fun selectRoute(route: MediaRouter.RouteInfo, event: RouteEvent) {
        Timber.d("new route triggered ${route.hashCode()}")
        // Assigned first because logRouteAction and recordEvent read selectedRoute. Reversing the
        // order would log the previous route.
        selectedRoute = route

        // A new Route is built each time. StateFlow only notifies collectors when the value
        // differs from the previous one.
        mutableState.value =
            Route(
                route.name,
                route.routeTypeOf(),
                route.isSelected
            )
        logRouteAction(event)
        recordEvent(event)
    }

}
