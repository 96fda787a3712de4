/*
 * Stand-in for firebase-appcheck's DefaultFirebaseAppCheck (the artifact is not served here).
 * It carries only the Task continuation that app/task2/RequestContext.kt calls (R8 name f), which
 * passes the finished task's result on. No App Check token is ever requested.
 */
package com.google.firebase.appcheck.internal

import com.google.android.gms.tasks.Task

class DefaultFirebaseAppCheck {
    companion object {
        @JvmStatic
        fun f(task: Task<*>): Any? = task.result
    }
}
