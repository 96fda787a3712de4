/*
 * Names a subclass of Sa.a_2 whose type argument is List<GuidePlaylist>.
 */
package app.serialization.types

import com.lorsaria.amped.room.models.GuidePlaylist

class GuidePlaylistListToken: com.google.gson.reflect.TypeToken<List<GuidePlaylist>>()
