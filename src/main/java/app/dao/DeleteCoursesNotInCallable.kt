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

        database.database.a()
        database.database.b()
        val stmt = database.database.g().U().t(query)

        // Bind each ID to a placeholder
        tableIds.forEachIndexed { index, id ->
            if (id == null) {
                stmt.g0(index + 1)
            } else {
                stmt.p(index + 1, id)
            }
        }

        database.database.c()
        try {
            stmt.s()
            database.database.m()
        } finally {
            // j runs in finally, so it is called even when executing the statement throws and m is
            // skipped.
            database.database.j()
        }
        return Unit

    }
}
