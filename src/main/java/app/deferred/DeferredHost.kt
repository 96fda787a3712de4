/*
 * The host that DeferredAction's second kind updates with its own source's current value. The tree
 * holds no class under this or another name with these members (gaps.tsv names no join), so it has
 * only the two members DeferredAction calls.
 */
package app.deferred

import androidx.lifecycle.LiveData

interface DeferredHost {
    val source: LiveData<*>

    fun update(value: Any?)
}
