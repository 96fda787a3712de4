/*
 * Holds a pair of float counts and makes them Parcelable by hand, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.lorsaria.amped.gameview.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class StarAchievement (val numberOfNotes: Float,
                            val numberOfChords: Float) : Parcelable {

  companion object CREATOR : Parcelable.Creator<StarAchievement?> {
    override fun createFromParcel(parcel: Parcel): StarAchievement? {
      // Reads notes first, then chords, in the same order writeToParcel writes them.
      return with(parcel) { StarAchievement(readFloat(), readFloat()) }
    }

    override fun newArray(size: Int): Array<StarAchievement?> {
      return arrayOfNulls(size)
    }
  }
  override fun writeToParcel(out: Parcel, flags: Int) {

    with(out) {
      writeFloat(numberOfNotes)
      writeFloat(numberOfChords)
    }
  }
  override fun describeContents(): Int {
    return 0
  }
}
