/*
 * What a chapter card runs when it is picked (chapterCard, ChapterActivationAction).
 */
package app.chapters

typealias ChapterClickHandler = () -> Unit
