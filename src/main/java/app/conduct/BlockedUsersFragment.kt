/*
 * Hosts the community conduct screens (settings list, blocked users, rules) inside the account
 * settings. The view model is the settings activity's CommunitySettingsViewModel; back from the
 * settings list pops this fragment.
 */
package app.conduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BlockedUsersFragment : Fragment() {

    private val viewModel: CommunitySettingsViewModel by lazy {
        ViewModelProvider(requireActivity())[CommunitySettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MetronomeScreen(vm = viewModel, host = OnBackClick(this@BlockedUsersFragment))
            }
        }
}
