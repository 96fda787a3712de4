/*
 * STAND-IN for the Emarsys SDK's completion callback (not served here).
 */
package com.emarsys.core.api.result

fun interface CompletionListener {
    fun onCompleted(errorCause: Throwable?)
}
