/*
 * Campaign record with the checks that decide whether it can be shown: a seen flag read from a
 * store keyed by id, an active window compared with the clock in epoch seconds, and whether its
 * link parses as a deep link.
 */
package com.lorsaria.amped.networking.networking.user.model

import logging.Logger
import util.AppLinks
import androidx.annotation.Keep
import com.lorsaria.amped.core.MyApp
import util.HashCombiner

@Keep
data class Campaign(
    val id: String,
    val startDateTs: Long,
    val endDateTs: Long,
    val type: String,
    val status: String,
    val data: CampaignInfo?,
) {
    // A non-zero stored value for this id marks the campaign as seen
    fun hasBeenSeen(): Boolean {
        return HashCombiner.seenStore(MyApp.instance).read(id) != 0L
    }

    // Active strictly after the start second and before the end, with "Active" status
    fun isActive(): Boolean {
        val now = System.currentTimeMillis() / 1000
        val startTs = startDateTs + 1
        // With start 100 and end 200, only seconds 101 through 199 pass.
        return now < endDateTs && startTs <= now && status == "Active"
    }

    fun isValidLink(): Boolean {
        val link = data?.link
        return if(link != null) {
            Logger.Default.log( "campaign link=$link")
            val linkType = AppLinks.parse(link)
            // A null result from the parser means the link was not recognized.
            linkType != null
        } else {
            false
        }
    }
}
