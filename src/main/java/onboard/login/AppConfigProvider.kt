/*
 * Supplies a HashCombiner built from the application instance, for lazy initialization.
 */
package onboard.login

import com.lorsaria.amped.core.MyApp
import hashing.HashCombiner

object AppConfigProvider : Function0<Any> {
    override fun invoke(): Any {
        return HashCombiner.from(MyApp.instance)
    }
}
