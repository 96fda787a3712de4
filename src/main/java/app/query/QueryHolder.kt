/*
 * Adapts a query string to d_2, returning it from g and ignoring the statement passed to c.
 */
package app.query

import x4.c_2
import x4.d_2

/**
 * [d_2] wrapping a query string.
 */
class QueryHolder (private val value: Any) : d_2 {

    constructor(query: String) : this(query as Any)

    override fun g(): String = value as String

    override fun c(statement: c_2) = Unit
}
