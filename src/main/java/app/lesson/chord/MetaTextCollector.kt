/*
 * Handles one chunk of caret-led meta text: the first item is added as plain text, and a second
 * item, if present, is parsed as a chord.
 */
package app.lesson.chord

 class MetaTextCollector(val results: ArrayList<MetaTextModel>) : (List<String>) -> Boolean? {

    override fun invoke(str: List<String>): Boolean? {
        val first = str[0]
        results.add(MetaTextModel(upperField = MetaTextField(capitalText = first), bottomField = null))
        val second = str.getOrNull(1)
        return second?.let { results.add(MetaTextHelper.parseMetaTextModel(it)) }
    }
}
