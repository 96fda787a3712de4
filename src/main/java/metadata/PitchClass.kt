/*
 * The metadata object of a user profile. Nothing in the app reads its fields, so it carries none.
 */
package metadata

class PitchClass
