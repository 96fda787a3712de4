/*
 * Shows a full-screen activity with a swipeable pager and three tab buttons that stay in sync with
 * it. A tab click jumps the pager straight to its page. Every page change, whether from a click or
 * a swipe, goes through the page-change callback. That callback restyles the tabs and posts an
 * emoji font task to the pager.
 */
package com.lorsaria.amped.progressdialog

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.calibration.EmojiFontLoadTask
import app.ui.calibration.ScreenPagerAdapter
import com.lorsaria.amped.R
import databinding.ProgressDialogBinding
import app.audio.ui.BaseActivity

class ProgressDialog : BaseActivity() {

    private lateinit var binding: ProgressDialogBinding

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Built on first access, which happens in onCreate after binding is inflated; the adapter is
     * bound to this activity.
     */
    val adapter: ScreenPagerAdapter by lazy {
        ScreenPagerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            pager.adapter = adapter
            // Keeps up to three pages on each side of the current one alive, so switching among
            // the three tabs does not rebuild pages.
            pager.offscreenPageLimit = 3

            bSession.setOnClickListener {
                // Passing false jumps directly without a scroll animation; the registered callback
                // still fires and restyles the tabs.
                pager.setCurrentItem(0, false)
            }

            bAppProgress.setOnClickListener {
                pager.setCurrentItem(1, false)
            }

            bSkillPics.setOnClickListener {
                pager.setCurrentItem(2, false)
            }

            closeButton.setOnClickListener {
                finish()
            }

            // Styles the first tab up front, so a tab is highlighted before the pager reports any
            // selection.
            selectTab(getTabView(0))

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Tab clicks and swipes both end up here, so the highlighted tab always
                    // follows the visible page.
                    selectTab(getTabView(position))

                    // Posting defers the task to the pager's message queue, so it runs after the
                    // current page change has been handled.
                    pager.post(EmojiFontLoadTask(this@ProgressDialog, 0))
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    // All tabs stay selected (keeps their text marquee running); only the styling marks the current one.
    private fun selectTab(tab: TextView) = with(binding) {
        // Every tab is first reset to the secondary look; the chosen tab is then overwritten, so
        // exactly one tab shows the primary look.
        bSession.isSelected = true
        bSession.setBackgroundResource(R.drawable.button_shape_secondary)
        bSession.setTextColor(Color.WHITE)
        bAppProgress.isSelected = true
        bAppProgress.setBackgroundResource(R.drawable.button_shape_secondary)
        bAppProgress.setTextColor(Color.WHITE)
        bSkillPics.isSelected = true
        bSkillPics.setBackgroundResource(R.drawable.button_shape_secondary)
        bSkillPics.setTextColor(Color.WHITE)
        tab.isSelected = true
        tab.setBackgroundResource(R.drawable.button_shape_primary)
        tab.setTextColor(Color.BLACK)
    }

    /**
     * Maps 0 to bSession and 1 to bAppProgress; any other value, including negatives or 5, yields
     * bSkillPics.
     */
    fun getTabView(position: Int): TextView {
        return when (position) {
            0 -> binding.bSession
            1 -> binding.bAppProgress
            else -> binding.bSkillPics
        }
    }

}
