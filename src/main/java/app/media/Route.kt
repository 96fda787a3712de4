/*
 * Holds one audio route entry whose toString prints as MyRoute rather than Route.
 */
package app.media

data class Route(val name: String, val type: RouteType, val isSelected: Boolean) {
    /** True for the route the app has selected. */
    fun isActive(): Boolean = isSelected

    override fun toString(): String = "MyRoute(name=$name, type=$type, isSelected=$isSelected)"
}
