/*
 * The step after the calibration intro (and the first step when no intro dialog is wanted): the
 * recording step.
 */
package app.calibration2

typealias CourseLevelsFragment = CalibrationProcessFragment
