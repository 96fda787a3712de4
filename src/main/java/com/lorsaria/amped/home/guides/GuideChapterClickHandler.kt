/*
 * Handles a tap on a chapter of the current course. Premium chapters may be gated behind a
 * subscription dialog; otherwise the chapter is mapped to a song and opened through an in-app
 * intent.
 */
package com.lorsaria.amped.home.guides

import android.content.Context
import android.content.Intent
import com.lorsaria.amped.core.MyApp
import logging.Logger

class GuideChapterClickHandler(
    private val activity: GuideMultiChaptersActivity
): (
        @ParameterName(name = "index") Int,
        @ParameterName(name = "item") String,
        @ParameterName(name = "context") Context
) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: Context) {
        Logger.log("guide button clicked ${p2}")

        // Treated as locked whenever the course, its chapters, the chapter or its premium flag is
        // missing.
        val isLocked = activity.viewModel.value.getGuides().firstOrNull {
            it.id == activity.courseId }
            ?.chapters?.firstOrNull {
                it.id == p2 }
            ?.isPremium?: true

        // The dialog appears only when all three conditions hold, so a locked chapter still opens
        // with full access or when no subscription is required.
        if(isLocked &&
            MyApp.AppAccessor.getInstance().syncDataStore.isFreeUser() &&
            !MyApp.hasFullAccess)
        {
            activity.showSubscribeDialog()
            return
        }

        val guide = activity.viewModel.value.getGuides().firstOrNull {
            it.id == activity.courseId
        }
        val song = guide?.let { course ->
            course.chapters!!.firstOrNull {
                it.id == p2
            }?.mapToVeldeVia(course.chapterImage)
        }

        if(song != null) {
            val intent = Intent("action.guidesaga.open")
            // Limits delivery to this app's own components.
            intent.setPackage(MyApp.AppAccessor.getInstance().packageName)
            intent.putExtra("famous_song", song)
            activity.startActivity(intent)
        }
    }
}
