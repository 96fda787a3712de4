/*
 * Shows a Compose headphone-connection screen inside a dialog fragment. Dismissing only closes the
 * dialog. Confirming first sets headphonesConfirmed to true on a LoadingViewModel scoped to the
 * activity, and then closes it.
 */
package app.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.binding.PlayerDialogFragment
import app.calibration.connectHeadphonesScreen
import viewmodels.LoadingViewModel

class WelcomeFragment : PlayerDialogFragment() {

    /**
     * The model is scoped to the activity, so other fragments of that activity share the same
     * headphonesConfirmed. Because it is lazy, requireActivity runs only when onConfirm first uses
     * it.
     */
    private val viewModel: LoadingViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras,
        )[LoadingViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree lifecycle is destroyed, so it goes away
        // together with the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            connectHeadphonesScreen(
                onClick = {
                    dismiss()
                },
                onNext = {
                    viewModel.headphonesConfirmed.setValue(true)
                    dismiss()
                }
            )
        }
        return composeView
    }
}
