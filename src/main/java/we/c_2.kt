/*
 * Serialized form of an enum-constant list that keeps only the enum class and rebuilds the list
 * from that class's constants on deserialization.
 */
package we

import app.codec.ByteBufferFileEncoder
import java.io.Serializable

internal class c_2<E : Enum<E>>(entries: Array<E>) : Serializable {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val a: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any {
        val enumConstants = a.enumConstants
        return ByteBufferFileEncoder.enumEntries(enumConstants)
    }

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
