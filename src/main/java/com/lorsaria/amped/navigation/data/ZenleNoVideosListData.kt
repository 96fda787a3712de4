/*
 * Parcels a playlist's id and title, an optional episode model and an autoplay flag, always in
 * that order. writeToParcel and the creator must agree on this order, since the nested episode
 * data sits in the same stream.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import kotlinx.parcelize.parcelableCreator

data class ZenleNoVideosListData(
    val playlistId: String,
    val playlistTitle: String,
    val episodeModel: StreamingEpisodeModel?,
    val autoPlayNextEpisode: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playlistId)
        dest.writeString(playlistTitle)
        // A 1 marker comes before the episode's own parcel data, and a lone 0 stands for null; for
        // example, a null episode writes just 0, followed by the flag.
        episodeModel?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if(autoPlayNextEpisode) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenleNoVideosListData> = ZenleNoVideosListDataCreator()
    }

    class ZenleNoVideosListDataCreator : Parcelable.Creator<ZenleNoVideosListData> {
        /**
         * Only a nonzero marker hands the data that follows to the episode creator.
         */
        override fun createFromParcel(source: Parcel): ZenleNoVideosListData {
            return ZenleNoVideosListData(
                source.readString() as String,
                source.readString() as String,
                if (source.readInt() == 0) null else parcelableCreator<StreamingEpisodeModel>().createFromParcel(source),
                source.readInt() != 0
            )
        }

        override fun newArray(p0: Int): Array<ZenleNoVideosListData?> {
            return arrayOfNulls(p0)
        }

    }
}
