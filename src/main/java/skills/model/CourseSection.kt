/*
 * One titled section of the skills page: a course (or the completed courses) and its rows.
 */
package skills.model

data class CourseSection(val title: String, val rows: List<String>)
