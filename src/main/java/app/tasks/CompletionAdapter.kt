/*
 * One object fills three callback roles, and each role reads owner and data as a different type.
 * As a task continuation it passes the fetch headers and the finished task to
 * ConfigFetchHandler.d. As a result callback it forwards a login activity result and then drops
 * the launcher. As a future resolver it stores the completer so the future can be completed later.
 */
package app.tasks

import android.content.Intent
import android.util.Pair

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import login.LauncherHolder
import login.LoginLauncher
import requests.CallbackRegistry
import result.ResultCallback

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves as a future resolver, an activity result callback and a task continuation.
 */
class CompletionAdapter(
    val owner: Any?,
    val data: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, ResultCallback<Any?>, Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val fetchHeaders = data as HashMap<String, String>
        return ConfigFetchHandler.d(owner as ConfigFetchHandler, fetchHeaders, task)
    }

    override fun onResult(result: Any?) {
        val pair = result as Pair<*, *>
        val handler = owner as LoginLauncher.ResultHandler
        val holder = data as LauncherHolder
        // The Pair's first element is read as the result code and its second as the result Intent,
        // which may be null.
        val requestCode = CallbackRegistry.RequestCodeOffset.Login.toRequestCode()
        val resultCode = (pair.first as Number).toInt()
        handler.callbackManager.onActivityResult(requestCode, resultCode, pair.second as Intent?)
        // The launcher is unregistered and cleared after delivery, so one launcher serves a single
        // result.
        holder.launcher?.unregister()
        holder.launcher = null
    }

    /**
     * Returns data followed by "-status", so "sync" gives "sync-status"; CallbackToFutureAdapter
     * uses this only as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        (owner as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>).set(completer)
        return "${data as String?}-status"
    }
}
