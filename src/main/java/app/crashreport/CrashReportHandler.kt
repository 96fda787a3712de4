/*
 * Acts as an uncaught-exception handler. It walks the thrown exception and its cause chain, and on
 * the first stack frame K_2.i accepts it logs the original exception and sends a crash report
 * built from it. It then always forwards to the wrapped default handler, if there is one. The
 * nested uploader collects report files from the directory K_2.g returns, keeps the uploadable
 * ones, and sorts them. It hands at most five to K_2.n under the crash_reports key, with a
 * callback that receives the whole filtered list.
 */
package app.crashreport

import app.logging.CrashLogger
import app.sorting.CrashReportComparator
import app.util.ReportingSettings
import kotlin.jvm.internal.K_2
import network2.CrashReport
import network2.CrashReportFileFilter
import org.json.JSONArray

class CrashReportHandler(
        private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /**
     * Called when an exception is thrown but not caught.  Logs and records the
     * exception once a frame of it or of one of its causes matches, then
     * dispatches it to the default exception handler.
     *
     * @param t  the Thread that threw the exception
     * @param e  the Exception thrown
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        var previous: Throwable? = null
        var curr: Throwable? = e

        // The identity check against previous stops the loop when a throwable is its own cause.
        causes@ while (curr != null && curr !== previous) {
            for (element in curr.stackTrace) {
                if (K_2.i(element)) {
                    // The top-level exception e is recorded, not the cause whose frame matched,
                    // and the labelled break sends at most one report per crash.
                    CrashLogger.log(e)
                    CrashReport.CrashReportFactory.createCrashReport(e, CrashReport.Type.CrashReport).send()
                    break@causes
                }
            }

            previous = curr
            curr = curr.cause
        }

        defaultHandler?.uncaughtException(t, e)
    }

    class CrashReportUploader {
        fun uploadPendingReports() {
            if(ReportingSettings.isDisabled) {
                return
            }

            val reportDir = K_2.g()
            // A null directory yields an empty array, so K_2.n still receives an empty JSON array.
            val files = reportDir?.listFiles(CrashReportFileFilter()) ?: arrayOf()
            var reports = files.map { CrashReport.CrashReportFactory.fromFile(it) }
            reports = reports.filter { it.isUploadable }.toList()
            reports = reports.sortedWith(CrashReportComparator(2))
            val reportArray = JSONArray()

            // at most five reports per upload
            for (i in 0 until minOf(reports.size, 5)) {
                reportArray.put(reports[i])
            }

            K_2.n("crash_reports", reportArray, CrashUploadCallback(reports))
        }
    }

    companion object {
        val uploader = CrashReportUploader()
        var installedHandler: CrashReportHandler? = null
    }
}
