/*
 * Holds one course's id, optional next course id, title, description, optional achievements and a
 * scroll-to-latest-lesson flag as a Parcelable value.
 */
package com.lorsaria.amped.progress.model

import android.os.Parcelable
import com.lorsaria.amped.models.Achievement
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseData(
    val id: String,
    val nextCourseId: String?,
    val title: String,
    val description: String,
    val achievement: ArrayList<Achievement>?,
    val scrollToLatestLesson: Boolean
) : Parcelable
