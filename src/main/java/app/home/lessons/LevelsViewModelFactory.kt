/*
 * Builds a new LearnViewModel from the fragment's current chapterUI on every call.
 */
package app.home.lessons

internal class LevelsViewModelFactory(
    private val fragment: LearnFragment
) : () -> LearnViewModel {
    override operator fun invoke(): LearnViewModel {
        return LearnViewModel(fragment.chapterUI)
    }
}
