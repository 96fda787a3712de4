/*
 * Result callback that, when given true, shows a SettingsDialogFragment tagged update_app whose
 * positive button runs OpenPlayStoreAction; false does nothing.
 */
package com.lorsaria.amped.home

import app.campaign.ui.SettingsDialogFragment

class ShowUpdateDialog(private val activity: HomeActivity) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        // A non-Boolean argument makes this cast throw.
        if (obj as Boolean) {
            val openStoreCallback = OpenPlayStoreAction(activity)
            val settingsDialogFragment = SettingsDialogFragment()
            // The title, icon, image and button label are passed as fixed resource ids.
            settingsDialogFragment.setTitleRes(2131231423)
            settingsDialogFragment.setIcon(2131887491, true)
            settingsDialogFragment.setImageRes(2131887490)
            settingsDialogFragment.setPositiveButton(2131887489, openStoreCallback)
            settingsDialogFragment.show(activity.supportFragmentManager, "update_app")
        }
    }
}
