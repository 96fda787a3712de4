/*
 * Observes logoutSuccess. On true it makes the compose host visible and brings it above its
 * siblings. Then it renders ComposeSettingsContent with the profile-image string.
 */
package app.settings.account

import logging.Logger

class PaddlePageObserver(
    val fragment: AccountSettingsFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(bool: Boolean?) {
        Logger.debug("showPaddleManagementWebPage = $bool")
        // A false value does nothing. A null value, or a null profile image when the value is
        // true, throws at the non-null assertion.
        if (bool!!) {
            val profileImage = fragment.viewModel.userProfileImage.value!! as String
            val binding = fragment.binding!!
            val composeHost = binding.composeHost
            composeHost.setVisibility(0)
            composeHost.bringToFront()
            composeHost.setContent {
                ComposeSettingsContent(fragment, profileImage, composeHost)
            }
        }
    }
}
