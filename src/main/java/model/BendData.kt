/*
 * The bend model under the name the lesson entities use; the same type as notemodels.BendData.
 */
package model

typealias BendData = notemodels.BendData
