/*
 * STAND-IN for the Emarsys SDK's serialization exception (not served here).
 */
package com.emarsys.core.util.serialization

class SerializationException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
}
