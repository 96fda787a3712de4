/*
 * Handles a request to play a streaming episode. It always logs the card and series id. If the
 * card has an assetId, it saves the last watched asset id, the card as JSON and the series id into
 * the view state's preferences. It then starts the streaming video activity when the card has a
 * dash URL. With a null assetId, nothing runs after the log.
 */
package com.lorsaria.amped.home

import android.content.Intent
import com.google.gson.Gson
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.zenleno.activities.StreamingZenleNoVideoActivity
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.navigation.data.StreamingZenleNoVideoData
import logging.Logger
import qualatec.VideosListViewModel

class PlayEpisodeHandler(
    private val activity: HomeActivity
) : (VideosListViewModel, StreamingEpisodeModel, String) -> Unit {
    override fun invoke(
        viewModel: VideosListViewModel,
        card: StreamingEpisodeModel,
        seriesId: String
    ) {
        Logger.instance.log("play video episode $card id=$seriesId")
        card.id?.let { assetId ->
            val viewState = viewModel.state
            val viewModelUserId = viewState.keySuffix
            // Each key ends with the user's key suffix, so for suffix "_42" the asset id is stored
            // under lastwatchedvideo2_42. Null preferences skip each of the three writes.
            viewState.preferences?.let { preferences ->
                val editor = preferences.edit()
                editor.putString("lastwatchedvideo2$viewModelUserId", assetId)
                // Each of the three values is committed separately, and the commit result is
                // ignored.
                editor.commit()
            }
            viewState.preferences?.let { preferences ->
                val editor = preferences.edit()
                editor.putString(
                    "lastwatchedvideo3$viewModelUserId",
                    Gson().toJson(card)
                )
                editor.commit()
            }
            viewState.preferences?.let { preferences ->
                val editor = preferences.edit()
                editor.putString("lastwatchedseries2$viewModelUserId", seriesId)
                editor.commit()
            }
            // The preferences are saved even when dash is null; only the launch depends on it.
            card.assetUrls?.dash?.let { dash ->
                activity.startActivity(
                    Intent(
                        activity,
                        StreamingZenleNoVideoActivity::class.java
                    ).apply {
                        putExtra(
                            "gibsonvideo",
                            StreamingZenleNoVideoData(
                                videoId = assetId,
                                streamingUrl = dash
                            )
                        )
                        // Restricts the intent to the package name given by
                        // MyApp.AppAccessor.instance.
                        `package` = MyApp.AppAccessor.instance.packageName
                    }
                )
            }
        }
    }
}
