package app.tasks

/** Builds a log or error message: a fixed prefix followed by a value. */
object MessageBuilder {
    @JvmStatic fun build(prefix: String?, value: Any?): String = prefix + value
    @JvmStatic fun concat(prefix: String?, value: Any?): String = prefix + value
    @JvmStatic fun join(separator: String?, value: Any?): String = separator + value
}
