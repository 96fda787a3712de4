/*
 * Bundles several unrelated one-argument callbacks into one class and picks the behaviour by the
 * integer kind given at construction, casting target and argument to the types that kind expects.
 * The callbacks check whether a song is a favourite, forward a value to a stored function, tag a
 * lesson with its course id, seek the backing track, toggle slider-panel views, map an index to a
 * guide id, or show the microphone permission dialog. If a kind is paired with the wrong target or
 * argument, the first invoke throws a ClassCastException.
 */
package app.home.ui

import android.view.View
import androidx.compose.ui.text.input.TextFieldValue
import app.campaign.ui.SettingsDialogFragment
import app.data.CourseRepository
import app.home.lessons.LearnFragment
import app.lesson2.LessonFragment
import app.ui.binding.SliderPanelBinding
import app.solberix.ConfirmDialogAction
import app.ui.sections.VeldeViaUiModel
import app.ui.sections.GuideUiModel
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData

class SongLessonLambda : (Any?) -> Any? {
    private val kind: Int
    private val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 3 with the course list as target, so the resulting function assigns course ids to
     * lessons.
     */
    constructor(courses: List<Course>, repository: CourseRepository) {
        this.kind = 3
        this.target = courses
    }

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Returns true when the view model's favourite ids contain this song's id.
            0 -> { val p = p1 as VeldeViaUiModel; val b = target as HomeViewModel; b.favorites.contains(p.id) }
            2 -> { val p = p1 as TextFieldValue; (target as (TextFieldValue) -> Unit).invoke(p); Unit }
            // Walks each course's chapters, levels, songs and lessons and sets courseId for every
            // course that contains the lesson, so the last matching course in list order wins; if
            // no course matches, courseId is left as it was.
            3 -> { val p = p1 as LessonData; val courses = target as List<Course>; courses.forEach { c -> val levels = c.chapters.flatMap { it.levels }; val songs = levels.flatMap { it.songs }; val lessons = songs.flatMap { it.lessons }; if (lessons.contains(p)) p.courseId = c.id }; Unit }
            // Seeks practice playback from the fragment's start track time to the backing track's
            // end time; the argument is ignored.
            4 -> { val f = target as LessonFragment; f.getPracticeViewModel().seekTo(f.startTrackTime, f.getLessonSettingsViewModel().durationSeconds); Unit }
            // Uses INVISIBLE rather than GONE, so the hidden views keep their layout space and the
            // panel does not resize when the flag changes.
            5 -> { val p = p1 as Boolean; val b = target as SliderPanelBinding; b.equalizer.visibility = if (p) View.VISIBLE else View.INVISIBLE; b.valueText.visibility = if (p) View.VISIBLE else View.INVISIBLE; Unit }
            // Treats the argument as an index into the target list; an index outside the list
            // throws IndexOutOfBoundsException.
            6 -> { val item = (target as ArrayList<*>)[(p1 as Number).toInt()]; (item as GuideUiModel).id }
            else -> {
                // Any other kind shows the microphone permission dialog on the LearnFragment's
                // child fragment manager, and the argument is the action run by its positive
                // button.
                val onLaunchNative = p1 as () -> Unit
                val action = ConfirmDialogAction(onLaunchNative)
                val dialog = SettingsDialogFragment()
                dialog.setIcon(2131231587)
                dialog.setTitleRes(R.string.mic_permission_title, false)
                dialog.setMessageRes(2131886871)
                dialog.setPositiveButton(R.string.record_info_confirm, action)
                dialog.show((target as LearnFragment).childFragmentManager, "micPermissionDialogTag")
                Unit
            }
        }
}
