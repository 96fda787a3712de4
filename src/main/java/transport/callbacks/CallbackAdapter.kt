/*
 * Routes several unrelated callback interfaces to the single object held in delegate. Each
 * override casts delegate to the type its own callback expects, so an instance works only for the
 * callbacks that match the delegate it was built with. A mismatch fails with ClassCastException
 * when the callback fires, not at construction. Completion-handler results are wrapped with either
 * the response or an exception, lesson download events drive a LessonLoader, Retrofit callbacks
 * resume a suspended coroutine, and get builds its value from a held Context.
 */
package transport.callbacks

import android.content.Context
import app.result2.Result2
import app.result2.ResultCallback
import app.threading.ValueHolder
import com.emarsys.core.CoreCompletionHandler
import com.emarsys.core.api.ResponseErrorException
import net.sydalor.ResponseModel
import com.google.android.gms.common.api.internal.o0_2
import kotlinx.coroutines.CancellableContinuation
import o6.e_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.home.ui2.ErrorCode
import app.home.ui2.LessonLoader
import V8.v_2

class CallbackAdapter(val delegate: Any) : Q8.b_2<v_2>, CoreCompletionHandler, ResultCallback,
    Callback<Any?> {
    override fun onError(id: String, responseModel: ResponseModel) {
        // An error response becomes a ResponseErrorException with its status code, message and
        // body, so the receiver gets an exception just as it does on the exception path.
        val e = ResponseErrorException(responseModel.statusCode, responseModel.message, responseModel.body)
        (delegate as e_2).a(o0_2(null, e))
    }

    override fun onSuccess(id: String, responseModel: ResponseModel) {
        (delegate as e_2).a(o0_2(responseModel, null))
    }

    override fun onError(id: String, cause: Exception) {
        (delegate as e_2).a(o0_2(null, cause))
    }

    /**
     * result may be null. The message then reads "download error: null".
     */
    override fun onResult(result: Result2?) {
        (delegate as LessonLoader).onLessonError(
            ErrorCode.LESSON_LOADING_FAILED,
            "Lesson ${delegate.lessonId} download error: ${result?.message}",
            result
        )
    }

    override fun onComplete() {
        val loader = delegate as LessonLoader
        val gameDataFile = loader.gameDataFile
        // A download can report completion even when the file is absent. In that case it is
        // reported as LESSON_LOADED_FILE_NOT_FOUND with no result, instead of loading the backing
        // track.
        if (gameDataFile.exists()) {
            loader.loadBackingTrack()
        } else {
            loader.onLessonError(
                ErrorCode.LESSON_LOADED_FILE_NOT_FOUND,
                "Lesson downloaded but file not found: $gameDataFile",
                null
            )
        }
    }

    /**
     * Retrofit calls onResponse for every HTTP response, error codes included. The coroutine
     * resumes normally, and the caller must check the status itself.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Response<Any?>>).resumeWith(Result.success(response))
    }

    /**
     * Resuming with a failure makes the awaiting coroutine throw this throwable.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Response<Any?>>).resumeWith(Result.failure(throwable))
    }

    override fun get(): v_2 {
        // delegate must be a ValueHolder whose value is a Context. Any other value fails at either
        // cast.
        return v_2(v_2.d, (delegate as ValueHolder).value as Context, "com.google.android.datatransport.events")
    }

}
