/*
 * Keeps a fragment manager's added fragments in an ordered list and its active fragments in a map
 * keyed by mWho. Retained fragments are kept in step through a FragmentManagerViewModel in
 * nonConfig. The three fields change roles by constructor: the no-argument one creates the list
 * and map that the fragment methods cast to, while the others store a context, host and bindings,
 * or the views that getRoot returns. A fragment must go through makeActive before lookups find it,
 * and makeInactive leaves its key mapped to null.
 */
package app.ui.binding

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import com.google.android.material.button.MaterialButton
import host.FragmentHost
import F4.a_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class FragmentStore : a_2 {
    @JvmField
    val storage: Any?

    @JvmField
    val fragmentMap: Any?

    @JvmField
    var nonConfig: Any? = null

    constructor(context: Context, requireHost: FragmentHost?, bindings: List<*>?) {
        this.storage = context
        this.fragmentMap = requireHost
        this.nonConfig = bindings
    }

    constructor() {
        this.storage = ArrayList<Fragment>()
        this.fragmentMap = HashMap<String, FragmentStateManager?>()
    }

    constructor(imageView: ImageView?, rootView: ConstraintLayout?, button: MaterialButton?) {
        this.storage = rootView
        this.fragmentMap = imageView
        this.nonConfig = button
    }

    /**
     * Throws IllegalStateException if the fragment is already in the list. The add itself runs
     * under the list's lock, and mAdded is set only after it.
     */
    fun addFragment(fragment: Fragment) {
        val added = storage as ArrayList<Fragment>
        check(!added.contains(fragment)) {
            "Fragment already added: $fragment"
        }
        synchronized(added) {
            added.add(fragment)
        }
        fragment.mAdded = true
    }

    fun findActiveFragment(who: String): Fragment? {
        val fragmentManager = (fragmentMap as HashMap<String, FragmentStateManager?>)[who]
        return fragmentManager?.mFragment
    }

    /**
     * Searches depth-first. Each active fragment is matched on its own mWho; otherwise its child
     * manager's store is searched, and the first non-null result is returned.
     */
    fun findFragmentRecursive(who: String): Fragment? {
        for (fragmentManager in (fragmentMap as HashMap<String, FragmentStateManager?>).values) {
            if (fragmentManager != null) {
                var fragment = fragmentManager.mFragment
                if (who != fragment.mWho) {
                    // If we aren't searching for the fragment itself, delegate downwards
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentRecursive(who)
                }
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * Skips null entries, which makeInactive leaves behind.
     */
    fun getActiveFragments(): ArrayList<FragmentStateManager> {
        val activeFragments = ArrayList<FragmentStateManager>()
        for (fragmentManager in (fragmentMap as HashMap<String, FragmentStateManager?>).values) {
            if (fragmentManager != null) {
                activeFragments.add(fragmentManager)
            }
        }
        return activeFragments
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while others add. When the list
     * is empty, a shared empty list is returned instead.
     */
    fun getAddedFragments(): List<Fragment> {
        val added = storage as ArrayList<Fragment>
        if (added.isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    fun makeActive(fragmentManager: FragmentStateManager) {
        val f = fragmentManager.mFragment
        val who = f.mWho
        val active = fragmentMap as HashMap<String, FragmentStateManager?>
        // Returns early if the fragment is already active, so the retained-state sync below runs
        // only when it first becomes active.
        if (active[who] != null) {
            return
        }
        active[f.mWho] = fragmentManager
        // A retain change made while detached is applied to nonConfig now, and the flag is cleared
        // so the change is not applied again.
        if (f.mRetainInstanceChangedWhileDetached) {
            if (f.mRetainInstance) {
                (nonConfig as FragmentManagerViewModel).addRetainedFragment(f)
            } else {
                (nonConfig as FragmentManagerViewModel).removeRetainedFragment(f)
            }
            f.mRetainInstanceChangedWhileDetached = false
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set $f")
        }
    }

    fun makeInactive(fragmentManager: FragmentStateManager) {
        val f = fragmentManager.mFragment
        if (f.mRetainInstance) {
            (nonConfig as FragmentManagerViewModel).removeRetainedFragment(f)
        }
        // Sets the value to null instead of removing the key. If the previous value was already
        // null, the fragment was not active and nothing is logged.
        if ((fragmentMap as HashMap<String, FragmentStateManager?>).put(f.mWho, null) == null) {
            return
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Removed fragment from active set $f")
        }
    }

    override fun getRoot(): View {
        return storage as ConstraintLayout
    }
}
