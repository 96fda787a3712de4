/*
 * Intents for screens opened from the guide saga.
 */
package screens

import android.content.Intent
import app.results.ResultScreenIntents
import com.lorsaria.amped.navigation.data.ResultScreenData

object ScreenIntents {
    fun resultScreen(data: ResultScreenData): Intent = ResultScreenIntents.create(data)
}
