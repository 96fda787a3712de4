/*
 * The chord model reads the strum direction under this name; it is the same type as
 * chords.StrumDirection.
 */
package notemodels

typealias StrumDirection = chords.StrumDirection
