/*
 * Hosts the settings screen by inflating a container layout and placing a SettingsFragment in it
 * on first creation.
 */
package com.lorsaria.amped.settings.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseActivity
import app.ui.binding.ChapterRootBinding
import factory.ProviderBuilder
import app.settings.SettingsFragment
import app.conduct.CommunitySettingsViewModel

class SettingsActivity : BaseActivity() {

    // Built on first access from the activity's own view model store.
    private val viewModel: CommunitySettingsViewModel by lazy {
        // The provider keeps this instance in the activity's store, so configuration changes reuse
        // it rather than invoking the supplier again.
        ViewModelProvider(this, ProviderBuilder(SettingsViewModelSupplier(this)))[CommunitySettingsViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ChapterRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Creates the shared CommunitySettingsViewModel in this activity's store, where
        // BlockedUsersFragment looks it up.
        viewModel

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(binding.container.id, SettingsFragment().apply { arguments = Bundle() })
                    .commit()
        }
    }
}
