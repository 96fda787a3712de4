/*
 * Start-up state shared across the process; MyApp resets ready before its start-up work runs.
 */
package startup

object StartupFlags {
    @Volatile
    var ready: Boolean = false
}
