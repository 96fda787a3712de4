/*
 * Builds a ScoreViewModel on each invocation from two newly constructed repositories and the
 * activity's state. The LessonRepository gets its own InternetHelper and PaywallApi client. The
 * ResultRepository wraps a UserRepository built over the activity's shared internetHelper and
 * userService. Both repositories share the activity's authInteractor, which the view model also
 * receives directly, while the lesson and intro flag come from the activity's lessonData.
 */
package com.lorsaria.amped.gameview

import app.domain.user.UserRepository
import app.network.RetrofitProvider
import app.result3.ResultRepository
import lesson.flow.PaywallApi
import network.InternetHelper
import app.repository.LessonRepository
import viewmodels.ScoreViewModel

class LessonPlaybackDependencyProvider(val activity: LessonActivity) : () -> Any {
    override fun invoke(): Any {
        return ScoreViewModel(
            lessonRepository = LessonRepository(
                internetHelper = InternetHelper(activity.connectivityManager.value),
                authInteractor = activity.audioRepository,
                paywallApi = RetrofitProvider(activity).apiRetrofit.create(PaywallApi::class.java),
            ),
            resultRepository = ResultRepository(
                resultSource = UserRepository(activity.connectivityMonitor, activity.userService),
                authInteractor = activity.audioRepository,
            ),
            authInteractor = activity.audioRepository,
            lessonData = activity.lessonData.lessonData,
            isPractice = activity.lessonData.isIntroLesson,
        )
    }
}
