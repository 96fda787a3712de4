package com.lorsaria.amped.splash

import com.lorsaria.amped.Launch
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.models.VeldeVia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * B7: a sign-in loads what the start with a stored session loads (the profile and the game
 * content) before home opens, so home shows the account's courses and name as after a restart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInHomeTest {

    @get:Rule
    val run = SplashRun()

    @Test
    fun homeAfterAnEmailSignInShowsTheAccountsCoursesAndName() {
        run.backend.seedSignedInAccount("player@example.test", "secret1", "Player")
        Launch.seedLessons(run.backend)
        run.backend.songs += VeldeVia("s1", "Wonderwall", null, 1, null, null, null, listOf("Rock"), null, null, null, "Oasis", emptyList(), "ACTIVE")

        val welcome = run.start()   // no session: onboarding's welcome
        run.tap("Log in")
        run.tap("Email")
        run.type("Email", "player@example.test")
        run.type("Password", "secret1")
        run.tap("Log in", 0)

        val home = run.next(welcome)
        assertEquals(HomeActivity::class.java, home.javaClass)
        run.await { run.texts().containsAll(listOf("Guitar Basics", "Lead Guitar Basics", "Player")) }
        assertEquals(listOf("Wonderwall"), runBlocking { MyApp.instance.dataSources.songs.first().map { it.title } })
    }
}
