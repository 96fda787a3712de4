/*
 * Property delegate for values built on first read (UploadDialogFragment's dialogs): a lazy that
 * runs its initializer once, on the reading thread.
 */
package app.motion

fun <T> deferred(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
