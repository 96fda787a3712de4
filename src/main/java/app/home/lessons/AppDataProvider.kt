/*
 * Wraps MyApp.provideAppData() in a lambda that is called on demand.
 */
package app.home.lessons

import com.lorsaria.amped.core.MyApp

internal val AppDataProvider: () -> Any = { MyApp.provideAppData() }
