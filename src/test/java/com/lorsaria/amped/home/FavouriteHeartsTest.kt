package com.lorsaria.amped.home

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A song list's hearts, from the start (the launcher intent): a heart follows its taps, and the
 * top bar's Back sends the favourites as the taps left them. A class of its own: the favourites a
 * test before it stored reach this one's list when they share a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FavouriteHeartsTest {

    @get:Rule
    val start = HomeFromLauncher()

    @Test
    fun aHeartTappedTwiceIsNoFavouriteAgain() {
        start.start()
        start.tap("Songs")
        start.await { "NEW SONGS" in it }
        start.tap("More details")
        start.await { it.containsAll(listOf("Smoke On The Water", "Wonderwall")) }
        // The first row's heart (Smoke On The Water): on, then off again.
        start.tapDescribed("add to favorites")
        start.await { hearts().first() == ToggleableState.On }
        start.tapDescribed("remove from favorites")
        start.await { hearts().first() == ToggleableState.Off && "remove from favorites" !in descriptions() }
        // Then Wonderwall's heart; the top bar's Back sends the favourites.
        start.tapDescribed("add to favorites", 1)
        start.await { hearts()[1] == ToggleableState.On }
        start.tapDescribed("Back")
        assertEquals(listOf("s2"), start.backendFavourites(listOf("s2")))
    }

    /** The hearts' toggle states, row by row. */
    private fun hearts(): List<ToggleableState> {
        fun walk(n: SemanticsNode): List<ToggleableState> =
            listOfNotNull(n.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null }) + n.children.flatMap { walk(it) }
        return walk(start.root())
    }

    private fun descriptions(): List<String> {
        fun walk(n: SemanticsNode): List<String> = n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } + n.children.flatMap { walk(it) }
        return walk(start.root())
    }
}
