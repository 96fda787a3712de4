/*
 * Collects status values from the lesson-event request flow started by VideoViewModel. A success
 * logs the response and stores it against the lesson id. A LogoutError is wrapped in an exception
 * and reported. Any other status is ignored.
 */
package app.video2

import app.coroutines.CoroutineDispatchers
import app.lesson.models.LessonEventResponse
import app.elvavel.LessonParams
import logging.Logger
import kotlinx.coroutines.launch
import app.reporting.logError
import app.network.InternetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PostLessonEventCollector(
            private val viewModel: VideoViewModel,
            private val params: LessonParams
        ) : FlowCollector<InternetStatus> {
            override suspend fun emit(
                value: InternetStatus
            ): Unit {
                if (value is InternetStatus.Connected) {
                    Logger.instance.log("lesson event response: " + value.type)
                    // This runs as a separate job in the view model's scope, so emit returns
                    // without waiting for the store update.
                    viewModel.scope.launch(CoroutineDispatchers.shared) {
                        viewModel.dataStore
                            .updateAppDataFromLessonEvent(
                                params.lessonId, value.type as LessonEventResponse
                            )
                    }
                } else if (value is InternetStatus.LogoutError) {
                    // The error is wrapped so logError gets a throwable whose message carries the
                    // API error text.
                    val exception = IllegalStateException(
                        "post_data API error: " + value.cause
                    )
                    logError(
                        Logger.instance,
                        "setHandleCrashToCrashlytics: " + exception,
                        arrayOf<Any>(),
                        exception
                    )
                }
            }
        }
