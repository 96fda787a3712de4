/*
 * The lesson result screen. It reads the ResultScreenData from the result_screen_data extra, builds
 * the ResultViewModel through ResultViewModelProvider and shows the five result pages in a
 * ViewPager2 with a tab row. Leaving the screen (back or "next lesson") hands a LessonNextResult to
 * the caller; redo hands a LessonReplayResult.
 */
package com.lorsaria.amped.result

import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager2.widget.ViewPager2
import app.audio.ui.BaseActivity
import app.progress.ProgressController
import app.result.DebugReportClickListener
import app.result.DeferredResultTask
import app.result.GoogleSignInRunnable
import app.result.ResultDeferredRunnable
import app.tasks.ActionRunnable
import app.result.ResultActionClickListener
import app.result.ResultNextTabClickListener
import app.result.ResultOptionClickListener
import app.result.ResultPagerAdapter
import app.result.ResultPreviousTabClickListener
import app.result.ResultTabOneClickListener
import app.result.ResultTabThreeClickListener
import app.result.ResultViewModel
import app.ui.binding.ActivityBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.result.LessonNextResult
import com.lorsaria.amped.navigation.result.LessonReplayResult

class ResultActivity : BaseActivity() {

    lateinit var screenData: ResultScreenData
    val stats: ProgressController = ProgressController()
    lateinit var binding: ActivityBinding
    lateinit var pagerAdapter: ResultPagerAdapter
    var fadeAnimator: ViewPropertyAnimator? = null

    val viewModel: ResultViewModel by viewModels {
        viewModelFactory { initializer { ResultViewModelProvider(this@ResultActivity).invoke() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenData = checkNotNull(intent.getParcelableExtra("result_screen_data"))
        viewModel
        val root = layoutInflater.inflate(R.layout.activity_result, null)
        binding = ActivityBinding(root, root.findViewById(R.id.result_view_pager), root.findViewById(R.id.result_tab_row))
        setContentView(root)
        pagerAdapter = ResultPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.currentPage = position
            }
        })
        root.requireViewById<View>(R.id.result_tab_score).setOnClickListener(ResultActionClickListener(binding, 0))
        root.requireViewById<View>(R.id.result_tab_session).setOnClickListener(ResultTabOneClickListener(this, binding))
        root.requireViewById<View>(R.id.result_tab_achievements).setOnClickListener(ResultOptionClickListener(binding, 0))
        root.requireViewById<View>(R.id.result_tab_skills).setOnClickListener(ResultTabThreeClickListener(this, binding))
        root.requireViewById<View>(R.id.result_tab_help).setOnClickListener(DebugReportClickListener(binding, 0))
        root.requireViewById<View>(R.id.result_tab_previous).setOnClickListener(ResultPreviousTabClickListener(this, binding))
        root.requireViewById<View>(R.id.result_tab_next).setOnClickListener(ResultNextTabClickListener(this, binding))
        // The intro: the pages' panel starts off the screen to the right and slides in, then the
        // tab row is revealed and fades in.
        binding.revealView.visibility = View.INVISIBLE
        binding.revealView.alpha = 0f
        root.post(GoogleSignInRunnable(root, this))
        root.post(DeferredResultTask(this, 0))
    }

    /** The intro's next step: the panel slides back in, then the tab row is revealed. */
    fun runPendingStep() {
        binding.panelView.animate().translationX(0f).setDuration(400L).withEndAction(ActionRunnable(this, 1))
    }

    /** The tab row is visible: it fades in. */
    fun onRevealed() {
        ResultDeferredRunnable(0, this, binding.revealView).run()
    }

    fun onFadeInEnd(view: View) {
        fadeAnimator = null
    }

    fun stopAnimations() {
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    /** Leaving the result screen asks the caller to go on with the next lesson. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        putResult(LessonNextResult(screenData))
        super.onBackPressed()
    }

    /** Runs when redo was chosen: the caller replays the same lesson. */
    class RedoLessonCallback(private val activity: ResultActivity) : () -> Unit {
        override fun invoke() {
            activity.putResult(LessonReplayResult(activity.screenData.lessonActivityData))
            activity.finish()
        }
    }
}
