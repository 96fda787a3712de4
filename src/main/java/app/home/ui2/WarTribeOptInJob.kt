/*
 * Saves the user's opt-in choice as a boolean preference whose key ends with the current user id,
 * so each signed-in user keeps a separate value.
 */
package app.home.ui2

import androidx.core.content.edit
import com.lorsaria.amped.core.AppPreferences
import logging.Logger

class WarTribeOptInJob(
    private val viewModel: HomeViewModel,
    private val optedIn: Boolean
) {
    operator fun invoke() {
        with(viewModel.getPreferenceManager()) {
            Logger.debug("setUserOptedInToWarTribe: $optedIn")
            pref.edit { 
                putBoolean(
                    "user_opted_in_to_war_tribe" + AppPreferences.currentUserId(),
                    optedIn
                )
            }
        }
    }
}
