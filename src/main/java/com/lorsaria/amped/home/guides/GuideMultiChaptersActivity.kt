/*
 * The chapters of one guide course (action.guideschapter.open, from a guide card or a guide-course
 * link): the intent carries the course id under "guides_chapter_id" and, under "show_sub", whether
 * the course is premium for a free user. CourseViewModelInitializer builds the GuidesViewModel for
 * that course; loadGuidesCoroutine fills its title and chapters, which chapterRow shows as a row
 * of chapter cards; a tap goes to GuideChapterClickHandler, which opens the chapter's guide saga
 * or, for a premium chapter, the subscription dialog.
 */
package com.lorsaria.amped.home.guides

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.audio.ui.BaseActivity
import app.chapters.chapterRow
import app.gridscreen.GuidesViewModel
import app.gridscreen.loadGuidesCoroutine
import app.subscription2.SubscriptionFragment
import kotlinx.coroutines.launch

class GuideMultiChaptersActivity : BaseActivity() {

    /** The course whose chapters are shown. */
    val courseId: String by lazy { intent.getStringExtra("guides_chapter_id").orEmpty() }

    val viewModel: Lazy<GuidesViewModel> = viewModels {
        viewModelFactory { initializer { CourseViewModelInitializer(this@GuideMultiChaptersActivity).invoke() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.value.viewModelScope.launch { viewModel.value.loadGuidesCoroutine() }
        setContent {
            chapterRow(this, viewModel.value, GuideChapterClickHandler(this))
        }
        if (savedInstanceState == null && intent.getBooleanExtra("show_sub", false)) showSubscribeDialog()
    }

    /** The paywall, for a premium chapter or course opened by a free user. */
    fun showSubscribeDialog() {
        SubscriptionFragment.newInstance("Guides", false).show(supportFragmentManager, "subs_tag")
    }
}
