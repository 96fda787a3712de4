/*
 * Reaches the signed-in user's app data (progress), where VideoFragment records watched video
 * lessons.
 */
package appdata

import com.lorsaria.amped.core.MyApp
import model.session.UserAppData

object ProgressController {
    fun appData(): UserAppData? = MyApp.provideAppData()
}
