/*
 * Observes the profile-image value. When the value is non-null it shows the manage-link text, hint
 * text and action button; when it is null it sets all three to gone. The binding is asserted, so
 * the observer must fire only while the fragment's view exists.
 */
package app.settings.account

import logging.Logger

class PaddleLinkObserver(
    val fragment: AccountSettingsFragment
) : Function1<String?, Unit> {

    override fun invoke(s: String?) {
        Logger.debug("paddleManagementLink = $s")
        if (s != null) {
            val binding = fragment.binding!!
            binding.manageLinkText.setVisibility(0)
            binding.hintText.setVisibility(0)
            binding.actionButton.setVisibility(0)
        } else {
            val binding = fragment.binding!!
            binding.manageLinkText.setVisibility(8)
            binding.hintText.setVisibility(8)
            binding.actionButton.setVisibility(8)
        }
    }
}
