/*
 * Click callback for a chapter that runs onClick only when the chapter is active or forceEnabled
 * is true, otherwise doing nothing.
 */
package app.chapters

import com.lorsaria.amped.plist_models.models.Chapter
import kotlin.jvm.internal.Lambda

class ChapterActivationAction(
    val chapter: Chapter,
    val forceEnabled: Boolean,
    val onClick: ChapterClickHandler
) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        if (chapter.isActive || forceEnabled) {
            onClick.invoke()
        }
    }
}
