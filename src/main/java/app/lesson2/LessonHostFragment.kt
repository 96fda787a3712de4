/*
 * What ViewActionRunnable's kind 3 asks of the fragment it resumes: whether it is active, whether
 * it was stopped, and resume.
 */
package app.lesson2

interface LessonHostFragment {
    fun isActive(): Boolean

    val isStopped: Boolean

    fun resume()
}
