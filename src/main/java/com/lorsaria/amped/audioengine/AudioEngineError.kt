/*
 * The result codes the native audio engine returns for a command or reports on its error stream.
 * The codes are those of the audio I/O layer underneath it (0 for OK, negative for errors); a code
 * the app does not know maps to ErrorInternal.
 */
package com.lorsaria.amped.audioengine

enum class AudioEngineError(val code: Int) {
    OK(0),
    ErrorDisconnected(-899),
    ErrorIllegalArgument(-898),
    ErrorInternal(-896),
    ErrorInvalidState(-895),
    ErrorUnimplemented(-890),
    ErrorClosed(-869);

    @get:JvmName("isSuccessValue")
    val isSuccess: Boolean get() = this == OK

    fun isSuccess(): Boolean = this == OK

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AudioEngineError = entries.firstOrNull { it.code == code } ?: ErrorInternal
    }
}
