/*
 * Shows the support screen: a toolbar-and-list layout bound to a SupportViewModel whose FAQ list
 * is built from string resources, with each toolbar button wired to an action-coded click
 * listener. onCreateView inflates the binding, creates the view model on first access and stores
 * the binding. onViewCreated then attaches listeners and relies on that stored binding, and
 * onDestroyView drops it. Links requested by the listeners come back through openUrl, which tries
 * a Custom Tab, then any app that views URLs, then shows a toast.
 */
package settings.support

import app.settings.ClickActionListener
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseFragment
import app.imageloading.SupportUtils
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch
import app.ui.binding.ToolbarListBindingBase
import factory.ProviderBuilder

class SupportFragment : BaseFragment() {
    /** Only valid between onCreateView and onDestroyView. */
    var binding: ToolbarListBindingBase? = null

    /**
     * Built on first read, which needs the fragment attached because every entry calls getString.
     * The list order is the order the view model later emits. Two answers take another string
     * resource as a format argument.
     */
    val faqs by lazy {
        listOf(
            FaqModel(
                getString(2131887368), getString(
                    2131887339,
                    getString(2131886563)
                )
            ),
            FaqModel(
                getString(2131887379),
                getString(2131887350)
            ),
            FaqModel(
                getString(2131887390),
                getString(2131887361)
            ),
            FaqModel(
                getString(2131887391),
                getString(2131887362)
            ),
            FaqModel(
                getString(2131887392),
                getString(2131887363)
            ),
            FaqModel(
                getString(2131887393),
                getString(2131887364)
            ),
            FaqModel(
                getString(2131887394),
                getString(2131887365)
            ),
            FaqModel(
                getString(2131887395),
                getString(2131887366)
            ),
            FaqModel(
                getString(2131887396),
                getString(2131887367)
            ),
            FaqModel(
                getString(2131887369),
                getString(2131887340)
            ),
            FaqModel(
                getString(2131887370),
                getString(2131887341)
            ),
            FaqModel(
                getString(2131887371),
                getString(2131887342)
            ),
            FaqModel(
                getString(2131887372),
                getString(2131887343)
            ),
            FaqModel(
                getString(2131887373),
                getString(2131887344)
            ),
            FaqModel(
                getString(2131887374),
                getString(2131887345)
            ),
            FaqModel(
                getString(2131887375),
                getString(2131887346)
            ),
            FaqModel(
                getString(2131887376),
                getString(2131887347)
            ),
            FaqModel(
                getString(2131887377),
                getString(2131887348)
            ),
            FaqModel(
                getString(2131887378),
                getString(2131887349)
            ),
            FaqModel(
                getString(2131887380),
                getString(2131887351)
            ),
            FaqModel(
                getString(2131887381),
                getString(2131887352)
            ),
            FaqModel(
                getString(2131887382),
                getString(2131887353)
            ),
            FaqModel(
                getString(2131887383),
                getString(2131887354)
            ),
            FaqModel(
                getString(2131887384),
                getString(2131887355)
            ),
            FaqModel(
                getString(2131887385),
                getString(2131887356)
            ),
            FaqModel(
                getString(2131887386),
                getString(2131887357, getString(2131886563))
            ),
            FaqModel(
                getString(2131887387),
                getString(2131887358)
            ),
            FaqModel(
                getString(2131887388),
                getString(2131887359)
            ),
            FaqModel(
                getString(2131887389),
                getString(2131887360)
            )
        )
    }
    /**
     * The factory runs only when this fragment's ViewModelStore has no SupportViewModel yet. So
     * faqs is read at most once per store, and a retained view model keeps the list it was created
     * with.
     */
    val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ProviderBuilder {
                SupportViewModel(
                    faqList = faqs
                )
            }
        )[SupportViewModel::class.java]
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The non-null assertion relies on onCreateView having stored the binding just before this
        // call.
        binding!!.apply {
            // Each button's action is the SupportFragment branch of an R8-merged listener class
            // (SupportClickListener 0, SettingsClickListener 0, ClickActionListener 1,
            // ResultActionClickListener 3, ViewActionListener 1, ScreenClickListener 0), written
            // here as a plain lambda.
            playButton.setOnClickListener { sendSupportEmail() }
            sortButton.setOnClickListener { openUrl("https://www.company.example/privacy") }
            clearButton.setOnClickListener(ClickActionListener(1, this@SupportFragment))
            // moreButton's listener (app.result.click.ResultClickListener, code 2) is not in the
            // sources, so its link is unknown and the button has no action.
            shuffleButton.setOnClickListener { openUrl("https://web.facebook.com/exampleapp") }
            repeatButton.setOnClickListener { openUrl("https://www.instagram.com/vendor_profile/?hl=en") }
            backButton.setOnClickListener { openUrl("https://www.partner.example/") }
        }
    }

    /**
     * Saves the logs (unless remote config disables it) and sends the support email.
     */
    fun sendSupportEmail() {
        if (!MyApp.getInstance().remoteConfig.getBoolean("disable_logs_saving")) {
            viewModel.scope.launch { SupportUtils.saveLogs() }
        }
        SupportUtils.sendSupportEmailForError(requireContext(), null)
    }

    fun openUrl(url: String) {
        // Only ActivityNotFoundException triggers the fallbacks; any other failure from the launch
        // propagates to the caller.
        try {
            val build =
                CustomTabsIntent.Builder().apply {
                    run {
                        setInstantAppsEnabled(true)
                    }
                }.build()
            // The URL goes on the Custom Tab's underlying intent, which is then launched like any
            // activity intent.
            build.intent.setData(url.toUri())
            ContextCompat.startActivity(requireContext(), build.intent, null)
        } catch (e: ActivityNotFoundException) {
            // Fallback when no app handles the Custom Tab intent: a plain ACTION_VIEW intent for
            // the same URI.
            val viewIntent = Intent("android.intent.action.VIEW", url.toUri())
            try {
                ContextCompat.startActivity(requireContext(), viewIntent, null)
            } catch (e: ActivityNotFoundException) {
                // Last resort: the user sees only a short toast, and no exception leaves openUrl.
                Toast.makeText(
                    context,
                    "No app found to handle this request ${viewIntent.resolveActivity(requireActivity().packageManager)}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ToolbarListBindingBase.inflate(
            inflater,
            container,
            false
        )
        // Reading viewModel here is what first creates it, and with it the faqs list.
        binding.setItems(viewModel)
        binding.setViewModel(viewLifecycleOwner)
        // Using the view's lifecycle owner stops LiveData updates to the binding once the view is
        // destroyed, even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // Stored before returning so onViewCreated, called next, can reach the views.
        this.binding = binding
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive; binding stays
        // null until the next onCreateView.
        binding = null
    }


}
