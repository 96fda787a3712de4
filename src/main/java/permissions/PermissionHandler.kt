/*
 * The rationale step of BaseActivity.requestPermission for the microphone: shows the mic
 * permission dialog on the host's fragment manager, and its button launches the system request.
 * The host is a FragmentActivity (the guide saga, kind 3) or a Fragment (the learn path, kind 7);
 * both kinds show the same dialog.
 */
package permissions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.campaign.ui.SettingsDialogFragment
import com.lorsaria.amped.R

class PermissionHandler(private val host: Any, private val kind: Int) : (() -> Unit) -> Unit {
    override fun invoke(onLaunchNative: () -> Unit) {
        val manager = when (host) {
            is Fragment -> host.childFragmentManager
            else -> (host as FragmentActivity).supportFragmentManager
        }
        SettingsDialogFragment().apply {
            setIcon(R.drawable.img_permission_mic)
            setTitle(R.string.mic_permission_title, false)
            setMessage(R.string.mic_permission_message)
            setPositiveButton(R.string.got_it) {
                dismiss()
                onLaunchNative()
            }
        }.show(manager, "micPermissionDialogTag")
    }
}
