/*
 * Insert-or-replace adapter for learn_courses_table. It binds a LearnCourse's tableId and Course
 * fields in the same column order and encoding EntityUpsertAdapter uses for guide_courses_table,
 * so LearnCourseQuery reads them back the same way.
 */
package app.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.serialization.types.JsonCodec
import com.lorsaria.amped.plist_models.models.LearnCourse
import converter.AchievementListWriteType
import converter.ChapterListWriteType

class LearnCourseInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<LearnCourse>(database) {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `learn_courses_table` (`tableId`,`id`,`type`,`title`,`subtitle`,`difficultyLevel`,`state`,`activeAfterDate`,`chapterImage`,`achievements`,`imageUrl`,`isPremium`,`chapters`,`visibleForTiers`,`totalStars`,`totalAchievements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: LearnCourse) {
        val _tmpTableId: String? = entity.tableId
        if (_tmpTableId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmpTableId)
        }
        val _tmpId: String? = entity.courseData.id
        if (_tmpId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpId)
        }
        val _tmpType: String? = entity.courseData.type
        if (_tmpType == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpType)
        }
        val _tmpTitle: String? = entity.courseData.title
        if (_tmpTitle == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpTitle)
        }
        val _tmpSubtitle: String? = entity.courseData.subtitle
        if (_tmpSubtitle == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpSubtitle)
        }
        val _tmpDifficultyLevel: Int? = entity.courseData.difficultyLevel
        if (_tmpDifficultyLevel == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpDifficultyLevel.toLong())
        }
        val _tmpState: String? = entity.courseData.state
        if (_tmpState == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpState)
        }
        val _tmpActiveAfterDate: String? = entity.courseData.activeAfterDate
        if (_tmpActiveAfterDate == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpActiveAfterDate)
        }
        val _tmpChapterImage: String? = entity.courseData.chapterImage
        if (_tmpChapterImage == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpChapterImage)
        }
        val _tmpAchievements: String? =
            JsonCodec.gson.toJson(entity.courseData.achievements, AchievementListWriteType().type)
        if (_tmpAchievements == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpAchievements)
        }
        val _tmpImageUrl: String? = entity.courseData.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpImageUrl)
        }
        // The Boolean becomes 1 or 0, which GuideCoursesQuery maps back by testing for
        // non-zero.
        val _tmp: Int = if (entity.courseData.isPremium) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        // Chapters have no null branch: the list is always serialized and passed to p at
        // position 13.
        val _tmpChapters: String =
            JsonCodec.gson.toJson(entity.courseData.chapters, ChapterListWriteType().type)
        statement.bindString(13, _tmpChapters)
        // Tiers go through JsonCodec's own converter, paired with JsonCodec.jsonToTiers on
        // the read side.
        val _tmpVisibleForTiers: String? = JsonCodec.encodeStringList(entity.courseData.visibleForTiers)
        if (_tmpVisibleForTiers == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpVisibleForTiers)
        }
        // Both totals are non-null Ints and are written without a null check.
        statement.bindLong(15, entity.courseData.totalStars.toLong())
        statement.bindLong(16, entity.courseData.totalAchievements.toLong())
    }
}
