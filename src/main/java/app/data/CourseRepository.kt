/*
 * The name SongLessonLambda's course-id constructor gives the skills view model that hands it the
 * course list (SkillsViewModel.buildUi).
 */
package app.data

typealias CourseRepository = skills.viewmodel.SkillsViewModel
