/*
 * The chapter's levels screen is LearnFragment; the level coroutines of this package name it
 * CourseLevelsFragment.
 */
package app.home.lessons

typealias CourseLevelsFragment = LearnFragment
