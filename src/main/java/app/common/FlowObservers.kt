/*
 * Collects a flow while the fragment's view is at least started and hands each value to the
 * handler. Collection stops with the view, so a recreated view collects again.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> observeFlow(fragment: Fragment, flow: Flow<T>, handler: (T) -> Unit) {
    val owner = fragment.viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { handler(it) }
        }
    }
}
