/*
 * Creates a new default StoreItem on each invocation, never sharing instances.
 */
package app.lesson2

object PreScreenAltFactory : () -> StoreItem {
    override fun invoke(): StoreItem {
        return StoreItem()
    }
}
