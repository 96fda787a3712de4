/*
 * Builds the intent that opens the lesson result screen for a result. Like the other screens it
 * uses an action limited to this app's package; the result travels as the result_screen_data extra.
 */
package app.results

import android.content.Intent
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.ResultScreenData

object ResultScreenIntents {
    fun create(data: ResultScreenData): Intent {
        val intent = Intent("action.result.open")
        intent.setPackage(MyApp.instance.packageName)
        intent.putExtra("result_screen_data", data)
        return intent
    }
}
