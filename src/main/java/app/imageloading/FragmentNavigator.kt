/*
 * Wraps FragmentManager transactions that place fragments in fragment_container_top or show
 * dialogs, keyed by a DialogType whose name is used as the fragment tag. Every method first looks
 * that tag up, so a tag that is already present makes adding, replacing or showing a no-op. The
 * createFragment lambdas run only after that lookup has found nothing. Adding and removing go
 * through fragment-ktx commit, replacing picks its commit mode from the saved-state flag, and
 * dialogs go through DialogFragment.show.
 */
package app.imageloading

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.lorsaria.amped.R
import timber.log.Timber

/**
 * Utility object for managing fragment navigation in activities hosting
 * the `fragment_container_top` layout.
 */
object FragmentNavigator {

    /**
     * Adds a fragment using a [DialogType] enum as tag.
     *
     * @param fragmentManager The current [FragmentManager].
     * @param dialogType A unique [DialogType] used as the fragment tag.
     * @param backstackName Optional name to allow popping from back stack.
     * @param createFragment Lambda to provide the fragment instance if not already present.
     */
    fun addFragmentIfAbsent(
        fragmentManager: FragmentManager,
        dialogType: DialogType,
        backstackName: String? = null,
        createFragment: () -> Fragment


    ) {
        // The enum constant's name is the tag, so renaming a DialogType constant changes which
        // existing fragment is found.
        val tag = dialogType.name

        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.commit {
                add(R.id.fragment_container_top, createFragment(), tag)
                // When a name is given, the add is recorded on the back stack, so the back button
                // or popBackStack reverses it.
                backstackName?.let { addToBackStack(it) }
            }
        }
    }


    fun isSettingsMenuShown(fragmentManager: FragmentManager) : Boolean  {
        val dialogType =  DialogType.SETTINGS_MENU
       // Returns false both when no fragment has the tag and when one exists but is not visible.
       return fragmentManager.findFragmentByTag(dialogType.name)?.isVisible ?: false

    }


    /**
     * Removes a fragment if present.
     *
     * @param fragmentManager The current [FragmentManager].
     * @param dialogType A unique [DialogType] used as the fragment tag.
     * @param backstackName If not null, the back stack is popped once after removing.
     */
    fun removeFragment(fragmentManager: FragmentManager, dialogType: DialogType, backstackName: String? = null) {
        val tag = dialogType.name
        val fragment = fragmentManager.findFragmentByTag(tag)

        fragment?.let {
            fragmentManager.commit {
                remove(it)

            }
            // Only the nullness of backstackName is checked; its value is not used, and
            // popBackStack pops the topmost entry whatever it is.
            backstackName?.let {
                fragmentManager.popBackStack()
            }
        }
    }

    /**
     * Replaces a fragment using a [DialogType] tag.
     *
     * If the fragment is already present, no action is taken.
     * Supports state loss if [allowStateLoss] is true.
     */
    fun replaceFragment(
        fragmentManager: FragmentManager,
        dialogType: DialogType,
        allowStateLoss: Boolean = false,
        createFragment: () -> Fragment
    ) {
        val tag = dialogType.name
        // Returning here means createFragment is never invoked for a tag that is already present.
        if (fragmentManager.findFragmentByTag(tag) != null) return // Already shown

        // createFragment runs while the transaction is being built, before the saved-state check
        // below, so a skipped replace still constructs the fragment.
        val transaction = fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(R.id.fragment_container_top, createFragment(), tag)
        }

        // Skip if the state is saved and state loss is not allowed
        if (fragmentManager.isStateSaved && !allowStateLoss) {
            Timber.i("FragmentManager state is saved; skipping replace(%s) for now", tag)
            return
        }

        // Commit transaction
        if (allowStateLoss || fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }


    /**
     * Conditionally shows a [DialogFragment] if not already added.
     *
     * This ensures that dialogs are only shown if:
     * - The [FragmentManager] is neither destroyed nor has its state saved,
     * - The fragment is not already added with the given [dialogType] tag.
     *
     * @param fragmentManager The [FragmentManager] to query and manage fragments.
     * @param dialogType The [DialogType] enum value used as the fragment tag.
     * @param createFragment A lambda that returns the new dialog fragment instance to display.
     *
     * @return The newly created and displayed [DialogFragment], or `null` if it was already added or state is invalid.
     */
    fun createFragmentIfMissing(
        fragmentManager: FragmentManager,
        dialogType: DialogType,
        createFragment: () -> DialogFragment
    ): DialogFragment? {

        // Skip adding if FragmentManager is destroyed or in a state that can't commit
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return null

        val tag = dialogType.name
        val existing = fragmentManager.findFragmentByTag(tag)

        // Only create and show if the fragment isn't already added
        if (existing == null || !existing.isAdded) {
            return createFragment().apply {
                // show adds the dialog under the tag and commits the transaction, so the caller
                // gets back an instance already scheduled for display.
                show(fragmentManager, tag)
            }
        }

        return null // Fragment already shown, no new one created
    }

}
