/*
 * Acts as a factory function that builds a new ResultViewModel from the activity's screenData and
 * stats on each call.
 */
package com.lorsaria.amped.result

import app.result.ResultViewModel

class ResultViewModelProvider(private val activity: ResultActivity) : () -> ResultViewModel {

    override fun invoke(): ResultViewModel = ResultViewModel(activity.screenData, activity.stats)
}
