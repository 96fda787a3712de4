/*
 * Supplies the upsert SQL and the parameter binding for two entity kinds, switched by adapterType.
 * A value of 0 writes a GuideCourse into guide_courses_table, and any other value writes a
 * UserSession into user_table. b() gives the statement text, and d() fills its placeholders from
 * the item at 1-based positions that follow the column order in b(). Nested lists and model
 * objects are flattened to JSON strings, so each column holds plain text or an integer.
 * GuideCoursesQuery and UserQueryCallable read those same columns back.
 */
package app.dao

import com.lorsaria.amped.plist_models.models.GuideCourse
import converter.AchievementListWriteType
import converter.ChapterListWriteType
import app.serialization.types.JsonCodec
import model.session.UserSession
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class EntityUpsertAdapter(
    database: RoomDatabase,
    val adapterType: Int,
) : EntityInsertionAdapter<Any>(database) {

    override fun createQuery(): String {
        return when (adapterType) {
            // INSERT OR REPLACE deletes any existing row with the same primary key and inserts the
            // new one, so writing one entity twice leaves one row holding the latest values.
            0 -> "INSERT OR REPLACE INTO `guide_courses_table` (`tableId`,`id`,`type`,`title`,`subtitle`,`difficultyLevel`,`state`,`activeAfterDate`,`chapterImage`,`achievements`,`imageUrl`,`isPremium`,`chapters`,`visibleForTiers`,`totalStars`,`totalAchievements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `user_table` (`id`,`authorization`,`isAnonymousUser`,`user`,`userProfile`,`appData`,`firebaseAuth`) VALUES (?,?,?,?,?,?,?)"
        }
    }

    /**
     * The item must match adapterType, GuideCourse for 0 and UserSession otherwise, or the cast
     * throws ClassCastException. Each nullable value goes to g0 with its position instead of to p
     * or K.
     */
    override fun bind(statement: SupportSQLiteStatement, item: Any) {
        when (adapterType) {
            0 -> {
                val entity = item as GuideCourse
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

            else -> {
                val entity = item as UserSession
                // The id is bound unconditionally; UserDaoImpl's queries look for id 0, so a
                // session saved with that id is the one read back.
                statement.bindLong(1, entity.id.toLong())
                val _tmpAuthorization: String? = entity.authorization
                if (_tmpAuthorization == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpAuthorization)
                }
                val _tmpIsAnonymousUser: Boolean? = entity.isAnonymousUser
                val _tmp: Int?
                if (_tmpIsAnonymousUser == null) {
                    _tmp = null
                } else {
                    // true maps to 1 and false to 0, while null skips the integer and leaves
                    // position 3 to g0, so all three states are kept.
                    _tmp = if (_tmpIsAnonymousUser) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp.toLong())
                }
                // The user field is always serialized, so position 4 never goes through a null
                // branch.
                val _tmpUser: String = JsonCodec.gson.toJson(entity.user)
                statement.bindString(4, _tmpUser)
                val _tmpUserProfile: String? = JsonCodec.encodeUserProfile(entity.userProfile)
                if (_tmpUserProfile == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpUserProfile)
                }
                val _tmpAppData: String? = JsonCodec.gson.toJson(entity.appData)
                if (_tmpAppData == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpAppData)
                }
                val _tmpFirebaseAuth: String? = JsonCodec.gson.toJson(entity.firebase)
                if (_tmpFirebaseAuth == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpFirebaseAuth)
                }
            }
        }
    }
}
