/*
 * Runs a forced token refresh on the given scope through HttpErrorFlows.handleHttpFlow. The first
 * run of the api block throws an HTTP 403 and sets errorFlag, so a later run of the same block
 * returns "success". refreshFlag reports the outcome: null while running, true once a result is
 * collected, and false after an error.
 */
package app.debug

import android.content.Context
import app.audio.ui.BaseActivity
import app.flow.HttpErrorFlows
import logging.Logger
import app.network.apiCall
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

class StartRefreshAction(
    val scope: CoroutineScope,
    val refreshFlag: MutableState<Boolean?>,
    val errorFlag: MutableState<Boolean>,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        Logger.debug("start force Token refresh")

        // Null marks the refresh as in progress before the coroutine starts.
        refreshFlag.value = null
        // Resetting errorFlag makes the first api call of every invocation fail again.
        errorFlag.value = false

        scope.launch {

            // The cast fails with a ClassCastException inside the coroutine unless the context is
            // a BaseActivity.
            val activity = context as BaseActivity

            HttpErrorFlows.handleHttpFlow(activity.audioRepository) {

                apiCall {
                    if (errorFlag.value) {
                        "success"
                    } else {
                        errorFlag.value = true

                        Logger.error("throwing error HttpException 403")

                        throw HttpException(Response.error<Any?>(
                            403,
                            "this is an error".toResponseBody(null)
                        ))
                    }
                }
            }.catch { e ->
                refreshFlag.value = false

                when (e) {
                    is HttpException -> {
                        Logger.error("force Token refresh: $e")
                    }

                    else -> {
                        // Only HttpException is logged and absorbed. Any other error is rethrown
                        // out of the flow.
                        throw e
                    }
                }
            }.collect {
                Logger.debug("force Token refresh: $it")

                refreshFlag.value = true
            }
        }
    }
}
