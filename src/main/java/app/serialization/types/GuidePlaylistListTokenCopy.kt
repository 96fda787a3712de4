/*
 * Names another subclass of Sa.a_2 with type argument List<GuidePlaylist>.
 */
package app.serialization.types

import com.lorsaria.amped.room.models.GuidePlaylist

class GuidePlaylistListTokenCopy: com.google.gson.reflect.TypeToken<List<GuidePlaylist>>()
