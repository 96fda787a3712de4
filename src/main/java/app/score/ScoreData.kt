/*
 * Snapshot of the home score card: score and achievements earned, out of their totals.
 */
package app.score

data class ScoreData(
    val score: Int,
    val achievements: Int,
    val totalScore: Int,
    val totalAchievements: Int,
)
