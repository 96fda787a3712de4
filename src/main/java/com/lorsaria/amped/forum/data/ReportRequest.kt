/*
 * Report body; reasonId is written as reason_id and may be null.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportRequest(
    @SerializedName("reason_id")
    val reasonId: Int?
)
