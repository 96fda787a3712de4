/*
 * A one-argument callback that returns Any; the type code picks the branch, and viewModel is cast
 * to whatever that branch needs. Some branches answer a question: a favourite check, the held
 * object itself, or, for any unlisted type, the id of the playlist at the given index, which
 * throws if that id is null. The other branches perform side effects and return Unit.
 *
 * Built with (kind, callback, item) it is a no-argument click handler that reports a bundle or an
 * item by kind. Kind 0 sends the bundle's id with its detail title and subtitle uppercased in the
 * root locale. Any other kind sends only the item's id.
 */
package app.home.ui

import android.Manifest
import android.view.View
import app.solberix.ConfirmDialogAction
import app.campaign.ui.SettingsDialogFragment
import app.home.compose.MultiStepLambda
import app.models.ItemModel
import app.ui.sections.BundleUiModel
import app.ui.sections.VeldeViaUiModel
import com.lorsaria.amped.home.SongDetailClickReference
import java.util.Locale
import com.lorsaria.amped.R
import com.lorsaria.amped.solberix.VeldeViaSagaActivity
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import lesson.flow.LessonCallback

// The type selects which of the grouped callbacks runs.
class SongScreenCallbacks(
    private val viewModel: Any,
    private val type: Int
): Function1<Any?, Any>, () -> Any {
    private var callback: Any? = null
    private var item: Any? = null

    constructor(kind: Int, callback: Any?, item: Any?) : this(callback ?: Unit, kind) {
        this.callback = callback
        this.item = item
    }

    override fun invoke(): Any {
        if (type == 0) {
            val bundle = item as BundleUiModel
            val id = bundle.id
            val locale = Locale.ROOT
            val title = bundle.detailTitle.uppercase(locale)
            val subtitle = bundle.detailSubtitle.uppercase(locale)
            (callback as SongDetailClickReference).invoke(id, title, subtitle)
        }
        else {
            val id = (item as ItemModel).id
            (callback as ItemClickReference).invoke(id)
        }
        return Unit
    }

    override fun invoke(p1: Any?): Any {
        when(type) {
            0 -> {
                // Returns true when the song's id is among the view model's favourite ids.
                return (viewModel as FamousSongsViewModel).favorites.contains((p1 as VeldeViaUiModel).id)
            }

            1 -> {
                // Shows a settings dialog through the activity's fragment manager; its positive
                // button runs the received lambda through ConfirmDialogAction.
                val songFragment = (viewModel as VeldeViaSagaActivity)
                val listener = ConfirmDialogAction(p1 as Function0<Unit>)
                val bundle = SettingsDialogFragment()
                bundle.setTitleRes(R.drawable.img_permission_mic)
                bundle.setIcon(R.string.mic_permission_title, false)
                bundle.setImageRes(R.string.mic_permission_message)
                bundle.setPositiveButton(R.string.record_info_confirm, listener)
                bundle.show(songFragment.getSupportFragmentManager(), "micPermissionDialogTag")

                return Unit
            }

            2 -> {
                // Only when the received flag is false, requests the record-audio permission and
                // hides the animation view right away, without waiting for the result.
                if(!(p1 as Boolean)) {
                    val lessonActivity = (viewModel as LessonActivity)
                    lessonActivity.requestPermission(Manifest.permission.RECORD_AUDIO
                        , MultiStepLambda(lessonActivity, 4) as (() -> Unit) -> Unit
                        , { lessonActivity.onMicPermissionGranted() }
                    )
                    lessonActivity.binding.animationView.visibility = View.GONE
                }
                return Unit
            }

            4 -> {
                // Returns the held object unchanged and ignores the argument.
                return viewModel
            }
            else -> return ((viewModel as List<StreamingPlaylistModel>).get((p1 as Int).toInt())).id!!
        }
    }

}
