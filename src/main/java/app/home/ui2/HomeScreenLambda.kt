/*
 * On invoke, ignores both arguments and always calls EmptyPlaceholder.
 */
package app.home.ui2

import androidx.compose.runtime.Composer

class HomeScreenLambda : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        EmptyPlaceholder()
    }
}
