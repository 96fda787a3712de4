/*
 * The playing technique shown for a technique note; notes start as UNKNOWN.
 */
package cc

enum class NoteStyle {
    UNKNOWN
}
