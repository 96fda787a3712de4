/*
 * Retrofit interface with one suspend GET on the weekly rankings path, returning
 * LeagueRankingsResponse.
 */
package domain.leagues

import com.lorsaria.amped.leagues.data.LeagueRankingsResponse
import retrofit2.http.GET

interface LeaguesApi {
    @GET("v1/leagues/weekly/rankings")
    suspend fun getWeeklyRankings(): LeagueRankingsResponse
}
