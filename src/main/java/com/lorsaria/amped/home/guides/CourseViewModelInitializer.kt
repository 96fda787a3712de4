/*
 * Builds a GuidesViewModel for one course, reading the activity's courseId when it is invoked.
 */
package com.lorsaria.amped.home.guides

import app.gridscreen.GuidesViewModel

class CourseViewModelInitializer(
    private val activity: GuideMultiChaptersActivity
): () -> GuidesViewModel {
    override fun invoke(): GuidesViewModel {
        return GuidesViewModel(
            courseId = activity.courseId
        )
    }
}
