/*
 * Supplies a fresh, empty StoreItem every time it is invoked.
 */
package app.lesson2

object PreScreenDefaultFactory : () -> StoreItem {
    override fun invoke(): StoreItem {
        return StoreItem()
    }
}
