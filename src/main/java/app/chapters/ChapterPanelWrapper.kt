/*
 * Callback that forwards its stored state, view model, visibility and actions to topBar. It
 * ignores its int argument and passes changed or 1 through N0_2.C, so 0 becomes 1.
 */
package app.chapters

import E0.N0_2
import E0.j_2
import kotlin.jvm.internal.Lambda
import app.audio.ui.BaseActivity

class ChapterPanelWrapper(
    val state: BaseActivity,
    val modifier: ChapterViewModel,
    val visible: Boolean,
    val actions: TopBarActions,
    val changed: Int
) :
    Lambda<Unit>(2),
    (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, i: Int) {
        topBar(
            state,
            modifier,
            visible,
            actions,
            composer,
            N0_2.C(this.changed or 1)
        )
    }
}
