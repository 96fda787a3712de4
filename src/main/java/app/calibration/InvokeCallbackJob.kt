/*
 * Suspending wrapper that calls onResult once and never suspends itself.
 */
package app.calibration

suspend fun InvokeCallbackJob(
    onResult: () -> Unit
) {
    onResult()
}
