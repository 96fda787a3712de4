/*
 * Exposes, as a no-argument function, what HashCombiner.fromApp returns for MyApp.
 */
package viewmodels

import com.lorsaria.amped.core.MyApp
import helpers.HashCombiner

object MyAppDatabaseGetter : () -> Any? {
    override fun invoke(): Any? = HashCombiner.fromApp(MyApp)
}
