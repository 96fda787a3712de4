/*
 * The multinote chart item under the name the lesson entities use; the same type as
 * chart.MultinoteData.
 */
package model

typealias MultinoteData = chart.MultinoteData
