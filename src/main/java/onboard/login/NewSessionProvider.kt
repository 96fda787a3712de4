/*
 * Creates a new FavoritesRepositoryHolder on each call and is passed to lazy as an initializer.
 */
package onboard.login

import favorites.FavoritesRepositoryHolder

object NewSessionProvider : Function0<Any> {
    override fun invoke(): Any {
        return FavoritesRepositoryHolder()
    }
}
