package com.lorsaria.amped.gameview

import app.subscription2.SubscriptionFragment
import com.google.gson.Gson
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.LessonData
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A lesson still locked (the one before it has no star yet) tapped in the lessons menu: the offer
 * opens, not the lesson.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockedLessonTileTest {

    private val second: LessonData = Gson().fromJson(
        Gson().toJson(mapOf("id" to "lesson-2", "lessonNumber" to 1, "title" to "Second Riff", "type" to "game", "isPremium" to false)),
        LessonData::class.java,
    )

    private val run = LessonRun(songLessons = { listOf(it, second) })

    @After
    fun tearDown() = run.stop()

    @Test
    fun aLockedLessonOpensTheOfferNotTheLesson() {
        val menu = run.openMenu()
        // A returning player, who answered the lessons' intro popup before.
        menu.viewModel.markIntroShown()
        run.tapTile("Second Riff")
        run.waitFor { menu.childFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().firstOrNull() }
        assertNull(shadowOf(run.menu).nextStartedActivityForResult)
    }
}
