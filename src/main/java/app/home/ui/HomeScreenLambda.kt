/*
 * Composable wrapper that picks between two home screens by kind and reads its four untyped fields
 * differently for each. Kind 0 lays out ChapterScreen from padding, a bundle song callback, a
 * detail string and the HomeViewModel. Any other kind asks the HomeActivity to show a campaign
 * banner.
 */
package app.home.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.home.SongSelectedFromBundle
import com.lorsaria.amped.home.UpdateCampaignAction
import androidx.navigation.NavHostController
import com.lorsaria.amped.networking.networking.user.model.Campaign

class HomeScreenLambda(  private val changed: Any?,  private val host: Any?,  private val detail: Any?,  private val callback: Any?,  private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (kind == 0) {
            val paddingValues = this.changed as PaddingValues
            val songContentCallback = this.host as SongSelectedFromBundle
            val detail = this.detail as String
            val callback = this.callback as HomeViewModel
            ChapterScreen(
                paddingValues = paddingValues,
                songContentCallback = songContentCallback,
                detail = detail,
                callback = callback
            )
        }
        else {
            // In this branch the fields swap roles: changed holds the activity, host holds the
            // campaign and detail holds the i4.D_2 controller.
            val controller = this.detail as NavHostController
            val callback2 = this.callback as UpdateCampaignAction
            val callback = this.changed as HomeActivity
            val campaign = this.host as Campaign
            callback.showCampaignBanner(
                campaign = campaign,
                controller = controller,
                callback = callback2
            )
        }
    }
}
