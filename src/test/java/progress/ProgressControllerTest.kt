/*
 * Checks how ProgressController turns the session's app data into stars, tier stars, points,
 * score, accuracy, earned skills and the daily lesson count, and that these read zero or false
 * when there is no app data. Each test sets the session's app data through holdAppData first,
 * because ProgressController reads it from there rather than from arguments.
 */
package progress

import com.lorsaria.amped.plist_models.models.GradeDetail
import model.session.UserAppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A player's progress as the session's app data holds it. */
@RunWith(RobolectricTestRunner::class)
class ProgressControllerTest {

    /**
     * The grades cover an in-range value (2), one above the cap (5) and a negative one (-1). The
     * grade details give bronze 1 star and 100 points, silver 1 and 200, and diamond 0 and 50.
     */
    private fun load() {
        holdAppData(
            UserAppData(
                grades = mapOf("song1_lesson1" to 2, "song1_lesson2" to 5, "song2_lesson1" to -1),
                scores = mapOf("song1_lesson1" to 870),
                accuracyScores = mapOf("song1_lesson1" to 91),
                skills = mapOf("first_chord" to 1L),
                grades_detail = mapOf(
                    "song1_lesson1" to mapOf(
                        "bronze" to GradeDetail(1, 100),
                        "silver" to GradeDetail(1, 200),
                        "diamond" to GradeDetail(0, 50)
                    )
                ),
                daily_lesson_count = 4
            )
        )
    }

    @Test
    fun starsComeFromGradesAndAreCappedAtThree() {
        load()
        // A grade of 2 stays 2, a 5 is capped to 3, and both -1 and a missing lesson give 0.
        assertEquals(2, ProgressController.starCount("song1_lesson1"))
        assertEquals(3, ProgressController.getStarsForLesson("song1_lesson2"))
        assertEquals(0, ProgressController.starCount("song2_lesson1"))
        assertEquals(0, ProgressController.starCount("never_played"))
        assertTrue(ProgressController().isStarred("song1_lesson1"))
        assertFalse(ProgressController().hasStar("never_played"))
    }

    @Test
    fun tierStarsAndPointsComeFromGradeDetails() {
        load()
        assertEquals(1, ProgressController.getBronzeStarsForLesson("song1_lesson1"))
        assertEquals(1, ProgressController.getSilverStarsForLesson("song1_lesson1"))
        assertEquals(0, ProgressController.getGoldStarsForLesson("song1_lesson1"))
        assertEquals(0, ProgressController.getDiamondStarsForLesson("song1_lesson1"))
        // 350 is bronze's 100 plus silver's 200; diamond's 50 is left out here and is what
        // bonusPoints reports.
        assertEquals(350, ProgressController.pointsOf("song1_lesson1"))
        assertEquals(50, ProgressController.bonusPoints("song1_lesson1"))
        assertEquals(870, ProgressController.score("song1_lesson1"))
        assertEquals(91, ProgressController().getAccuracy("song1_lesson1"))
    }

    @Test
    fun achievementsAreTheEarnedSkills() {
        load()
        assertTrue(ProgressController.isAchievementEarned("first_chord"))
        assertTrue(ProgressController.isValidId("first_chord"))
        // "barre_master" is not among the held skills.
        assertFalse(ProgressController.isTierVisible("barre_master"))
        assertEquals(4, ProgressController().completedDailyLessons())
    }

    @Test
    fun withoutAppDataEverythingIsZero() {
        // Null app data must give zero and false everywhere rather than throw.
        holdAppData(null)
        assertEquals(0, ProgressController.starCount("song1_lesson1"))
        assertEquals(0, ProgressController.pointsOf("song1_lesson1"))
        assertFalse(ProgressController.isAchievementEarned("first_chord"))
        assertEquals(0, ProgressController().completedDailyLessons())
    }
}
