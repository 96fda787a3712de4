/*
 * Shows the chord detector through a data-bound list layout. The view model comes lazily from a
 * ViewModelProvider whose factory is built from ChordViewModelInit, so it is kept across
 * configuration changes. onCreate binds the view model, the activity and the lifecycle owner, then
 * sets the layout as content.
 */
package com.lorsaria.amped.audioplayground.chord

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.audio.ui.LowLatencySoundActivity
import app.chord.ChordDetectorViewModel
import app.ui.binding.ListBinding2
import viewmodel.ProviderBuilder

class ChordTestActivity : LowLatencySoundActivity() {

    val viewModel9: ChordDetectorViewModel by lazy {
        ViewModelProvider(this, ProviderBuilder(ChordViewModelInit(this))).get<ChordDetectorViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListBinding2.inflate(layoutInflater).apply {
            setItemViewModel(viewModel9)
            // With a lifecycle owner set, the layout can observe LiveData in the view model and
            // refresh on its own.
            lifecycleOwner = this@ChordTestActivity
            setListLifecycleOwner(this@ChordTestActivity)
        }
        setContentView(binding.root)
    }

}
