/*
 * Decides per song whether the current user may see it, and is used below as a retainAll predicate
 * when learn content loads.
 */
package app.gamedata.sync

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia

// Keeps a song unless its tier list excludes the user's tier; songs without a tier list always stay.
internal object UnlockedSongFilter : (VeldeVia) -> Boolean {

        override fun invoke(song: VeldeVia): Boolean {
            val repo = MyApp.userSessionRepository()
            val session = repo.getSession()
            // Tier is null without a session or subscription, so a paid user with no tier reaches
            // the else branch and keeps the song.
            val tier = session?.user?.subscriptionLevel
            val isFree = repo.isFreeUser()
            val visibleForTiers = song.visibleForTiers

            if (visibleForTiers != null) {
                return when {
                    // Free status is checked before the tier, so a free user whose tier reads
                    // "VIP" still needs "FREE" in the list.
                    isFree -> {
                        "FREE" in visibleForTiers
                    }

                    else -> {
                        // Each known tier name maps to its upper-case list entry, and unknown tier
                        // names keep the song.
                        when (tier) {
                            "Legacy" -> "LEGACY" in visibleForTiers
                            "PremiumPlus" -> "PREMIUMPLUS" in visibleForTiers
                            "VIP" -> "VIP" in visibleForTiers
                            "Premium" -> "PREMIUM" in visibleForTiers
                            else -> true
                        }
                    }
                }
            }
            return true
        }
    }
