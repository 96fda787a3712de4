/*
 * Pager page with the session stats: a compose view showing PagerScreen for this fragment's
 * SessionViewModel.
 */
package app.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

class SessionFragment : BasePagerFragment() {
    private val viewModel: SessionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { PagerScreen(viewModel) }
        }
}
