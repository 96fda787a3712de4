/*
 * Shows the lesson saga for one famous song, built from a VeldeVia read from the fragment
 * arguments, and reacts to lessons that come back. The view model is created lazily through
 * SagaViewModelCreator and kept in this fragment's ViewModelStore. The fragment observes the view
 * model's LiveData to set the third image, launch lessons and react to the next lesson index.
 * Video lessons open directly, while other lessons first go through a microphone permission
 * request that ends in StartLessonAction. Results from lesson and result screens arrive in
 * shouldConsumeResult, which updates the current index, opens the next lesson or the result
 * screen, and logs each step to Logger and Crashlytics.
 */
package app.solberix

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.BaseActivity
import app.audio.ui.BaseFragment
import app.selector.LessonItem
import app.campaign.ui.SettingsDialogFragment
import app.results.ResultScreenIntents
import com.lorsaria.amped.R
import kotlinx.coroutines.launch
import logging.Logger
import app.telemetry.AnalyticsEvent2
import app.tracking.ResultTracker
import app.ui.binding.ImageListBinding
import app.viewmodel.ViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.result.AudioLessonNextResult
import com.lorsaria.amped.navigation.result.IntParcel
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.navigation.result.LessonNextResult
import com.lorsaria.amped.navigation.result.LessonReplayResult
import com.lorsaria.amped.navigation.result.LessonReviewResult
import com.lorsaria.amped.navigation.result.PrescreenExitResult
import com.lorsaria.amped.navigation.result.Result
import com.lorsaria.amped.navigation.result.VideoLessonClosedResult
import com.lorsaria.amped.navigation.result.VideoLessonNextResult

class VeldeViaSagaFragment : BaseFragment() {

    private var binding: ImageListBinding? = null

    /**
     * Throws if the fragment has no arguments or no VeldeVia under "famous_song". Because it is
     * lazy, the read happens on first use, and the view model creator also triggers that use.
     */
    internal val veldeVia by lazy {
        requireArguments().getParcelable<VeldeVia>("famous_song")!!
    }

