/*
 * Each invoke call builds a new GuidesFragment, and the companion holds one shared factory as
 * instance.
 */
package app.home.ui2

import androidx.fragment.app.DialogFragment
import app.gridscreen.GuidesFragment

/** Wraps the creation of the [GuidesFragment]. */
class DataFactory : Function0<DialogFragment> {
  override fun invoke() = GuidesFragment()

  companion object {

    internal val instance = DataFactory()
  }
}
