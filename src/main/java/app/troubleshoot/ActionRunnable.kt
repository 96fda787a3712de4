/*
 * Runs a wrapped action as a Runnable. (R8 merged two library runnables into this class, a media3
 * player-controls layout call and the Facebook SDK's user-data store write; those stay with their
 * libraries.)
 */
package app.troubleshoot

/**
 * Runs one of several actions, selected by [mota]: 0 invokes a function.
 */
class ActionRunnable(private val initialMota: Any, private val mota: Int): Runnable {
    /**
     * Lambda-only constructor that always selects code 0. The dialog fragment uses it to wrap its
     * fade-out end action.
     */
    constructor(action: () -> Unit) : this(action, 0)
    override fun run() {
        when (mota) {
            0 -> (initialMota as () -> Unit).invoke()
        }
    }
}
