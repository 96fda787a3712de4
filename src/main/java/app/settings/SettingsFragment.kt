/*
 * Hosts the settings screen, whose four page fragments are picked through Boolean flags in an
 * activity-scoped SettingsViewModel. Each flag's observer, on true, moves the pager and swaps the
 * matching fragment into the header frame. onCreateView inflates the binding, onViewCreated wires
 * the pager, tabs and observers, and onActivityCreated restores the saved page and republishes its
 * flags to drive those observers.
 */
package app.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.audio.ui.BaseFragment
import app.ui.binding.TabsBinding
import app.settings.account.AccountSettingsFragment
import app.record.RecordFragment
import settings.support.SupportFragment

class SettingsFragment : BaseFragment() {

    /**
     * Each page fragment is built once, on first access, by its factory object and then reused.
     */
    val accountFragment by lazy(AccountFragmentFactory)

    object AccountFragmentFactory : Function0<Fragment> {
        override fun invoke() = AccountSettingsFragment()
    }

    val supportFragment by lazy(SupportFragmentFactory)

    object SupportFragmentFactory : Function0<Fragment> {
        override fun invoke() = SupportFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    val troubleshootingFragment by lazy(TroubleshootingFragmentFactory)

    object TroubleshootingFragmentFactory : Function0<Fragment> {
        override fun invoke() = SettingsFragment2()
    }

    val audioFragment by lazy(AudioFragmentFactory)

    object AudioFragmentFactory : Function0<Fragment> {
        override fun invoke() = RecordFragment()
    }

    private val adapter by lazy {
        // List order fixes page indexes: 0 account, 1 support, 2 troubleshooting, 3 audio,
        // matching the numbers the observers pass to setCurrentItem.
        val fragments = listOf(accountFragment, supportFragment, troubleshootingFragment, audioFragment)
        SettingsPagerAdapter(this, fragments)
    }

    /**
     * Scoped to the activity, so its flags outlive this fragment's view and are shared with others
     * using the same activity.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[SettingsViewModel::class.java] }

    /**
     * Null outside the view's lifetime; set in onCreateView and cleared in onDestroyView.
     */
    var binding: TabsBinding? = null

    /**
     * Index of the page last chosen through an observer; saved in onSaveInstanceState and read
     * back in onActivityCreated.
     */
    var selectedPage: Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_page_key", selectedPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The close button finishes the settings activity (the SettingsFragment branch of the
        // merged ActionClickListener); a detached fragment does nothing, since requireActivity
        // would throw.
        binding!!.closeButton.setOnClickListener {
            if (activity != null) requireActivity().finish()
        }

        // Pager and tabs are only set up in portrait orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

            val currentBinding = binding!!
            val pager = binding!!.pager
            pager?.adapter = adapter

            val tabLayout = currentBinding.tabLayout
            val viewPager2 = pager

            viewPager2?.registerOnPageChangeCallback(PageChangeListener(this))

            // The mediator needs both views; layouts missing either get no tab-to-page linking.
            if (tabLayout != null && viewPager2 != null) {
                TabLayoutMediator(tabLayout, viewPager2, TabConfigurator(this)).attach()
            }
        }

        // Account is the SettingsFragment case of the merged SettingsCallback, written as a lambda
        // in the same shape as the page observers below.
        viewModel.state.isAccountSelected.observe(viewLifecycleOwner) { selected ->
            if (selected) {
                binding!!.pager?.setCurrentItem(0, false)
                selectedPage = 0
                val frame = binding!!.header ?: return@observe
                childFragmentManager.commit { replace(frame.id, accountFragment, null) }
            }
        }
        viewModel.state.isSupportSelected.observe(viewLifecycleOwner, PageOneObserver(this))
        viewModel.state.isTroubleShootingSelected.observe(viewLifecycleOwner, PageTwoObserver(this))
        viewModel.state.isAudioSettingsSelected.observe(viewLifecycleOwner, PageThreeObserver(0, this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("selected_page_key", 0)
        }

        binding!!.pager?.setCurrentItem(selectedPage)

        // With a saved page of 2, only the troubleshooting flag ends true, so PageTwoObserver
        // swaps in the troubleshooting fragment; pages 1 and 2 set the four flags directly.
        when (selectedPage) {
            0 -> {
                viewModel.showAccountSettings()
            }
            1 -> {
                val itemsDetailState = viewModel.state
                itemsDetailState.isAccountSelected.value = false
                itemsDetailState.isSupportSelected.value = true
                itemsDetailState.isTroubleShootingSelected.value = false
                itemsDetailState.isAudioSettingsSelected.value = false
            }
            2 -> {
                val itemsDetailState = viewModel.state
                itemsDetailState.isAccountSelected.value = false
                itemsDetailState.isSupportSelected.value = false
                itemsDetailState.isTroubleShootingSelected.value = true
                itemsDetailState.isAudioSettingsSelected.value = false
            }
            3 -> {
                viewModel.showAudioSettings()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabsBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held; binding!! accesses before the next
        // onCreateView would throw.
        binding = null
    }
}
