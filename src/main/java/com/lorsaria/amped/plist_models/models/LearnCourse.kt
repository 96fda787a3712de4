package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

/**
 * Container for course pair w/ respective table id
 *
 * @param tableId table id of the course
 * @param courseData structure of the course
 */
@Keep
data class LearnCourse (
    val tableId: String,
    val courseData: Course
)
