/*
 * Wraps the composable content for one item, passing a stored image item and index on to
 * ScreenContent.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.imageloading.ImageLoadingData

class ItemLambda(
    private val item: ImageLoadingData,
    private val index: Int,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument is ignored. The stored flags, with their lowest bit set, go
        // through updateChangedFlags instead.
        val flags = updateChangedFlags(this.changedFlags or 1)
        ScreenContent(
            item,
            index,
            composer,
            flags
        )
    }
}
