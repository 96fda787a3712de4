/*
 * Server reply with a success flag and an untyped list of reasons.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class ReportReasonsResponse(
    val success: Boolean,
    val reasons: List<Any>
)
