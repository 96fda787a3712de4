package com.lorsaria.amped.solberix

import android.content.Intent
import app.solberix.VeldeViaSagaFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.models.VeldeVia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Opening a song from the catalogue shows its saga: the saga fragment fills the activity's content
 * with the song the intent carries.
 */
@RunWith(RobolectricTestRunner::class)
class VeldeViaSagaActivityTest {

    @Test
    fun theSagaOfTheSongInTheIntentIsShown() {
        val song = VeldeVia(
            "song1", "Song", null, null, null, null, null, listOf("Rock"), null, null, null, "Artist",
            emptyList(), "ACTIVE"
        )
        val activity = Robolectric.buildActivity(
            VeldeViaSagaActivity::class.java, Intent().putExtra("famous_song", song)
        ).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentMain) as VeldeViaSagaFragment
        assertEquals("song1", fragment.requireArguments().getParcelable<VeldeVia>("famous_song")!!.id)
    }
}
