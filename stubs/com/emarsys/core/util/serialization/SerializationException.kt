/*
 * Stand-in for the Emarsys SDK's SerializationException (the SDK is not served here). Only the
 * type is needed: app code tests an error against it.
 */
package com.emarsys.core.util.serialization

class SerializationException(message: String? = null) : Exception(message)
