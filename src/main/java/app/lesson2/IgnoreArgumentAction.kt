/*
 * A stateless singleton that can be passed wherever a TechniqueNote callback is required.
 */
package app.lesson2

import rhythm.notes.TechniqueNote

/** Lambda that accepts a TechniqueNote argument but does nothing with it. */
internal object IgnoreArgumentAction : (TechniqueNote) -> Unit {
    override fun invoke(note: TechniqueNote) {
    }
}
