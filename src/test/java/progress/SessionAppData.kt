package progress

import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.runBlocking
import model.session.UserAppData

/**
 * Holds [appData] as the session's app data, where the app keeps the progress the backend answers
 * (ProgressController reads it there), and waits (at most 5 s) until the session repository shows it.
 */
fun holdAppData(appData: UserAppData?) {
    val sessions = MyApp.userSessionRepository()
    runBlocking { MyApp.getInstance().database.userSessionDao().upsertSession(sessions.getSession().copy(appData = appData)) }
    val end = System.currentTimeMillis() + 5000
    while (sessions.getSession().appData != appData && System.currentTimeMillis() < end) Thread.sleep(20)
}
