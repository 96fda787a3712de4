/*
 * Chapter visibility predicate that returns true unless the chapter's visibleForTiers list
 * excludes the current user's tier, which it reads from the user repository on every call.
 */
package app.gamedata.sync

import app.parsing.utils.AppRepositories
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Chapter

internal object ChapterTierFilter : (Chapter) -> Boolean {
    override fun invoke(chapter: Chapter): Boolean {
        val repository = AppRepositories.userRepository(MyApp)
        val user = repository.getSession()?.user?.subscriptionLevel
        val isFreeUser = repository.isFreeUser()
        val visibleForTiers = chapter.visibleForTiers

        val isLockedForUser = if (visibleForTiers == null) {
            false
        } else if (isFreeUser) {
            // Free status is checked first, so a free user needs FREE in the list whatever
            // subscription level the account reports.
            !visibleForTiers.contains("FREE")
        } else {
            // For example, a Premium user with the list [VIP] is locked, so invoke returns false.
            user?.let { tier ->
                when (tier) {
                    "Legacy" -> !visibleForTiers.contains("LEGACY")
                    "PremiumPlus" -> !visibleForTiers.contains("PREMIUMPLUS")
                    "VIP" -> !visibleForTiers.contains("VIP")
                    "Premium" -> !visibleForTiers.contains("PREMIUM")
                    else -> false
                }
            } ?: false
        }

        return !isLockedForUser
    }
}
