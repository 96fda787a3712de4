/*
 * Runs two loops one after the other on Dispatchers.Default, each posting once every 10 ms. First
 * the threshold counter climbs by one up to thresholdScore, then the score counts up to target.
 * The score animation starts only after the threshold loop returns.
 */
package viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max

class ScoreIncrementJob(

    private val viewModel: ScoreViewModel,
    private val target: Float

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.Default) {
            ScoreCounterLoop(viewModel).run()
        }
        withContext(Dispatchers.Default) {
            ScoreAnimationLoop(viewModel, target).run()
        }
    }


    private class ScoreAnimationLoop(
        private val viewModel: ScoreViewModel,
        private val target: Float
    ){
        suspend fun run() {
            var current = viewModel.scoreLiveData.value!!.toInt()
            val targetInt = target.toInt()

            // From 0 to 120 the step is 2, giving 60 posts; from 0 to 30, integer division gives
            // 0, so the step becomes 1.
            val step = max(1, (targetInt - current) / 50) // about 50 steps, min 1

            while (current < targetInt) {
                current += step
                // Clamps the last step so the posted value never passes the target.
                if (current > targetInt) current = targetInt
                viewModel.scoreLiveData.postValue(current)

                delay(10)
            }
        }

    }


    private class ScoreCounterLoop(
        private val viewModel: ScoreViewModel
    ) {
        suspend fun run() {
            // thresholdLiveData must already hold a value. isLoading is posted true once the count
            // reaches lessonMode's integer value.
            var thresholdInt = viewModel.thresholdLiveData.value!!.toInt()
            while (thresholdInt < viewModel.thresholdScore) {
                thresholdInt++
                viewModel.thresholdLiveData.postValue(thresholdInt)

                // Raise the flag once the threshold is reached
                if (viewModel.isLoading.value == false && thresholdInt >= viewModel.lessonMode.value.toInt()) {
                    viewModel.isLoading.postValue(true)
                }


                delay(10)

            }
        }
    }

}
