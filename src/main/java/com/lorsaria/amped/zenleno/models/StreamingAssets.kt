/*
 * Parcelable holder for a video's HLS, DASH and Smooth Streaming URLs, each null when absent.
 */
package com.lorsaria.amped.zenleno.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingAssets(
    @field:SerializedName("Hls")
    val hls: String? = null,
    @field:SerializedName("Dash")
    val dash: String? = null,
    @field:SerializedName("SmoothStreaming")
    val smoothStreaming: String? = null
): Parcelable
