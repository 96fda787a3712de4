/*
 * Observes a LiveData for as long as the fragment's view lives.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

fun <T> Fragment.observe(data: LiveData<T>, onChange: (T?) -> Unit) {
    data.observe(viewLifecycleOwner) { onChange(it) }
}
