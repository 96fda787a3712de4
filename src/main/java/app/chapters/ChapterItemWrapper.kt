/*
 * Callback that forwards its stored chapter, view model, size, enabled flag and handler to
 * chapterCard. It ignores its own int argument and passes changed with its lowest bit set through
 * N0_2.C, so 4 becomes 5.
 */
package app.chapters

import E0.N0_2
import E0.j_2
import com.lorsaria.amped.plist_models.models.Chapter
import kotlin.jvm.internal.Lambda

class ChapterItemWrapper(
    val chapter: Chapter,
    val modifier: ChapterViewModel,
    val width: Float,
    val height: Float,
    val enabled: Boolean,
    val onClick: ChapterClickHandler,
    val changed: Int
) :
    Lambda<Unit>(2),
    (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, i: Int) {
        chapterCard(
            chapter,
            modifier,
            width,
            height,
            enabled,
            onClick,
            composer,
            N0_2.C(this.changed or 1)
        )
    }
}
