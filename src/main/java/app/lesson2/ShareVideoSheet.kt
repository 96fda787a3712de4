/*
 * Shows a bottom sheet with a live camera preview and playback of a recorded clip. It turns
 * view-model events into a share chooser, a download confirmation and a progress spinner.
 * onCreateView inflates the binding and caps the panel sizes. onViewCreated starts the recorder
 * and wires the buttons and observers, and onResume replays the stored preview. onDismiss deletes
 * the working files and resets the view-model flags. Every method reaches the views through the
 * same binding, which is only assigned in onCreateView, so showPreview and bindCampaignCard must
 * run after it.
 */
package app.lesson2

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.Campaign
import app.settings.ActionClickListener
import app.solberix.FragmentClickHandler
import app.ui.binding.FullscreenPlayerBinding
import app.livedata.SingleEventLiveData
import app.telemetry.AnalyticsTracker
import app.media2.MediaFileUtils
import logging.Logger
import lesson.flow.VideoRecorder
import viewmodels.RecordingViewModel
import viewmodels.ShareState

class ShareVideoSheet : BottomSheetDialogFragment() {
    /**
     * The provider uses this fragment's own viewModelStore, so the view model lives as long as the
     * sheet, not the activity, and is created on first access.
     */
    val viewModel: RecordingViewModel by lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, CreationExtras.Empty)[RecordingViewModel::class]
    }

    private val startClicked = SingleEventLiveData<Boolean>()

    /** Whether recording was chosen in the sheet, under the name the lesson reads it by. */
    val isStartClicked: SingleEventLiveData<Boolean> get() = startClicked

    /** The sheet's recording state, under the name the recording handlers use for it. */
    val settingsViewModel: RecordingViewModel get() = viewModel

    /** True while the sheet is shown. */
    val isActive: Boolean get() = isAdded && isVisible
    /**
     * Both progress events start at false before any observer attaches.
     */
    private val downloadInProgress = SingleEventLiveData<Boolean>().apply {
        setValue(false)
    }
    private val shareInProgress = SingleEventLiveData<Boolean>().apply {
        setValue(false)
    }
    var videoRecorder: VideoRecorder? = null

    var binding: FullscreenPlayerBinding? = null

    /**
     * Read once when the fragment is constructed, so a campaign that becomes active later is not
     * seen by this instance.
     */
    private val hasCampaign = MyApp.AppAccessor.instance.analyticsTracker.getVideoRecordingCampaign() != null
    /**
     * Takes the first collected attribute of the matching type. It is null when no campaign is
     * active or none matches, and the hashtag and date lookups below then pass null.
     */
    private val campaign: Campaign? = if (hasCampaign) MyApp.AppAccessor.instance.analyticsTracker.campaigns?.find { it.type == "video_recording_competition" } else null
    var onDismissCallback: () -> Unit = {}

    companion object {
        /**
         * The event name is both key and value of the bundle logged under "RecordingComplete",
         * e.g. "Share" gives {Share = "Share"}.
         */
        private fun trackEvent(eventName: String) {
            AnalyticsTracker.trackEvent("RecordingComplete", Bundle().apply {
                putString(eventName, eventName)
            })
        }
    }

    override fun getTheme() = R.style.FullscreenBottomSheetDialog

    /**
     * Opens fully expanded while still letting the user drag it down.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
        }
    }

    /**
     * The URI goes into the view model first so onResume can replay it when the sheet comes back.
     * This needs the binding, so it only works while the view exists.
     */
    fun showPreview(tempUri: Uri) {
        Logger.log("isCaptureReady")
        viewModel.tempUri = tempUri
        binding!!.videoView.visibility = View.VISIBLE
        Logger.log("VTC preview video $tempUri")
        binding!!.videoView.setVideoURI(tempUri)
        // The controller and the video view are linked both ways so its controls drive this
        // player.
        val mediaController = MediaController(binding!!.videoView.context)
        binding!!.videoView.setMediaController(mediaController)
        mediaController.setMediaPlayer(binding!!.videoView)
        binding!!.videoView.setOnPreparedListener(MuteOnPreparedListener())
        binding!!.videoView.start()

    }

    override fun onResume() {
        super.onResume()
        // Replays the stored clip whenever the sheet returns to the foreground, e.g. after the
        // share chooser closes.
        viewModel.tempUri?.let {
            showPreview(it)
        }
        Logger.log("VTC onResume modal ${viewModel.tempUri} onStartClick=${startClicked.value}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("on view created")
        // A new recorder is built and started each time the view is created.
        videoRecorder =
                VideoRecorder(binding!!.previewView, requireActivity(), 0, prepareAudioRecord = {}, doOnVideoRecordEnd = {}).apply {
            startCamera()
        }
        // The troubleshoot subtitle appears only when a matching campaign attribute was found.
        if (campaign != null) {
            binding!!.subtitleText.visibility = View.VISIBLE
            binding!!.subtitleText.setOnClickListener(FragmentClickListener2(0, this))
        }

        // Start chooses to record: the lesson's observer sets up the recorder and dismisses the
        // sheet.
        binding!!.startButton.setOnClickListener {
            Logger.log("start clicked")
            startClicked.setValue(true)
        }

        binding!!.tertiaryButton.setOnClickListener(ActionClickListener(this, 2))
        binding!!.shareButton.setOnClickListener(FragmentClickHandler(1, this))
        binding!!.actionButton.setOnClickListener {
            Logger.log("back clicked")
            trackEvent("Back")
            startClicked.setValue(false)
            dismiss()
        }

        // A non-null file opens the share chooser; shareFlow is reset to false whether or not a
        // target app was found.
        viewModel.finalFileLiveData.observe(viewLifecycleOwner) { shareFile ->
            if (shareFile != null) {
                Logger.log("share file $shareFile")
                trackEvent("Share")
                shareInProgress.setValue(true)
                // Replaces the process-wide VM policy with an empty one, so no VM violations are
                // detected from here on.
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    // Subject and text are added only for an active campaign, with the hashtag
                    // formatted into the text.
                    if (hasCampaign) {
                        val subject = getString(R.string.active_campaign_email_share_subject)
                        val text = getString(R.string.active_campaign_email_share_text, campaign?.data?.hashtag)
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    putExtra(Intent.EXTRA_STREAM, shareFile)
                }
                // Without this catch, a device with no share target would crash instead of showing
                // a toast.
                try {
                    startActivity(Intent.createChooser(share, "share"), null)
                } catch (ex: android.content.ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "No apps found", Toast.LENGTH_SHORT).show()
                }
                viewModel.shareFlow.value = false
            }
        }
        // Only true emissions update the caption with the completion title and a check icon above
        // it.
        viewModel.fileDeletedLiveData.observe(viewLifecycleOwner) { fileDeleted ->
            if (fileDeleted) {
                trackEvent("Download")
                downloadInProgress.setValue(fileDeleted)
                val download = context?.getString(R.string.account_recordings_download_complete_title)
                binding!!.captionText.run {
                    text = download
                    setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check, 0, 0)
                }
            }
        }
        // The body is empty, but observing keeps the flow collected while the view is alive.
        viewModel.combinedState.asLiveData().observe(viewLifecycleOwner) {
            // Emitted values are not handled here
        }

        viewModel.loadingFlow.asLiveData().observe(viewLifecycleOwner) {
            binding!!.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Swaps the top layout for the campaign toolbar and fills in the end date and the upper-cased
     * hashtag.
     */
    fun dismissSheet() = dismiss()

    fun bindCampaignCard() {
        binding!!.topLayout.visibility = View.GONE
        binding!!.toolbarBinding.root.visibility = View.VISIBLE
        binding!!.toolbarBinding.backButton.setOnClickListener {
            // The camera is stopped before the browser takes over; without a campaign terms link
            // a fixed address is opened.
            videoRecorder?.cameraProvider?.unbindAll()
            val url = campaign?.data?.termsUrl ?: "https://www.app.example/terms"
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
        }
        binding!!.toolbarBinding.dateRangeText.text = getString(R.string.active_campaign_dialog_title_2, campaign?.data?.endDateString)
        binding!!.toolbarBinding.hashtagText.text = campaign?.data?.hashtag?.uppercase()
        binding!!.toolbarBinding.infoIcon.setOnClickListener(StopRecordingClickListener(binding!!, this))
    }

    /**
     * The final file is removed only if the download did not complete; after that, every flag and
     * URI is cleared.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger.log("onDismiss with onStartClicked=${startClicked.value}")
        val context = MyApp.AppAccessor.instance.applicationContext
        val downloadComplete = viewModel.downloadFlow.value
        if (!downloadComplete) viewModel.removeFinalFile(context)
        Logger.log("resetFiles")
        viewModel.shareFlow.value = false
        viewModel.downloadFlow.value = false
        viewModel.progressState.value = ShareState.IDLE
        viewModel.tempUri?.let {
            MediaFileUtils.deleteUri(context, it)
        }
        viewModel.tempUri = null
        // finalUri is kept when its path equals savedUri's path, since deleting it would also
        // remove the saved copy.
        viewModel.finalFileUri?.let {
            // Skip deletion when both URIs point to the same file
            if (it.path != viewModel.pendingUri?.path) {
                MediaFileUtils.deleteUri(context, it)
            }
        }
        viewModel.finalFileUri = null
        viewModel.pendingUri = null
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FullscreenPlayerBinding.inflate(inflater, container, false)
        // Caps the bottom panel at 90% of screen height, e.g. 2400 px gives 2160 px.
        binding!!.bottomPanel.maxHeight = (resources.displayMetrics.heightPixels * 0.9).toInt()
        // Casts the context to Activity to compare the resource width with the display metrics
        // width.
        Logger.log("width --> ${resources.displayMetrics.widthPixels} == ${DisplayMetrics().apply { (context as Activity).windowManager.defaultDisplay.getMetrics(this) }.widthPixels}")
        binding!!.topLayout.maxWidth = (resources.displayMetrics.widthPixels)

        return binding!!.root
    }

    /**
     * The callback runs whenever the view is destroyed, not only when the sheet is dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback()
    }
}
