/*
 * Pairs a table identifier string with one Course value.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class GuideCourse(
    val tableId: String,
    val courseData: Course,
)
