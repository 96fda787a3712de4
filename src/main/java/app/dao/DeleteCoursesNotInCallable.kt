/*
 * Deletes every guide course whose tableId is not in the given list, building one NOT IN clause
 * with a placeholder per id and binding the ids to those placeholders.
 */
package app.dao

import java.util.ArrayList
import java.util.concurrent.Callable

class DeleteCoursesNotInCallable(
    val database: GuideCoursesDaoImpl,
    val tableIds: ArrayList<String?>,
) : Callable<Any> {

    override fun call(): Any {
        val query = buildString {
            append("DELETE FROM guide_courses_table WHERE tableId NOT IN (")
            tableIds.forEachIndexed { index, _ ->
                append("?")
                // A comma follows every placeholder but the last, so three ids give (?,?,?).
                if (index < tableIds.size - 1) {
                    append(",")
                }
            }
            append(")")
        }

        database.database.assertNotMainThread()
        database.database.assertNotSuspendingTransaction()
        val stmt = database.database.openHelper.writableDatabase.compileStatement(query)

        // Bind each ID to a placeholder
        tableIds.forEachIndexed { index, id ->
            if (id == null) {
                stmt.bindNull(index + 1)
            } else {
                stmt.bindString(index + 1, id)
            }
        }

        database.database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            database.database.setTransactionSuccessful()
        } finally {
            // j runs in finally, so it is called even when executing the statement throws and m is
            // skipped.
            database.database.endTransaction()
        }
        return Unit

    }
}
