/*
 * Builds a HashCombiner from the application instance when invoked, serving as a lazy initializer.
 */
package onboard.login

import com.lorsaria.amped.core.MyApp
import hashing.HashCombiner

object AppPrefsProvider : Function0<Any> {
    override fun invoke(): Any {
        return HashCombiner.from(MyApp.instance)
    }
}
