/*
 * Holds one catalog song, its lessons and per-user flags, and carries it between Android
 * components as a Parcel. writeToParcel and VeldeViaCreator.createFromParcel form a pair that
 * must stay in lockstep: every field is written and read back in the same order, so adding,
 * removing or reordering a field means changing both. A nullable Int is stored as a presence flag,
 * booleans as 0/1 ints, and lessons as a count followed by each LessonData's own parcel form. The
 * helpers decide visibility by date or state and split lessons into video and non-video ones.
 */
package com.lorsaria.amped.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lorsaria.amped.plist_models.models.LessonData
import progress.ProgressController
import app.gamedata.sync.TierVisible
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Keep
data class VeldeVia(
  val id: String,
  val title: String,
  val description: String?,
  val difficultyLevel: Int?,
  val activeAfterDate: String?,
  val imageUrl: String?,
  var bgImageUrl: String?,
  val genres: List<String>,
  val skillTags: List<String>?,
  val tags: List<String>?,
  @get:JvmName("visibleForTiersList") val visibleForTiers: List<String>?,
  val artist: String,
  val lessons: List<LessonData>,
  val state:String,
  val backingTrackingSampleUrl:String? = null,
  var currentStars: Int = 6,
  var isFavorite: Boolean = false,
  var isPremium: Boolean = false,
  var coverArt:String? = null,
  var iconArt:String? = null,
  var vinylUrl:String? = null
) : TierVisible, Parcelable {
    override fun getVisibleForTiers(): List<String>? = visibleForTiers


  /**
   * A present activeAfterDate overrides state: the song is active from that day on, and state is
   * only checked when the date is null. The date must be an eight-digit yyyyMMdd string, or
   * LocalDate.parse throws.
   */
  fun isActive(): Boolean{
    return if (activeAfterDate != null) {
      val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
      val date = LocalDate.parse(activeAfterDate, formatter)
      val today = LocalDate.now()
      date.isEqual(today) || date.isBefore(today)
    }
    else
      state == "ACTIVE"
  }

  // completed once the last lesson has earned any stars
  fun isCompleted() = lessons.lastOrNull()?.let { ProgressController().countStars(it.starRef)>0 } ?: false

  /**
   * Stops at the first video lesson; an empty lesson list gives false.
   */
  fun getHasVideos(): Boolean {
    for (lesson in lessons) {
      if (lesson.isVideo) {
        return true
      }
    }
    return false
  }

  /**
   * Counts only non-video lessons, so five lessons with two videos give 3.
   */
  fun getNumberLessons(): Int {
    return lessons.filterNot { it.isVideo }.size
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    dest.writeString(this.title)
    dest.writeString(this.description)
    // A null level writes a single 0, while a value writes 1 and then the level. This way the
    // reader takes the second int only after it sees the flag.
    val level = this.difficultyLevel
    if (level == null) {
      dest.writeInt(0)
    }else {
      dest.writeInt(1)
      dest.writeInt(level)
    }
    dest.writeString(this.activeAfterDate)
    dest.writeString(this.imageUrl)
    dest.writeString(this.bgImageUrl)
    dest.writeStringList(this.genres)
    dest.writeStringList(this.skillTags)
    dest.writeStringList(this.tags)
    dest.writeStringList(this.visibleForTiers)
    dest.writeString(this.artist)
    // The size goes first so the reader knows how many LessonData entries to build.
    dest.writeInt(this.lessons.size)
    for (lesson in this.lessons){
      lesson.writeToParcel(dest, flags)
    }
    dest.writeString(this.state)
    dest.writeString(this.backingTrackingSampleUrl)
    dest.writeInt(this.currentStars)
    // Booleans travel as ints, and the reader treats any nonzero value as true.
    dest.writeInt(if(this.isFavorite) 1 else 0)
    dest.writeInt(if(this.isPremium) 1 else 0)
    dest.writeString(this.coverArt)
    dest.writeString(this.iconArt)
    dest.writeString(this.vinylUrl)
  }

  class VeldeViaCreator : Parcelable.Creator<VeldeVia> {
    override fun createFromParcel(parcel: Parcel): VeldeVia {
      // The arguments are positional and follow the write order exactly. The !! marks fields
      // declared non-null (id, title, genres, artist, state).
      return VeldeVia(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        List(parcel.readInt()) { LessonData.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<VeldeVia?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VeldeVia> = VeldeViaCreator()
    const val FAMOUS_SONG_KEY = "famous_song"
  }
}
