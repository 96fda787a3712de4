/*
 * Passes a single sign-in flag through a Parcel as one int.
 */
package com.lorsaria.amped.navigation.data

import android.os.Parcel
import android.os.Parcelable

data class LoginData(val isSignIn: Boolean) : Parcelable {

  /** Describe the kind of special objects contained in this Parcelable instance's marshaled representation. */
  override fun describeContents(): Int = 0

  /**
   * True becomes 1 and false 0, and the creator reads any nonzero int back as true, so this one
   * int is the whole layout.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(if (isSignIn) 1 else 0) }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<LoginData> = LoginDataCreator()

    private class LoginDataCreator : Parcelable.Creator<LoginData> {
      override fun createFromParcel(parcel: Parcel) = LoginData(parcel.readInt() != 0)

      override fun newArray(size: Int): Array<LoginData?> = arrayOfNulls(size)
    }
  }
}
