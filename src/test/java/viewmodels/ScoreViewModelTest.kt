/*
 * Checks ScoreViewModel's calculateRequiredScore against the note and chord counts, and that
 * postLessonEvent sets lastAcquiredSkill to the lesson's skill from two stars but not from one.
 * scoreViewModel builds it over the real lesson, result and auth repositories, with Retrofit
 * clients from RetrofitProvider(app) and an InternetHelper given null. The lesson it builds
 * carries one achievement, "skill-A".
 */
package viewmodels

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthApi
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.auth.BackendAuthRepository
import app.campaign.UserApi
import app.domain.user.UserRepository
import app.elvavel.LessonParams
import app.network.RetrofitProvider
import app.repository.LessonRepository
import app.result3.ResultRepository
import auth.api.AuthRestApi
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Requirement
import lesson.flow.PaywallApi
import lessons.EventStatus
import lessons.LessonSource
import network.InternetHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The scoring rules of a lesson run: required scores per kind and which star counts award a skill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class ScoreViewModelTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()

    /** Built from the same repositories LessonPlaybackDependencyProvider hands it. */
    private fun scoreViewModel(): ScoreViewModel {
        val retrofit = RetrofitProvider(app)
        val internet = InternetHelper(null)
        val auth = AuthInteractor(
            AuthRepository(internet, retrofit.identityRetrofit.value.create(AuthRestApi::class.java)),
            BackendAuthRepository(internet, retrofit.apiRetrofit.create(AuthApi::class.java)),
        )
        val lesson = LessonData(
            "lesson-1", 1, "lessons/lesson-1", null, "Lesson", null,
            listOf(Achievement("skill-A", "skill", "Skill", null, null, "https://img/skill.png", null)),
            null, null, null, "game", null, false, null, null, null
        )
        return ScoreViewModel(
            LessonRepository(internet, auth, retrofit.apiRetrofit.create(PaywallApi::class.java)),
            ResultRepository(UserRepository(internet, retrofit.apiRetrofit.create(UserApi::class.java)), auth),
            auth, lesson, false,
        )
    }

    /**
     * The event each test posts: an EXITED run of "lesson-1" from LEARN_PLIST on "song-1".
     */
    private val params = LessonParams("lesson-1", null, EventStatus.EXITED, LessonSource.LEARN_PLIST, "song-1", "Song")

    @Test
    fun requiredScoreIsThePercentageOfTheCount() {
        val vm = scoreViewModel()
        val requirement = Requirement(80, 50)
        // With no notes counted yet, any percentage of 0 is 0.
        assertEquals(0f, vm.calculateRequiredScore(requirement, AdjustmentKind.NOTE))
        vm.noteCount = 25
        vm.chordCount = 10
        // The first requirement value applies to notes and the second to chords: 80% of 25 notes
        // is 20, and 50% of 10 chords is 5.
        assertEquals(20f, vm.calculateRequiredScore(requirement, AdjustmentKind.NOTE))
        assertEquals(5f, vm.calculateRequiredScore(requirement, AdjustmentKind.CHORD))
    }

    @Test
    fun oneStarAwardsNoSkill() {
        val vm = scoreViewModel()
        vm.currentStars = 1
        // One star is below the award threshold, so lastAcquiredSkill stays null.
        vm.postLessonEvent(params)
        assertNull(vm.lastAcquiredSkill)
    }

    @Test
    fun twoStarsAwardTheLessonSkill() {
        val vm = scoreViewModel()
        vm.currentStars = 2
        // Two stars are enough: lastAcquiredSkill's first part becomes the lesson skill's id,
        // "skill-a".
        vm.postLessonEvent(params)
        assertEquals("skill-a", vm.lastAcquiredSkill?.first)
    }
}