    /**
     * ViewModelProvider returns the instance already held in this fragment's viewModelStore when
     * there is one. SagaViewModelCreator, and with it the veldeVia read, therefore only runs on
     * the first request.
     */
    private val viewModel: VeldeViaSagaViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(SagaViewModelCreator(this))
        )[VeldeViaSagaViewModel::class.java]
    }

    /**
     * Built on first access by DataProviderFactory, which returns a new SwapRepositoryHolder.
     */
    internal val swapRepositoryHolder by lazy(DataProviderFactory)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be collected; onCreateView sets it again
        // for the next view.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Refresh the star count of every lesson item from its star reference
        val lessonItems = viewModel.lessonItems
        // The copy is null while lessonItems holds no value, and then nothing is refreshed. Stars
        // are written into the item objects themselves, which the copy shares with the current
        // list.
        val items = lessonItems.value?.toMutableList()
        if (items != null) {
            for (item in items) {
                if (item is LessonItem) {
                    // getOrNull skips items whose lessonIndex lies outside the song's lessons, for
                    // example index 4 when the song has 3 lessons.
                    val lessonData = viewModel.veldeVia.lessons.getOrNull(item.lessonNumber)
                    if (lessonData != null) {
                        item.raiseStars(viewModel.starRefParser.getStars(lessonData.starRef))
                    }
                }
            }
            lessonItems.postValue(items)
        }
    }

    /**
     * Relies on onCreateView having already set binding. Every observer is tied to
     * viewLifecycleOwner, so each one stops together with this view.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.isSyncing.observe(
            viewLifecycleOwner,
            Observer { isSyncing: Boolean ->
                if (isSyncing) {
                    binding!!.imageThree.setImageResource(2131231385)
                } else {
                    binding!!.imageThree.setImageResource(2131231384)
                }
            }
        )

        val binding = binding!!
        binding.imageOne.setOnClickListener {
            Logger.error("onClick song saga close button")
            FirebaseCrashlytics.getInstance().log("onClick song saga close button")
            activity?.finish()
        }
        binding.imageTwo.setOnClickListener {
            Logger.error("onClick song saga copyright button")
            FirebaseCrashlytics.getInstance().log("onClick song saga copyright button")
            // The document is added over contentMain, and the back-stack entry lets Back remove it.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.contentMain, swapRepositoryHolder)
                .addToBackStack(swapRepositoryHolder.tag)
                .commit()
        }
        binding.imageThree.setOnClickListener {
            Logger.error("onClick favorite button from saga")
            FirebaseCrashlytics.getInstance().log("onClick favorite button from saga")
            val song = viewModel.veldeVia
            val favoriteSongsIdList = viewModel.favoriteSongs
            // The song's isFavorite flag picks add or remove; additions go to the front.
            if (song.isFavorite) {
                favoriteSongsIdList.remove(song.id)
            } else if (!favoriteSongsIdList.contains(song.id)) {
                favoriteSongsIdList.add(0, song.id)
            }
            viewModel.isSyncing.value = favoriteSongsIdList.contains(song.id)
            viewModel.uiScope.launch { viewModel.syncFavoritesCoroutine() }
        }

        viewModel.lessonLaunchEvent.observe(
            viewLifecycleOwner,
            Observer { activityData: LessonActivityData ->
                launchLesson(activityData)
            }
        )

        viewModel.nextLessonIndex.observe(
            viewLifecycleOwner,
            Observer { nextIndex: Int ->
                binding.recyclerView.smoothScrollToPosition(nextIndex)
            }
        )
    }

    /**
     * Binds the view model and the view lifecycle owner into the layout and keeps the binding for
     * onViewCreated and its observers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageListBinding.inflate(inflater, container, false).let {
            it.viewModel = viewModel
            it.bindLifecycle(viewLifecycleOwner)
            it.setLifecycleOwner(viewLifecycleOwner)
            binding = it
            it.root
        }
    }

    /**
     * Returns true for every result type it handles and false for any other type, which leaves
     * that result unconsumed.
     */
    override fun shouldConsumeResult(resultData: Result<out Parcelable>): Boolean {
        when (resultData) {
            is LessonReviewResult -> {
                // A review reopens the same lesson; review_data is attached only when engine
                // results are present.
                val reviewData = resultData.data
                Logger.info("FamousSongs: LessonReviewResult ${reviewData.audioEngineResults}")
                val activityData = reviewData.lessonActivityData
                val intent = Intent("action.lesson.open")
                // setPackage limits the implicit action to activities inside this app.
                intent.setPackage(MyApp.instance.packageName)
                intent.putExtra("lesson_data", activityData)

                val audioEngineResults = reviewData.audioEngineResults
                if (audioEngineResults != null) {
                    Logger.debug("audioEngineResults=$audioEngineResults")
                    intent.putExtra("review_data", audioEngineResults)
                }
                startActivity(intent)
            }

            is AudioLessonNextResult -> {
                // The cast throws a ClassCastException if the data is not LessonResultData.
                val lessonId = (resultData.data as LessonResultData).lessonActivityData.lessonData.id
                val msg =
                    "AudioLessonNextResult: Back to Song saga from audio lesson completed: $lessonId"
                Logger.info(msg)
                FirebaseCrashlytics.getInstance().log(msg)
                // The current index is updated before the next lesson opens. Audio and video
                // lessons always pass 3, while game lessons pass the stars they earned.
                viewModel.updateCurrentIndex(3)
                viewModel.openNextLesson()
            }

            is LessonFinishedResult -> {
                val resultScreenData = resultData.data
                val msg =
                    "LessonFinishedResult: Back to Song saga and launch result screen for game lesson completed ${resultScreenData.lessonActivityData.lessonData.id}"
                Logger.info(msg)
                FirebaseCrashlytics.getInstance().log(msg)
                val lessonScoreData = resultScreenData.scoreData
                // Practice runs leave the current index unchanged, but they still show the result
                // screen and send the tracking event.
                if (!lessonScoreData.isPracticeMode) {
                    viewModel.updateCurrentIndex(lessonScoreData.stars)
                }

                startActivity(ResultScreenIntents.create(resultScreenData.toResultScreenData()))
                ResultTracker.track(AnalyticsEvent2.SONG_RESULT, resultScreenData)
            }

            is LessonReplayResult -> {
                // A replay asks for RECORD_AUDIO again and hands over StartLessonAction as the
                // action that reopens this lesson.
                val data = resultData.data
                val msg =
                    "LessonReplayResult: Back to Song saga and redo the lesson ${data.lessonData.id}"
                Logger.info(msg)
                FirebaseCrashlytics.getInstance().log(msg)
                (requireActivity() as BaseActivity).requestPermission(
                    Manifest.permission.RECORD_AUDIO,
                    ::showMicPermissionRationale,
                    StartLessonAction(data, this)
                )
            }

            is LessonNextResult -> {
                val resultScreenData = resultData.data as ResultScreenData
                // The next lesson opens only after a non-practice run that earned XP. With xp 0 or
                // in practice mode nothing happens, yet the result is still consumed.
                if (!resultScreenData.lessonActivityData.isPracticeMode && resultScreenData.xp > 0) {
                    Logger.info("LessonNextResult: Back to Song saga and launch next lesson if any")
                    FirebaseCrashlytics.getInstance()
                        .log("LessonNextResult: Back to Song saga and launch next lesson if any")
                    viewModel.openNextLesson()
                }
            }

            is VideoLessonNextResult -> {
                Logger.info("VideoLessonNextResult: Back to Song saga from video lesson finished or skipped")
                FirebaseCrashlytics.getInstance()
                    .log("VideoLessonNextResult: Back to Song saga from video lesson finished or skipped")
                viewModel.updateCurrentIndex(3)
                viewModel.openNextLesson()
            }

            is VideoLessonClosedResult -> {
                Logger.info("VideoLessonClosedResult: Back to Song saga from video lesson closed")
                FirebaseCrashlytics.getInstance()
                    .log("VideoLessonClosedResult: Back to Song saga from video lesson closed")
                // Closing a video still updates the current index with 3 but opens no next lesson.
                viewModel.updateCurrentIndex(3)
            }

            is PrescreenExitResult -> {
                // Only logs the prescreen position; the cast throws if the data is not an
                // IntParcel.
                val position = (resultData.data as IntParcel).value
                val msg = "PrescreenExitResult: song(${veldeVia.id}) prescreen position($position)"
                Logger.info(msg)
                FirebaseCrashlytics.getInstance().log(msg)
            }

            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Microphone rationale: the request is launched only when the positive button is tapped.
     */
    private fun showMicPermissionRationale(onLaunchNative: () -> Unit) {
        SettingsDialogFragment().apply {
            setIcon(R.drawable.img_permission_mic)
            setTitle(R.string.mic_permission_title, false)
            setMessage(R.string.mic_permission_message)
            setPositiveButton(R.string.got_it) {
                dismiss()
                onLaunchNative()
            }
        }.show(childFragmentManager, "micPermissionDialogTag")
    }

    /**
     * Called for each value of lessonLaunchEvent.
     */
    private fun launchLesson(data: LessonActivityData) {
        Logger.info("onClick play lesson ${data.lessonData.id}")
        FirebaseCrashlytics.getInstance().log("onClick play lesson ${data.lessonData.id}")

        // vewmodel.lessonData can be a video lesson so we have to check it.
        if (data.lessonData.isVideo) {
            // Video lessons open without any permission request. Other lessons first need
            // RECORD_AUDIO and are then started by StartLessonAction.
            val intent =
                Intent("action.videolesson.open").also {
                    it.setPackage(MyApp.instance.packageName)
                    it.putExtra("lesson_data", data)
                }
            startActivity(intent)
        } else {
            (requireActivity() as BaseActivity).requestPermission(
                Manifest.permission.RECORD_AUDIO,
                ::showMicPermissionRationale,
                StartLessonAction(data, this)
            )
        }
    }
}
