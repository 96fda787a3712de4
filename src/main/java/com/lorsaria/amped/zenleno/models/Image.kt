/*
 * Holds up to four nullable image URLs, one per size, and getUrl returns the requested one or
 * falls back through the others.
 */
package com.lorsaria.amped.zenleno.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.streaming.models.ImageSize

@Parcelize
data class Image(
    val big: String? = null,
    val medium: String? = null,
    val small: String? = null,
    @field:SerializedName("super_small")
    val superSmall: String? = null
): Parcelable{
    fun getUrl(size: ImageSize): String?{
        // Tries nearer sizes first: SMALL with only big set returns big, and all four null gives
        // null.
        val default: String? = when(size){
            ImageSize.BIG -> big ?: medium ?: small ?: superSmall
            ImageSize.MEDIUM -> medium ?: big ?: small ?: superSmall
            ImageSize.SMALL -> small ?: medium ?: big ?: superSmall
            ImageSize.SUPER_SMALL -> superSmall ?: small ?: medium ?: big
        }

        return default
    }
}
