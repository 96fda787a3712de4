/*
 * Fetches weekly league rankings by calling LeaguesApi inside apiCall on the IO dispatcher.
 */
package domain.leagues

import app.auth.AuthInteractor
import network.InternetHelper
import app.network.apiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaguesRepository(
    internetHelper: InternetHelper,
    private val leaguesApi: LeaguesApi,
    private val authInteractor: AuthInteractor,
) {

    /**
     * Returns whatever apiCall yields for the rankings request.
     */
    suspend fun getWeeklyRankings() = withContext(Dispatchers.IO) {
        return@withContext apiCall { leaguesApi.getWeeklyRankings() }
    }
}
