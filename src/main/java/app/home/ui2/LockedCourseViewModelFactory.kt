/*
 * Builds a new LockedCourseViewModel on each call, and each one starts its background load.
 */
package app.home.ui2

private object LockedCourseViewModelFactory : () -> LockedCourseViewModel {
    override fun invoke(): LockedCourseViewModel = LockedCourseViewModel()
}
