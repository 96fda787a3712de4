/*
 * The wall clock the session code reads, in milliseconds.
 */
package app.time

class ClockProvider {
    fun now(): Long = System.currentTimeMillis()
}
