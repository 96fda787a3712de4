/*
 * What a lesson does once it has finished: kind 1 closes the lesson fragment's activity.
 */
package app.subscription2

import app.lesson2.LessonFragment

class DelegatingAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as LessonFragment).requireActivity().finish()
    }
}
