/*
 * Holds one fretted position (string, fret, finger number), maps the finger number to a display
 * color through ColorResolver, and flattens to and from a Parcel as three ints in a fixed order.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import colors.ColorResolver

@SuppressLint("ParcelCreator")
class Finger @JvmOverloads constructor(var string: Int = 0, var fret: Int = 0, var finger: Int = 0) : Parcelable {
    // Color resource picked by finger number
    fun getColor(context: Context): Int {
        // The values -1 and 1 through 5 each get their own color; 0, the constructor default, and
        // any other value fall to the else branch.
        return when (finger) {
            -1 -> ColorResolver.getColor(context, 2131099687)
            1 -> ColorResolver.getColor(context, 2131099813)
            2 -> ColorResolver.getColor(context, 2131099815)
            3 -> ColorResolver.getColor(context, 2131099816)
            4 -> ColorResolver.getColor(context, 2131099814)
            5 -> ColorResolver.getColor(context, 2131099817)
            else -> ColorResolver.getColor(context, 2131100574)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is string, fret, finger, and FingerCreator reads the same three ints back by
     * position, so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(string)
        out.writeInt(fret)
        out.writeInt(finger)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Finger> = FingerCreator()
    }

    class FingerCreator :Parcelable.Creator<Finger> {
        override fun createFromParcel(parcel: Parcel): Finger {
            return Finger(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Finger?> {
            return arrayOfNulls(size);
        }

    }
    override fun toString(): String {
        return "string=$string fret=$fret finger=$finger"
    }
}
