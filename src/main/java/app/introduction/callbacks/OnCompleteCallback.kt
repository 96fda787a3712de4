/*
 * A callback run once something has completed, e.g. the reset-password form leaving IDLE
 * (ResetPasswordEffect).
 */
package app.introduction.callbacks

fun interface OnCompleteCallback {
    fun invoke()
}
