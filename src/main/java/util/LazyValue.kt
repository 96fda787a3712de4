/*
 * A lazily built value for fields used only on the main thread: built on first read, without
 * synchronisation.
 */
package util

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
