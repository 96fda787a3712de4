/*
 * Handles clicks for five unrelated screens, casting the stored target to the type its action
 * number needs: 0 finishes the settings activity, 1 toggles the saga song's favorite and syncs, 2
 * flags a download on the share sheet, 3 shows an image hint, and any other number finishes the
 * guide saga activity. A target of the wrong type for its number throws ClassCastException on
 * click.
 */
package app.settings

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.guidesaga.GuideSagaActivity
import app.solberix.VeldeViaSagaFragment
import app.solberix.VeldeViaSagaViewModel
import app.solberix.syncFavoritesCoroutine
import androidx.lifecycle.ViewModelProvider
import app.lesson2.PreScreenFragment
import app.lesson2.ShareVideoSheet
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Click handlers of several screens, chosen by [actionType].
 */
class ActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (actionType) {
      0 -> {
        val settingsActivity = target as SettingsFragment
        // Skips finishing when the fragment is no longer attached, since requireActivity would
        // throw.
        if (settingsActivity.activity != null) {
          settingsActivity.requireActivity().finish()
        }
      }
      1 -> {
        val fragment = target as VeldeViaSagaFragment
        val message = "onClick favorite button from saga"
        Timber.e(message)
        FirebaseCrashlytics.getInstance().log(message)
        val veldeViaSagaViewModel = ViewModelProvider(fragment)[VeldeViaSagaViewModel::class.java]

        val song = veldeViaSagaViewModel.veldeVia
        val favoriteSongsIdList = veldeViaSagaViewModel.favoriteSongs

        // The song's isFavorite flag picks add or remove, not list membership; additions go to the
        // front of the list.
        if (song.isFavorite) {
          val songId = song.id
          if (favoriteSongsIdList.contains(songId)) {
            favoriteSongsIdList.remove(songId)
          }
        } else {
          val songId = song.id
          if (favoriteSongsIdList.contains(songId).not()) {
            favoriteSongsIdList.add(0, songId)
          }
        }
        // True after an add, false after a removal; a non-favorite song already in the list also
        // gives true.
        veldeViaSagaViewModel.isSyncing.value = favoriteSongsIdList.contains(song.id)
        Timber.d("add or remove favorites ${veldeViaSagaViewModel.isSyncing.value}")
        veldeViaSagaViewModel.uiScope.launch { veldeViaSagaViewModel.syncFavoritesCoroutine() }
      }
      2 -> {
        val fragment = target as ShareVideoSheet
        Timber.d("download clicked")
        fragment.viewModel.downloadFlow.value = true
      }
      3 -> {
        val fragment = target as PreScreenFragment
        fragment.showImageHint("occl2_2_1_em_c")
      }
      else -> {
        val guideSagaActivity = target as GuideSagaActivity
        val message = "onClick guide saga close button"
        Timber.e(message)
        FirebaseCrashlytics.getInstance().log(message)
        guideSagaActivity.finish()
      }
    }
  }
}
