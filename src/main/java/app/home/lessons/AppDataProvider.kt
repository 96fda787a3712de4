/*
 * Wraps MyApp.provideAppData() in a lambda that is called on demand.
 */
package app.home.lessons

import app.data.provideAppData
import com.lorsaria.amped.core.MyApp

internal val AppDataProvider: () -> Any = { MyApp.provideAppData() }
