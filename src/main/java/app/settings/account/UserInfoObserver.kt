/*
 * Renders the account screen's plan section each time the observed User changes. It first shows or
 * hides the gift block, based on the repository's latest gift. Then it registers, once per view, the
 * observers behind the manage link and the compose page, and wires the action button. Last, it picks the
 * upgrade button state and subscription text from the plan flags. The fragment's view model and
 * repository are read fresh at each step. The fragment's binding must exist throughout.
 */
package app.settings.account

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat as ColorResolver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.imageloading.DateTimeUtils
import logging.Logger
import model.session.User

class UserInfoObserver(
    val fragment: AccountSettingsFragment
) : Function1<User, Unit> {

    private var observedOwner: LifecycleOwner? = null

    override fun invoke(user: User) {
        val binding = fragment.binding!!
        val logger = Logger
        logger.debug("user = $user")
        // With an active gift, the divider, caption and footer are shown and filled in. Without
        // one, all three are set to gone and their text is left untouched.
        if (fragment.viewModel.userRepository.hasActiveGift()) {
            val binding2 = fragment.binding!!
            binding2.dividerBottom.setVisibility(0)
            binding2.captionText.setVisibility(0)
            binding2.footerRow.setVisibility(0)
            val binding5 = fragment.binding!!

            val repo = fragment.viewModel.userRepository
            val gift = repo.getLatestGift()
            val durationText = if (gift != null) gift.accessDurationText else null
            // The duration falls back to 30-Day when there is no gift or the gift has no duration
            // text.
            val displayDuration = durationText ?: "30-Day"
            val subtitle = fragment.getString(2131886571, displayDuration)
            binding5.subtitleText.setText(subtitle)

            val binding6 = fragment.binding!!
            val gift2 = fragment.viewModel.userRepository.getLatestGift()
            val endDateStr = if (gift2 != null) gift2.accessEndDate else null
            // When there is no end date, the placeholder 00/00/0000 goes through the date
            // formatter, so the counter text is always set in this branch.
            val displayEndDate = endDateStr ?: "00/00/0000"
            val formatted = DateTimeUtils.formatIsoDate(displayEndDate)
            val countdownMsg = fragment.getString(2131886572, formatted)
            binding6.counterText.setText(countdownMsg)
        } else {
            val binding7 = fragment.binding!!
            binding7.dividerBottom.setVisibility(8)
            binding7.captionText.setVisibility(8)
            binding7.footerRow.setVisibility(8)
        }

        // Both observers are bound to the view lifecycle owner, so they stop receiving values once
        // the view is destroyed. PaddleLinkObserver follows the profile image and
        // PaddlePageObserver follows logoutSuccess.
        val viewOwner = fragment.getViewLifecycleOwner()
        if (observedOwner !== viewOwner) {
            observedOwner = viewOwner
            fragment.viewModel.userProfileImage.observe(
                viewOwner,
                Observer(PaddleLinkObserver(fragment))
            )
            fragment.viewModel.logoutSuccess.observe(
                viewOwner,
                Observer(PaddlePageObserver(fragment))
            )
        }
        val binding10 = fragment.binding!!
        // Clicks on the action button go to SubscriptionClickListener branch 0, which sets the
        // logoutSuccess value observed just above.
        binding10.actionButton.setOnClickListener(SubscriptionClickListener(0, fragment))

        val isFree = fragment.viewModel.userRepository.isFreeUser()
        val subscriptionText = binding.subscriptionText
        val upgradeButton = binding.upgradeButton

        // Free users see the upgrade button, and the subscription text is set to gone.
        if (isFree) {
            logger.debug("isFreeUser")
            upgradeButton.setVisibility(0)
            subscriptionText.setVisibility(8)
        } else {
            val repo = fragment.viewModel.userRepository
            val monthlyCheck = repo.isMonthly() && !repo.isLegacyPlan()
            // && binds tighter than ||, so this reads as monthly-and-not-legacy, or premium with
            // famous songs shown. For example, a premium yearly user with famous songs shown gets
            // true. The same user with famous songs hidden gets false.
            val combined = monthlyCheck || repo.isPremium() && fragment.viewModel.showFamousSongs

            if (combined) {
                logger.debug("canUpgradeYearly")
                upgradeButton.setVisibility(0)
                val upgradeText = fragment.getString(2131887240)
                upgradeButton.setText(upgradeText)
                val tintList = ColorStateList.valueOf(
                    ColorResolver.getColor(fragment.requireContext(), 2131099798)
                )
                upgradeButton.setBackgroundTintList(tintList)

                subscriptionText.setVisibility(0)
                // The plan text adds the excl. or incl. marker only when famous songs are shown.
                // Otherwise it is the bare plan name.
                val premInc = if (repo.isPremium()) "excl." else "incl."
                val famousSongsEnabled = fragment.viewModel.showFamousSongs
                val planStr = if (famousSongsEnabled) {
                    fragment.getString(2131887226, user.subscriptionPlan, premInc)
                } else {
                    user.subscriptionPlan
                }
                subscriptionText.setText(planStr)
            } else {
                // Visibility 4 hides the button but keeps its space in the layout, unlike the 8
                // used elsewhere, which removes it.
                upgradeButton.setVisibility(4)
                subscriptionText.setVisibility(0)
                val premInc = if (repo.isPremium()) "excl." else "incl."
                val famousSongsEnabled = fragment.viewModel.showFamousSongs
                val planStr = if (famousSongsEnabled) {
                    fragment.getString(2131887226, user.subscriptionPlan, premInc)
                } else {
                    user.subscriptionPlan
                }
                subscriptionText.setText(planStr)
            }
        }
    }
}
