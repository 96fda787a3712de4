/*
 * Holds one flag and, when composed, draws the dialog's Lottie banner with it; LessonPagerPage
 * passes false for a collapsed song.
 */
package app.home.lessons

import androidx.compose.runtime.Composable

/**
 * Represents the rendering of the lesson header.
 * The class displays the banner for the selected lesson.
 * 
 */
class RenderHeaderArgs(
    private val fragment: LevelStartDialogFragment,
    private val flag: Boolean,
) {
    @Composable
    fun Content() {
        fragment.LottieBanner(flag)
    }
}
