/*
 * A level's title, index, number, songs and selected song id; the model is
 * app.home.lessons.LevelSelectionData.
 */
package app.util

typealias LevelData2 = app.home.lessons.LevelSelectionData
