/*
 * FragmentNavigator.addFragmentIfAbsent as an extension of the fragment manager.
 */
package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator

/**
 * Passes this manager as the navigator's first argument and forwards the type, back-stack name and
 * factory lambda unchanged, so callers write manager.addFragmentIfAbsent(type, name) { ... }.
 */
fun FragmentManager.addFragmentIfAbsent(dialogType: DialogType, backstackName: String?, createFragment: () -> Fragment) =
    FragmentNavigator.addFragmentIfAbsent(this, dialogType, backstackName, createFragment)
