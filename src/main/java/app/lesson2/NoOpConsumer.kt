/*
 * Discards every TechniqueNote it receives, for callers that require a consumer.
 */
package app.lesson2

import rhythm.notes.TechniqueNote

object NoOpConsumer : (TechniqueNote)->Unit{
    override fun invoke(note: TechniqueNote)
    {
    }
}
