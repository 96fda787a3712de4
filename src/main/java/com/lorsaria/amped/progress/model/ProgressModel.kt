/*
 * Pairs a Level with its level number as a Parcelable value.
 */
package com.lorsaria.amped.progress.model

import android.os.Parcelable
import com.lorsaria.amped.plist_models.models.Level
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgressModel(
    val level: Level,
    val levelNumber: Int
) : Parcelable
