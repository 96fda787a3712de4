/*
 * Pairs a string key with a Parcelable payload as a navigation result. The base layout is the key
 * string followed by the payload written with writeParcelable, which records the payload's class
 * so that CREATOR can rebuild it with readParcelable.
 */
package com.lorsaria.amped.navigation.result

import android.os.Parcel
import android.os.Parcelable

open class Result<T: Parcelable>(val key: String, val data: T): Parcelable {

    /**
     * Final, so every subclass reports no special contents such as file descriptors.
     */
    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result<*>> = object : Parcelable.Creator<Result<*>> {
            override fun createFromParcel(parcel: Parcel): Result<*> {
                // Both the key and the payload must be non-null, or !! throws while reading.
                return Result(parcel.readString()!!, parcel.readParcelable<Parcelable>(Result::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Result<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
