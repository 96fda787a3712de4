package com.lorsaria.amped

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * On a device the runtime always has a default uncaught-exception handler, and Crashlytics hands
 * each crash on to it; on a bare JVM there is none, and Crashlytics then ends the process. This
 * listener (named in the pom's Surefire configuration) gives the test JVM one that prints the
 * exception, as the device's log would show it.
 */
class DefaultHandlerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("uncaught exception in thread ${thread.name}")
                e.printStackTrace()
            }
        }
    }
}
