package com.lorsaria.amped.gameview

import app.campaign.ui.SettingsDialogFragment
import app.settings.account.AccountPlanTest
import app.subscription2.SubscriptionFragment
import com.google.gson.Gson
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.LessonData
import model.session.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A subscriber turns on the account page's unlock-all-levels switch: a lesson still locked (the one
 * before it has no star yet) opens from the lessons menu; turned off, it is locked again. (A class of
 * its own: the app's content API service, GameDataNetworkUtils.apiService, keeps the first LessonRun's
 * backend address for the whole class.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnlockAllLevelsTest {

    private val second: LessonData = Gson().fromJson(
        Gson().toJson(mapOf("id" to "lesson-2", "lessonNumber" to 1, "title" to "Second Riff", "type" to "game", "isPremium" to false)),
        LessonData::class.java,
    )

    private val run = LessonRun(songLessons = { listOf(it, second) })

    @After
    fun tearDown() = run.stop()

    @Test
    fun aSubscribersSwitchUnlocksALockedLessonUntilTurnedOff() {
        // A Play subscriber on Yearly Premium Plus, as the backend describes one.
        val subscriber = User(id = 7, email = "player@example.test", role = "Subscriber", planType = "YEARLY_PREMIUM_PLUS",
            subscriptionPlan = "Yearly", subscriptionLevel = "PremiumPlus", subscriptionMode = "Android", hasAccessToFamousSongs = true)
        // The account page, opened from home as AccountPlanTest opens it (frames drawn as the loop runs).
        ShadowChoreographer.setPaused(false)
        val account = AccountPlanTest.open(subscriber).second
        ShadowChoreographer.setPaused(true)
        // Home's start of the settings screen is taken, so that the next started screen is the lessons menu's.
        shadowOf(account.requireActivity()).nextStartedActivityForResult
        val switch = account.binding!!.enableSwitch
        switch.performClick()
        run.waitFor { account.childFragmentManager.findFragmentByTag("all_levels_unlocked") as SettingsDialogFragment? }

        run.openMenu().viewModel.markIntroShown()
        run.tapTile("Second Riff")
        assertEquals("action.lesson.open", run.nextFromMenu().action)

        // Turned off, the lesson is locked again: the tap opens the offer.
        switch.performClick()
        val menu = run.openMenu()
        run.tapTile("Second Riff")
        run.waitFor { menu.childFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().firstOrNull() }
        assertNull(shadowOf(run.menu).nextStartedActivityForResult)
    }
}
