/*
 * The lesson's tab preview screen is LessonFragment2; callers name it ViewTabFragment.
 */
package app.lesson2

typealias ViewTabFragment = LessonFragment2
