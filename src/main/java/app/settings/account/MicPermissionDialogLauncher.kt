/*
 * Shows a headphones-detected dialog that recommends the sound test, using the fragment's child
 * fragment manager. The callback passed to invoke runs only when the user taps the positive
 * button, after PermissionDialogConfirm dismisses the dialog.
 */
package app.settings.account

import com.lorsaria.amped.R
import app.campaign.ui.SettingsDialogFragment

internal class MicPermissionDialogLauncher(private val fragment: AccountSettingsFragment) : Function1<() -> Unit, Unit> {
    override fun invoke(onLaunchNative: () -> Unit) {
        SettingsDialogFragment().apply {
            setIcon(R.drawable.ic_headphones)
            setTitle(R.string.active_headphones_detected, false)
            setMessage(R.string.sound_test_recommended)
            setPositiveButton(R.string.got_it, PermissionDialogConfirm(onLaunchNative))
        }.show(fragment.childFragmentManager, "micPermissionDialogTag")
    }
}
