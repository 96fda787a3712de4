/*
 * Holds a chord's main field and the optional field after a slash.
 */
package app.lesson.chord

data class MetaTextModel(val upperField: MetaTextField, val bottomField: MetaTextField?)
