/*
 * Shows the account settings panel. It inflates an ActionPanelBinding, binds it to an
 * AccountViewModel shared with the host activity, and wires the views to the current user, a
 * debug-levels switch and navigation actions. The email and photo are first read from the app's
 * user data store, and the email then follows viewModel.userLiveData. One-shot events from uiState
 * open either a headphones dialog that leads to the sound test or a subscription sheet. The
 * binding exists only between onCreateView and onDestroyView, and onViewCreated relies on it being
 * set.
 */
package app.settings.account

import com.lorsaria.amped.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.subscription2.SubscriptionFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.audio.ui.BaseFragment
import app.ui.binding.ActionPanelBinding
import com.bumptech.glide.Glide
import com.lorsaria.amped.core.MyApp
import viewmodel.ProviderBuilder

class AccountSettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null asserts hold only while
     * the view exists.
     */
    var binding: ActionPanelBinding? = null

    // The view model is shared with the hosting activity.
    private val viewModelDelegate = lazy {
        // The block runs on the first read of viewModel, which must come after attach because
        // requireActivity throws before that.
        val activity = requireActivity()
        // Keyed on the activity's store, so an AccountViewModel already stored there is returned,
        // and AccountViewModelFactory runs only when none exists.
        ViewModelProvider(
            activity.viewModelStore,
            ProviderBuilder(AccountViewModelFactory(this)),
            activity.defaultViewModelCreationExtras
        )[AccountViewModel::class.java]
    }

    val viewModel
        get() = viewModelDelegate.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionPanelBinding.inflate(inflater, container, false)
        // This is the first read of viewModel in the view's life, so the view model is created or
        // fetched here.
        binding!!.bindUiState(viewModel)
        // Using the view lifecycle stops LiveData-driven binding updates once the view is
        // destroyed, even if the fragment stays alive.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = MyApp.AppAccessor.instance.syncDataStore.getSession().user

        // A photo load starts only when both the user and photoUrl are non-null, and a failed load
        // falls back to the placeholder through error().
        val job = MyApp.AppAccessor.instance.syncDataStore.getSession().user?.photoUrl?.let { photoUrl ->
            Glide.with(this)
                .load(photoUrl)
                .circleCrop()
                .error(R.drawable.ic_profile_placeholder)
                .into(binding!!.leadingIcon)
        }

        // No photo to load: show the placeholder directly.
        job?.let {} ?: run {
            binding!!.leadingIcon.setImageResource(R.drawable.ic_profile_placeholder)
        }

        // Takes its first value from the data store snapshot, and the observer below replaces it
        // on every userLiveData change, giving Unknown for a null user or email.
        val username = user?.email ?: "Unknown"
        binding!!.statusText.text = username

        binding!!.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }

        viewModel.userLiveData.observe(viewLifecycleOwner) { updatedUser ->
            binding?.statusText?.text = updatedUser?.email ?: "Unknown"
        }
        // The dialog's confirm button runs SoundTestOpener, so the sound test opens only after the
        // user accepts the headphones dialog.
        // After a logout the app starts again at splash.
        viewModel.uiState.successLogout.observe(viewLifecycleOwner) { loggedOut -> CallbackLambda(this, 0)(loggedOut) }
        // Both are single events (SingleEventLiveData), so each is handled once.
        viewModel.uiState.soundTestEvent.observe(viewLifecycleOwner) {
            MicPermissionDialogLauncher(this@AccountSettingsFragment)(SoundTestOpener(this@AccountSettingsFragment))
        }
        viewModel.uiState.errorEvent.observe(viewLifecycleOwner) {
            // An error event opens the subscription sheet built by SettingsSheetFactory.
            launchSubscribeSheet(SettingsSheetFactory)
        }

        val enableDebugLevels = MyApp.AppAccessor.instance.coreComponent.isDebugLevelsEnabled()
        // The switch is checked before the listener is attached, so the initial value is not
        // written back to coreComponent.
        binding!!.enableSwitch.isChecked = enableDebugLevels
        binding!!.enableSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Unlocking all levels is for paying or internal users; a free user is turned back.
            UnlockAllLevelsListener(this).onCheckedChanged(button, isChecked)
            // Stored as the switch ends: a free user's turned-back switch stays off.
            MyApp.AppAccessor.instance.coreComponent.setDebugLevelsEnabled(button.isChecked)
            // The lessons' locks read MyApp.featureEnabled, taken at start: it follows the switch from now on.
            MyApp.featureEnabled = MyApp.AppAccessor.instance.coreComponent.featureEnabled()
        }

        binding!!.retryButton.setOnClickListener {
            recreatePaddleSession()
        }

        binding!!.titleText.setOnClickListener {
            startActivity(TroubleshootingAudioSettingsIntent.getDefaultTroubleshootingIntentAudioSettings(requireContext(), true))
        }
        // The blocked-users entry pushes the blocked-users screen (ActionClickListener case 0).
        binding!!.blockedUsersText.setOnClickListener(ActionClickListener(0, this))
        // The upgrade button (FragmentClickListener case 0) opens the subscription sheet.
        binding!!.upgradeButton.setOnClickListener(FragmentClickListener(0, this))
        // The sound test row (TroubleshootClickListener case 0): for a premium user, the microphone, then the sound test.
        binding!!.errorText.setOnClickListener(TroubleshootClickListener(0, this))
        // The plan section follows the signed-in user.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer(UserInfoObserver(this)))
    }

    /** Shows the subscription sheet the factory builds. */
    fun launchSubscribeSheet(factory: () -> SubscriptionFragment) {
        factory().show(childFragmentManager, "subscriptionSheet")
    }

    /** Loads the Paddle management link again (the retry button). */
    fun recreatePaddleSession() {
        viewModel.viewModelScope.launch { PaddleLinkLoadJob(viewModel).run() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment object
        // stays, for example on the back stack.
        binding = null
    }
}
