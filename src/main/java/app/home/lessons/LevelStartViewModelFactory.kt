/*
 * Builds a LevelStartViewModel from the owner's songs and current levelNumber value each time it
 * is invoked.
 */
package app.home.lessons

import kotlin.jvm.functions.Function0

class LevelStartViewModelFactory(
    private val owner: VeldeViaPopupFragment
) : () -> LevelStartViewModel {
    override fun invoke(): LevelStartViewModel {
        return LevelStartViewModel(owner.songs, owner.levelNumber)
    }
}
