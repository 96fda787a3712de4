/*
 * A data holder for five strings; @Keep stops shrinkers from renaming or removing it.
 */
package com.lorsaria.amped.networking.provider

import androidx.annotation.Keep

@Keep
data class PlistSignature(
    val learn: String,
    val songs: String,
    val songs_ui: String,
    val guides: String,
    val guides_ui: String
)
