/*
 * Turns an audio engine start error into a non-fatal Crashlytics report.
 */
package app.lesson2

import app.tasks.MessageBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.audioengine.AudioEngineError
import logging.Logger

/** Reports an audio engine start failure to Crashlytics. */
object AudioErrorReporter : (AudioEngineError) -> Unit {
    override fun invoke(errorCode: AudioEngineError) {
        // The exception is only constructed, never thrown. It exists to carry the error's name and
        // a stack trace into the report.
        val e =
            Exception(
                MessageBuilder.build("From LessonFragment.prepareAudioEngine: tryStartAudioIo failed! Error returned: ", errorCode.name),
            )
        Logger.instance.w("setHandleCrashToCrashlytics: $e")
        // Recorded as non-fatal, so the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
