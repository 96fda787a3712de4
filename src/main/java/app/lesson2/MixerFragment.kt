/*
 * A dialog that binds a slider panel to a LessonPlaybackViewModel scoped to the activity, so it
 * reads and writes the same playback state as other fragments in that activity. onCreateView
 * inflates the binding, and onViewCreated seeds the three-thumb equalizer slider from the view
 * model, then wires observers and listeners that carry slider, seek bar and click input back into
 * it. setControlsVisible hides or shows the panels and restores three views from visibility values
 * held by the view model. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! needs a live view.
 */
package app.lesson2

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.PlayerDialogFragment
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData
import app.lifecycle.ProviderBuilder
import logging.Logger
import app.tasks.LogHelper
import app.home.ui.SongLessonLambda
import app.ui.binding.SliderPanelBinding
import com.lorsaria.amped.R
import kotlin.jvm.internal.Ref
import viewmodels.LessonPlaybackViewModel

class MixerFragment : PlayerDialogFragment() {
    /**
     * Uses the ProviderBuilder factory when ViewModelFactory has an instance, otherwise the
     * default provider. Both key on the activity's store, so this dialog gets the same instance as
     * other fragments of that activity, and the model outlives the dialog.
     */
    val viewModel by lazy {
        ViewModelFactory.instance.let {
            ViewModelProvider(requireActivity().viewModelStore, ProviderBuilder(it), requireActivity().defaultViewModelCreationExtras)[LessonPlaybackViewModel::class.java]
        } ?: run {
            ViewModelProvider(requireActivity())[LessonPlaybackViewModel::class.java]
        }
    }

    var binding: SliderPanelBinding? = null
    /**
     * Set to true when the gesture detector sees a scroll.
     */
    var scrolled: Boolean
    /**
     * Starts true and flips on every single tap the gesture detector reports.
     */
    @JvmField var controlsVisible: Boolean
    val gestureDetector: GestureDetector

    init {
        scrolled = false
        controlsVisible = true
        // onDown returns true so the detector keeps following the gesture; returning false would
        // stop the scroll and tap callbacks from arriving.
        gestureDetector= GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velX: Float, velY: Float): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, scrX: Float, scrY: Float): Boolean {
                scrolled = true
                return true
            }

            override fun onShowPress(e: MotionEvent){}

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                controlsVisible = !controlsVisible
                return true
            }
        })
    }

    fun setControlsVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the space these panels take, so the layout does not
        // shift when they hide.
        val viewVisibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding!!.point11.visibility=viewVisibility
        binding!!.point10.visibility=viewVisibility
        binding!!.point111.visibility=viewVisibility
        binding!!.point2.visibility=viewVisibility
        binding!!.point3.visibility=viewVisibility
        binding!!.point7.visibility=viewVisibility
        binding!!.buttonOptions.visibility=viewVisibility
        // The info panel follows the others only in debug mode; otherwise it stays GONE, as
        // onViewCreated left it.
        if (binding?.mPanelModel?.isDebug == true) {
            binding!!.layoutPanel.visibility = viewVisibility
        }
        binding!!.layoutVolume.visibility=viewVisibility
        binding!!.musicPanel.visibility=viewVisibility
        binding!!.volumePadCard.visibility=viewVisibility
        binding!!.layoutStop.visibility=viewVisibility
        binding!!.sfxPaneLayout.visibility=viewVisibility
        binding!!.sfxPanel.visibility=viewVisibility

        val b = binding!!
        val headerVis = b.contentLayout
        val equalizerPanel = b.layoutRecord
        val buttonRow = b.buttonVolume
        // When showing, these three views take their visibility from the view model, and a null
        // value leaves a view unchanged. When hiding, they collapse with GONE.
        if (visible) {
            viewModel.controlsVisibility.value?.let{buttonRow.setVisibility(it)}
            viewModel.guideVisibility.value?.let{equalizerPanel.visibility=it}
            viewModel.hintVisibility.value?.let{headerVis.visibility=it}
        } else {
            buttonRow.setVisibility(View.GONE)
            equalizerPanel.setVisibility(View.GONE)
            headerVis.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val b = DataBindingUtil.inflate<SliderPanelBinding>(
            inflater, R.layout.fragment_lesson_setting, container, false
        )
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this view is alive.
        b.setPanelModel(viewModel)
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        return b.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        val b = binding!!
        val disp = b.equalizer
        // The slider range is 0 to 10000. Thumb 0 holds lowerLimit, thumb 2 holds upperLimit, and
        // thumb 1 holds the current position.
        disp.setMax(10000)
        // lowerLimit and upperLimit must already hold values, or !! throws; a null current
        // position leaves thumb 1 where it is.
        disp.getThumb(0).value=viewModel.minLevel.getValue()!!.toInt()
        disp.getThumb(2).value=viewModel.maxLevel.getValue()!!.toInt()
        viewModel.currentPosition.getValue()?.let {
            disp.getThumb(1).value=it
        }
        b.let{
            if (it.mPanelModel?.isDebug == false) {
                it.layoutPanel.visibility = View.GONE
            }


            val guitarEnabled = viewModel.isGuitarEnabled
            guitarEnabled.observe(viewLifecycleOwner) { enabled -> it.musicSeekBar.isEnabled = enabled }
            val volumeChanges = viewModel.volumeChanges
            // Each volumeChanges value moves thumb 1 through SliderValueHandler.
            volumeChanges.observe(viewLifecycleOwner, SliderValueHandler(it))

            // Thumb moves and tracking changes flow back into the view model through these two
            // listeners.
            b.equalizer.setOnThumbValueChangeListener(SliderChangeListener2(this))
            b.equalizer.setOnTrackingChangeListener(SliderChangeListener3(this))
            val backingTrackEnabled = viewModel.isBackingTrackEnabled
            backingTrackEnabled.observe(viewLifecycleOwner, Observer(SongLessonLambda(it, 5)::invoke))

            // The timeline touch listener is installed only when isGuitarEnabled is exactly false
            // at this point. A null or true value skips it, and later changes are not checked
            // again. A fresh FloatRef is given to the listener as mutable state.
            if (viewModel.isGuitarEnabled.value==false){
                val startRef = Ref.FloatRef()
                view.setOnTouchListener(TimelineTouchListener(this, startRef))
            }

            it.valueText.setOnClickListener(ClickHandler(this, 0))
            it.textViewHeader.setOnClickListener {
                Logger.info("onClick audio calibration")
                FirebaseCrashlytics.getInstance().log("onClick audio calibration")
                val intent = Intent("action.audiocalibration.open")
                intent.setPackage(MyApp.getInstance().getPackageName())
                intent.putExtra("calibrationdata", CalibrationData(showDialog = true))
                startActivity(intent, null)
            }
            it.musicSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    LogHelper.log(Logger.getInstance(), "onStopTrackingTouch guitar volume " + seekBar.progress, arrayOfNulls<Any?>(0), "onStopTrackingTouch guitar volume " + seekBar.progress)
                    // The value is written only when the drag ends, so intermediate progress
                    // changes never reach the view model.
                    viewModel.sectionIndex.value = seekBar.progress
                }
            })

            it.sfxSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    LogHelper.log(Logger.getInstance(), "onStopTrackingTouch music volume " + seekBar.progress, arrayOfNulls<Any?>(0), "onStopTrackingTouch music volume " + seekBar.progress)
                    // As above, only the final position of the drag is stored.
                    viewModel.selectedSection.value = seekBar.progress
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be collected, since the fragment can
        // outlive its view.
        binding = null
    }
}
