/*
 * The levels screen of a chapter is backed by LearnViewModel; the level and lesson handlers name
 * it CourseLevelsViewModel.
 */
package app.home.lessons

typealias CourseLevelsViewModel = LearnViewModel
