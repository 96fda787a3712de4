/*
 * Picks the song whose title matches the skill level, falling back to the first song.
 */
package app.intro

import com.lorsaria.amped.models.VeldeVia
import app.onboarding2.SkillLevel

/**
 * Maps the skill range to the song we want to base the onboarding lesson on
 */
fun List<VeldeVia>.findSongForSkill(skillLevel: SkillLevel): VeldeVia {
    val skillLevel =
        if (skillLevel == SkillLevel.FIRST_TIMER) "first_timer" else skillLevel.value
    // The title is lowercased with hyphens turned to underscores, so First-Timer becomes
    // first_timer; an empty list throws.
    return firstOrNull {
        skillLevel.contains(it.title.lowercase().replace("-", "_"))
    } ?: this[0]
}
