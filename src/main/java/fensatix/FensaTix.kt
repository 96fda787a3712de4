/*
 * Keeps a process-wide record of objects reported through report, which works only while enabled
 * is true. When ReportingSettings also allows reporting, the throwable is logged and saved as a
 * FensaTix crash report; isReported checks the record.
 */
package fensatix

import logging.CrashLogger
import network2.CrashReport
import sdk.ReportingSettings
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    /**
     * Weak keys mean the set never keeps a recorded object alive.
     */
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun report(`object`: Any, e: Throwable?) {
        if (!enabled) {
            return
        }
        // The object is recorded even when ReportingSettings turns reporting off.
        reportedObjects.add(`object`)
        if (ReportingSettings.isReportingEnabled()) {
            CrashLogger.log(e)
            val crashReport: CrashReport =
                CrashReport.CrashReportFactory.build(e, CrashReport.CrashReportType.FensaTix)
            crashReport.save()
        }
    }

    fun isReported(`object`: Any): Boolean {
        return reportedObjects.contains(`object`)
    }
}
