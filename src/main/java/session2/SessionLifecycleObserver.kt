/*
 * Ties a SessionManager to an Android lifecycle. Start and stop events are not handled on the
 * calling thread. Instead they are posted to the core handler, so resume and pause run wherever
 * that handler runs them.
 */
package session2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.threading.HandlerSet
import session.SessionManager

class SessionLifecycleObserver(
    private val session: SessionManager,
    private val concurrentHandlerHolder: HandlerSet
) : DefaultLifecycleObserver {
    /**
     * Posting returns at once, so onStart never waits for resume to finish.
     */
    override fun onStart(owner: LifecycleOwner) {
        concurrentHandlerHolder.coreHandler.value.post {
            session.resume()
        }
    }
    override fun onStop(owner: LifecycleOwner) {
        concurrentHandlerHolder.coreHandler.value.post {
            session.pause()
        }
    }
}
