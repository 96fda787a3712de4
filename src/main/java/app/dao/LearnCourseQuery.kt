/*
 * Reads every row of the given learn_courses_table query into LearnCourse objects, in the same
 * column encoding LearnCourseInsertAdapter writes (as GuideCoursesQuery does for guide courses).
 */
package app.dao

import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LearnCourse
import converter.AchievementListReadType
import converter.ChapterListReadType
import app.serialization.types.JsonCodec
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.ArrayList
import java.util.concurrent.Callable

class LearnCourseQuery(
    val database: LearnCourseDaoImpl,
    val statement: RoomSQLiteQuery,
) : Callable<Any?> {

    override fun call(): Any? {
        val returnVal: MutableList<LearnCourse>
        // The cursor comes from the database held by the GuideCoursesDaoImpl passed in, not from a
        // database given directly.
        val cursor = query(database.database, statement, false, null)
        try {
            // Looking indices up by name means the read does not depend on the column order of the
            // table or of the SELECT.
            val _cursorIndexOfTableId: Int =
                getColumnIndexOrThrow(cursor, "tableId")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(cursor, "title")
            val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(cursor, "subtitle")
            val _cursorIndexOfDifficultyLevel: Int =
                getColumnIndexOrThrow(cursor, "difficultyLevel")
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(cursor, "state")
            val _cursorIndexOfActiveAfterDate: Int =
                getColumnIndexOrThrow(cursor, "activeAfterDate")
            val _cursorIndexOfChapterImage: Int = getColumnIndexOrThrow(cursor, "chapterImage")
            val _cursorIndexOfAchievements: Int = getColumnIndexOrThrow(cursor, "achievements")
            val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(cursor, "imageUrl")
            val _cursorIndexOfIsPremium: Int = getColumnIndexOrThrow(cursor, "isPremium")
            val _cursorIndexOfChapters: Int = getColumnIndexOrThrow(cursor, "chapters")
            val _cursorIndexOfVisibleForTiers: Int =
                getColumnIndexOrThrow(cursor, "visibleForTiers")
            val _cursorIndexOfTotalStars: Int = getColumnIndexOrThrow(cursor, "totalStars")
            val _cursorIndexOfTotalAchievements: Int =
                getColumnIndexOrThrow(cursor, "totalAchievements")
            // The list is presized to the row count. With no matching rows the loop never runs,
            // and an empty list, not null, is returned.
            returnVal = ArrayList(cursor.count)
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and the loop ends after the last row.
            while (cursor.moveToNext()) {
                val _item: LearnCourse
                val _tmpTableId: String?
                if (cursor.isNull(_cursorIndexOfTableId)) {
                    _tmpTableId = null
                } else {
                    _tmpTableId = cursor.getString(_cursorIndexOfTableId)
                }
                val _tmpId: String?
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId)
                }
                val _tmpType: String?
                if (cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = cursor.getString(_cursorIndexOfType)
                }
                val _tmpTitle: String?
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpSubtitle: String?
                if (cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null
                } else {
                    _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle)
                }
                val _tmpDifficultyLevel: Int?
                if (cursor.isNull(_cursorIndexOfDifficultyLevel)) {
                    _tmpDifficultyLevel = null
                } else {
                    // The isNull check keeps a missing difficulty level as null, matching the
                    // nullable Int that the writer passes to g0.
                    _tmpDifficultyLevel = cursor.getInt(_cursorIndexOfDifficultyLevel)
                }
                val _tmpState: String?
                if (cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null
                } else {
                    _tmpState = cursor.getString(_cursorIndexOfState)
                }
                val _tmpActiveAfterDate: String?
                if (cursor.isNull(_cursorIndexOfActiveAfterDate)) {
                    _tmpActiveAfterDate = null
                } else {
                    _tmpActiveAfterDate = cursor.getString(_cursorIndexOfActiveAfterDate)
                }
                val _tmpChapterImage: String?
                if (cursor.isNull(_cursorIndexOfChapterImage)) {
                    _tmpChapterImage = null
                } else {
                    _tmpChapterImage = cursor.getString(_cursorIndexOfChapterImage)
                }
                val _tmpAchievements: List<Achievement>?
                val _tmp: String?
                if (cursor.isNull(_cursorIndexOfAchievements)) {
                    _tmp = null
                } else {
                    _tmp = cursor.getString(_cursorIndexOfAchievements)
                }
                // A NULL achievements column hands null to Gson, which returns null, so
                // achievements may be null on the Course.
                _tmpAchievements = JsonCodec.gson.fromJson(_tmp, AchievementListReadType().type)
                val _tmpImageUrl: String?
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl)
                }
                val _tmpIsPremium: Boolean
                val _tmp_1: Int
                _tmp_1 = cursor.getInt(_cursorIndexOfIsPremium)
                // Any non-zero value reads as true: the 1 that EntityUpsertAdapter writes reads
                // back as true, and 0 reads back as false.
                _tmpIsPremium = _tmp_1 != 0
                val _tmpChapters: List<Chapter>
                val _tmp_2: String?
                if (cursor.isNull(_cursorIndexOfChapters)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = cursor.getString(_cursorIndexOfChapters)
                }
                // The chapters column is read with a null check even though the writer always
                // stores a serialized list at position 13.
                _tmpChapters = JsonCodec.gson.fromJson(_tmp_2, ChapterListReadType().type)
                // The null check is done inline, and the string or null is handed straight to
                // JsonCodec.jsonToTiers.
                val _tmpVisibleForTiers = JsonCodec.decodeStringList(if (cursor.isNull(_cursorIndexOfVisibleForTiers)) {null} else {cursor.getString(_cursorIndexOfVisibleForTiers)})
                // Both totals are read without a null check, matching the writer, which always
                // binds them with K.
                val _tmpTotalStars: Int = cursor.getInt(_cursorIndexOfTotalStars)
                val _tmpTotalAchievements: Int = cursor.getInt(_cursorIndexOfTotalAchievements)
                _item = LearnCourse(
                    tableId = _tmpTableId!!,
                    courseData = Course(
                        id = _tmpId!!,
                        type = _tmpType,
                        title = _tmpTitle!!,
                        subtitle = _tmpSubtitle,
                        difficultyLevel = _tmpDifficultyLevel,
                        state = _tmpState,
                        activeAfterDate = _tmpActiveAfterDate,
                        chapterImage = _tmpChapterImage,
                        achievements = _tmpAchievements!!,
                        imageUrl = _tmpImageUrl!!,
                        isPremium = _tmpIsPremium,
                        chapters = _tmpChapters,
                        visibleForTiers = _tmpVisibleForTiers,
                        totalStars = _tmpTotalStars,
                        totalAchievements = _tmpTotalAchievements
                    )
                )
                // Rows are appended in cursor order, so the list follows whatever ordering the
                // statement's SQL sets.
                returnVal.add(_item)
            }
        } finally {
            cursor.close()
        }
        return returnVal
    }

    fun finalize() {
        statement.release()
    }
}
