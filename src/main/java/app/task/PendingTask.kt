/*
 * A task held back until it is run: ViewActionRunnable's kind 2 executes it.
 */
package app.task

fun interface PendingTask {
    fun execute()
}
