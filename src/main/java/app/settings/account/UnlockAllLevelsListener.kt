/*
 * Handles the unlock-all-levels switch on the account settings screen. Free users who are not
 * internal are turned back: the switch is reset, the subscription dialog is shown, and nothing is
 * saved. In every other case the new state is logged, kept in MyApp.levelsUnlocked and in per-user
 * preferences. Only when the switch is turned on does a confirmation dialog follow.
 */
package app.settings.account

import android.widget.CompoundButton
import app.campaign.ui.SettingsDialogFragment
import app.imageloading.DialogType
import app.imageloading.FragmentNavigator
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp

class UnlockAllLevelsListener(
    val fragment: AccountSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val accountFragment = fragment
        if (isChecked) {
            val syncDataStore = MyApp.getInstance().syncDataStore
            if (syncDataStore.isFreeUser() && !MyApp.isInternalUser) {
                // setChecked(false) from within the switch's listener does not fire it again, so
                // nothing is recorded here; the caller stores the state the switch ends at.
                buttonView.setChecked(false)
                val fragmentManager = accountFragment.getChildFragmentManager()
                FragmentNavigator.createFragmentIfMissing(fragmentManager, DialogType.SUBSCRIPTION, SettingsSheetFactory)
                return
            }
        }

        AnalyticsTracker.trackEvent("UnlockAllLevels")

        val appPrefs = MyApp.getInstance().getAppPreferences()
        MyApp.levelsUnlocked = isChecked
        val sharedPreferences = appPrefs.appPrefs
        if (sharedPreferences != null) {
            val preferencesEditor = sharedPreferences.edit()
            val userId = AppPreferences.currentUserId()
            // The key is prefixed with the current user id, so each account on the device keeps
            // its own flag. commit writes synchronously before the dialog is shown.
            preferencesEditor.putBoolean(userId + "levels_unlocked", isChecked)
            preferencesEditor.commit()
        }

        if (isChecked) {
            val dialogFragment = SettingsDialogFragment()
            dialogFragment.setIcon(2131886115, false)
            dialogFragment.setImageRes(2131886114)
            dialogFragment.setTitleRes(2131231859)
            dialogFragment.setPositiveAction(2131886589, DismissDialogAction)
            dialogFragment.show(accountFragment.getChildFragmentManager(), "all_levels_unlocked")
        }
    }
}
