/*
 * Predicate that returns true when a course is visible to the current user, by matching the
 * course's visibleForTiers list against the user's free status or subscription level.
 */
package app.gamedata.sync

import app.parsing.utils.AppRepositories
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Course

internal object CourseTierFilter : (Course) -> Boolean {
    override fun invoke(course: Course): Boolean {
        val repository = AppRepositories.userRepository(MyApp)
        val user = repository.getSession()?.user?.subscriptionLevel
        val isFreeUser = repository.isFreeUser()
        val visibleForTiers = course.visibleForTiers

        // A null list never locks; free users need FREE; Legacy, PremiumPlus, VIP and Premium need
        // their uppercase tag; other or missing levels stay unlocked.
        val isLockedForUser = if (visibleForTiers == null) false
        else if (isFreeUser) !visibleForTiers.contains("FREE")
        else user?.let { tier ->
            when (tier) {
                "Legacy" -> !visibleForTiers.contains("LEGACY")
                "PremiumPlus" -> !visibleForTiers.contains("PREMIUMPLUS")
                "VIP" -> !visibleForTiers.contains("VIP")
                "Premium" -> !visibleForTiers.contains("PREMIUM")
                else -> false
            }
        } ?: false

        return !isLockedForUser
    }
}
