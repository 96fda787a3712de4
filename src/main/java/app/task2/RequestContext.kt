/*
 * Several callback roles share one object. The kind field, fixed at construction, chooses which
 * library call finishes a Task in then(task); apply turns Cursor rows into a list of O8.d_2
 * records.
 */
package app.task2

import C4.f_2
import android.database.Cursor
import android.util.Base64
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import kotlin.jvm.internal.Intrinsics

public class RequestContext(@JvmField public val kind: Int) :
    f_2.e_2, V8.o_2.a_2<Any?, Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    public companion object {
        @JvmStatic
        public fun newBuilder(value: String?, expression: String): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return FirebaseRemoteConfig.f(o as ConfigFetchHandler.FetchResponse?) as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        // Only kind 3 routes to DefaultFirebaseAppCheck. Every other kind goes to
        // FcmBroadcastProcessor.
        return when (kind) {
            3 -> DefaultFirebaseAppCheck.f(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    override fun a(visitor: f_2.d_2, impl: f_2?) {
        visitor.b(impl)
    }

    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val list = ArrayList<O8.d_2>()
        // Reads from the cursor's current position to its end and leaves it open. An empty cursor
        // yields an empty list.
        while (cursor.moveToNext()) {
            val backendName = cursor.getString(1)
                ?: throw NullPointerException("Null backendName")
            val priority: L8.e_2 = Y8.a_2.b(cursor.getInt(2))
            val extras = cursor.getString(3)
            var bytes: ByteArray? = null
            // Column 3 is optional Base64 text. A null keeps bytes null, and malformed text makes
            // Base64.decode throw IllegalArgumentException.
            if (extras != null) {
                bytes = Base64.decode(extras, 0)
            }
            list.add(O8.d_2(backendName, bytes, priority))
        }
        return list
    }
}
