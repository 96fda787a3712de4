/*
 * Immutable record tying an id, note number and velocity to text.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class InfoBox (
    val id: Int,
    val noteNum: Int,
    val velocity: Int,
    val text: String
)
