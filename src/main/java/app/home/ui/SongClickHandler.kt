/*
 * A no-argument click action whose behaviour is picked by the type code given at construction;
 * both other arguments are cast to whatever that branch expects. If the type code and the
 * arguments don't match, the action throws ClassCastException when it is invoked, not when it is
 * built.
 */
package app.home.ui

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.settings.account.AccountSettingsFragment
import app.audio.ui.UploadDialogFragment
import app.audio.ui.EmptyCallback
import app.ui.sections.ListedItemUIModel
import com.lorsaria.amped.R
import com.lorsaria.amped.home.SongDetailClickReference
import java.util.Locale

// The type selects which of the grouped click actions runs.
class SongClickHandler(private val type: Int, private val onSongDetailClickReference: Any, private val listedItemUIModel: Any)
  : Function0<Unit> {
  override fun invoke() {
    when (type) {
      // Sends the item name, along with the upper-cased detail title and subtitle, to the detail
      // callback; Locale.ROOT makes the upper-casing the same under every device locale.
      0 -> {
        (onSongDetailClickReference as SongDetailClickReference).invoke(
          (listedItemUIModel as ListedItemUIModel).name, listedItemUIModel.detailTitle.uppercase(Locale.ROOT),
          listedItemUIModel.detailSubtitle.uppercase(Locale.ROOT)
        )
      }

      // Clears the playlist-dialog flag if it is set, then hides the given ComposeView.
      1 -> {
        val openPlaylistDialog = (onSongDetailClickReference as AccountSettingsFragment).viewModel.openPlaylistDialog
        if (openPlaylistDialog.value == true)
          openPlaylistDialog.value = false
        val viewRef = listedItemUIModel as ComposeView
        viewRef.visibility = View.GONE
        return Unit
      }

      // Dismisses the retry dialog first, then shows the progress dialog with the
      // upload-in-progress text and the optional completion lambda.
      2 -> {
        val fragment = onSongDetailClickReference as UploadDialogFragment
        fragment.retryDialog.dismiss()
        fragment
          .showUploadDialog(
            fragment.progressDialog,
            R.string.upload_in_progress,
            EmptyCallback,
            listedItemUIModel as Function0<Unit>
          )
        return Unit
      }

      else -> {
        // Any other type flips the current boolean state value and hands the result to the
        // callback; the state itself is not written here.
        listedItemUIModel as State<Boolean>
        onSongDetailClickReference as BooleanCallback
        onSongDetailClickReference.invoke(listedItemUIModel.value.not())

        return Unit
      }
    }
  }

}
