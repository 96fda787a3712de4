/*
 * Builds a LoadingViewModel on each invocation and wires it to a newly built LessonRepository.
 * That repository gets its own InternetHelper over the activity's connectivityManager value and a
 * PaywallApi client from a new Retrofit instance. The activity's lessonData and its shared
 * internetHelper are passed alongside.
 */
package com.lorsaria.amped.gameview

import app.network.RetrofitProvider
import lesson.flow.PaywallApi
import network.InternetHelper
import app.repository.LessonRepository
import viewmodels.LoadingViewModel

class LessonNetworkDependencyProvider(val activity: LessonActivity) : () -> Any {
    override fun invoke(): Any {
        return LoadingViewModel(
            LessonRepository(
                internetHelper = InternetHelper(activity.connectivityManager.value),
                authInteractor = activity.audioRepository,
                paywallApi = RetrofitProvider(activity).apiRetrofit.create(PaywallApi::class.java),
            ),
            lessonActivityData = activity.lessonData,
            internetHelper = activity.connectivityMonitor,
        )
    }
}
