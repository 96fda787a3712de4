/*
 * A titled group of award cards on the achievements tab; the screen draws each card as a Skill.
 */
package app.home.compose

import app.awards.AwardItem

typealias Skill = AwardItem

data class AwardSection(val title: String, val awards: List<AwardItem>) {
    val items: List<Skill> get() = awards
}
