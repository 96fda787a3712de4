/*
 * The progress pager of a lesson list is Compose's PagerState; shouldSave tells whether there is a
 * next page to move on to.
 */
package app.lesson2

import androidx.compose.foundation.pager.PagerState

typealias LessonProgressStore = PagerState

fun LessonProgressStore.shouldSave(): Boolean = canScrollForward
