/*
 * Hosts the song saga (action.famoussongsaga.open): VeldeViaSagaFragment is placed in contentMain
 * with the VeldeVia the intent carries under "famous_song". The fragment launches the lessons and
 * takes their results itself; the copyright document is added over it in the same container.
 */
package com.lorsaria.amped.solberix

import android.os.Bundle
import app.audio.ui.BaseActivity
import app.solberix.VeldeViaSagaFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.models.VeldeVia

class VeldeViaSagaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_famous_song_saga)
        // After recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            val fragment = VeldeViaSagaFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("famous_song", intent.getParcelableExtra<VeldeVia>("famous_song"))
                }
            }
            supportFragmentManager.beginTransaction().add(R.id.contentMain, fragment).commit()
        }
    }
}
