/*
 * Parcelable holder for a video's HLS, DASH and Smooth Streaming URLs, each null when absent.
 */
package com.lorsaria.amped.zenleno.models

import Pa.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingAssets(
    @field:b_2("Hls")
    val hls: String? = null,
    @field:b_2("Dash")
    val dash: String? = null,
    @field:b_2("SmoothStreaming")
    val smoothStreaming: String? = null
): Parcelable
