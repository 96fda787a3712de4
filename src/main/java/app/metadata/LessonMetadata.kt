/*
 * The analytics metadata of a lesson event: the lesson, where it was opened from, the deep link the
 * session came in by, and the headphone state.
 */
package app.metadata

import app.media.Variant
import com.lorsaria.amped.navigation.data.LessonActivityData
import imageloading.ContentItem

fun buildLessonMetadata(
    data: LessonActivityData,
    sessionInfo: Pair<ContentItem.Type, String>?,
    headphone: Variant
): HashMap<String?, String?> = hashMapOf(
    "LessonId" to data.lessonData.id,
    "Source" to data.origin.toString(),
    "SongId" to data.song.id,
    "Session" to sessionInfo?.let { "${it.first}:${it.second}" },
    "Headphone" to headphone.javaClass.simpleName
)
