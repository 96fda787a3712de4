/*
 * Supplies the concrete database behind AppDatabase. It declares eight tables as SQL, checks on
 * open that each existing table still has the expected columns, and hands out one lazily built DAO
 * object per table family. The method e wraps a create step and a check step into one callback,
 * which it returns inside a y4.d_2 together with the context and the name "app_database". The
 * names passed in d are the same eight tables those two steps create and check. Every DAO object
 * gets this instance as its database and is cached in a volatile field, guarded by a lock on this.
 */
package com.lorsaria.amped.room;

import app.ui.binding.GuidesRepository;

import app.dao.LearnCourseDao;
import app.dao.LearnCourseDaoImpl;
import app.dao.SongUiDao;
import app.dao.SongUiDao2;
import app.dao.SongDao;
import app.dao.SongDaoImpl;
import app.dao.UserSessionDao;
import app.dao.FavoriteSongsDaoImpl;
import app.dao.GuidesUiDao;
import app.dao.GuidesUiInsertAdapter;
import app.dao.UserDaoImpl;
import app.dao.SongUiInsertAdapter;
import app.dao.EntityUpsertAdapter;
import app.dao.GuideCoursesDao;
import app.dao.GuideCoursesDaoImpl;
import app.dao.InfoBoxesDao;
import app.dao.FavoriteSongsDao;
import app.dao.LabelFormatter;

import android.content.Context;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field stays null until its getter first runs and is never replaced after that.
  // The fields are volatile so that a thread taking a getter's unlocked fast path sees a fully
  // built object.
  public volatile SongDaoImpl songsDao;

  public volatile LearnCourseDaoImpl learnCoursesDao;

  // Holds a SongUiDao2, which songUiDao returns as a SongUiDao.
  public volatile SongUiDao2 songsUiDao;

  public volatile UserDaoImpl userDao;

  public volatile GuideCoursesDaoImpl guideCoursesDao;

  public volatile FavoriteSongsDaoImpl favoriteSongsDao;

  // Holds a GuidesRepository, which guidesUiDao returns as a GuidesUiDao once its fields are set.
  public volatile GuidesRepository guidesUiDao;

  // Holds a LabelFormatter, which infoBoxesDao returns as an InfoBoxesDao.
  public volatile LabelFormatter infoBoxDao;

  // Builds one callback from config. Its a step runs the CREATE statements, and its b step
  // compares each table with the layout built here. Each call makes a new callback object and a
  // new return object.
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs the eight CREATE TABLE statements in a fixed order, then writes the master row.
      // Because every statement uses IF NOT EXISTS, running this step on a file that already holds
      // a table leaves that table and its rows untouched.
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // The types and NOT NULL flags here must stay in step with the column map in b. For
        // example, description has no NOT NULL here and false as the last argument there, while
        // title has both NOT NULL and true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `songs_table` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `difficultyLevel` INTEGER, `activeAfterDate` TEXT, `imageUrl` TEXT, `bgImageUrl` TEXT, `genres` TEXT NOT NULL, `skillTags` TEXT, `tags` TEXT, `visibleForTiers` TEXT, `artist` TEXT NOT NULL, `lessons` TEXT NOT NULL, `state` TEXT NOT NULL, `backingTrackingSampleUrl` TEXT, `currentStars` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `coverArt` TEXT, `iconArt` TEXT, `vinylUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_courses_table` (`tableId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `difficultyLevel` INTEGER, `state` TEXT, `activeAfterDate` TEXT, `chapterImage` TEXT, `achievements` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `visibleForTiers` TEXT, `totalStars` INTEGER NOT NULL, `totalAchievements` INTEGER NOT NULL, PRIMARY KEY(`tableId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `songs_ui_table` (`id` INTEGER NOT NULL, `host` TEXT NOT NULL, `name` TEXT NOT NULL, `sections` TEXT NOT NULL, `token` TEXT NOT NULL, `sessionExpiry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER NOT NULL, `authorization` TEXT, `isAnonymousUser` INTEGER, `user` TEXT NOT NULL, `userProfile` TEXT, `appData` TEXT, `firebaseAuth` TEXT, PRIMARY KEY(`id`))");
        // Same column layout as learn_courses_table, but declared separately. A change to one of
        // the two tables has no effect on the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guide_courses_table` (`tableId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `difficultyLevel` INTEGER, `state` TEXT, `activeAfterDate` TEXT, `chapterImage` TEXT, `achievements` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `visibleForTiers` TEXT, `totalStars` INTEGER NOT NULL, `totalAchievements` INTEGER NOT NULL, PRIMARY KEY(`tableId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_songs_table` (`id` INTEGER NOT NULL, `favoriteSongs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guides_ui_table` (`id` INTEGER NOT NULL, `ui` TEXT NOT NULL, `token` TEXT, `sessionExpiry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only this table uses AUTOINCREMENT, so a row inserted without an id gets a fresh one
        // from SQLite, and ids freed by deleted rows are not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_boxes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteNum` INTEGER NOT NULL, `velocity` INTEGER NOT NULL, `text` TEXT NOT NULL)");
        // Unlike the other tables, this name is not quoted with backticks. Its id is the key the
        // next statement writes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses id 42 with INSERT OR REPLACE, so rerunning this step overwrites the
        // single row instead of adding a second. The stored hash is fixed text and only changes if
        // this line is edited.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2b3d2305d0757f4624d1574d317582a')");
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The capacity 21 equals the number of columns in songs_table. In each entry the first
        // argument is 1 only for the primary key column id and 0 elsewhere. The last argument is
        // true exactly for the columns created NOT NULL, such as title, genres and artist.
        final HashMap<String, TableInfo.Column> _columnsSongsTable = new HashMap<String, TableInfo.Column>(21);
        _columnsSongsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSongsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSongsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "INTEGER", false, 0, null, 1));
        _columnsSongsTable.put("activeAfterDate", new TableInfo.Column("activeAfterDate", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("bgImageUrl", new TableInfo.Column("bgImageUrl", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
        _columnsSongsTable.put("skillTags", new TableInfo.Column("skillTags", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("visibleForTiers", new TableInfo.Column("visibleForTiers", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
        _columnsSongsTable.put("lessons", new TableInfo.Column("lessons", "TEXT", true, 0, null, 1));
        _columnsSongsTable.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsSongsTable.put("backingTrackingSampleUrl", new TableInfo.Column("backingTrackingSampleUrl", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("currentStars", new TableInfo.Column("currentStars", "INTEGER", true, 0, null, 1));
        _columnsSongsTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsSongsTable.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsSongsTable.put("coverArt", new TableInfo.Column("coverArt", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("iconArt", new TableInfo.Column("iconArt", "TEXT", false, 0, null, 1));
        _columnsSongsTable.put("vinylUrl", new TableInfo.Column("vinylUrl", "TEXT", false, 0, null, 1));
        // Both sets are left empty, matching the CREATE statement, which declares no foreign keys
        // and no indices.
        final HashSet _foreignKeysSongsTable = new HashSet(0);
        final HashSet _indicesSongsTable = new HashSet(0);
        final TableInfo _infoSongsTable = new TableInfo("songs_table", _columnsSongsTable, _foreignKeysSongsTable, _indicesSongsTable);
        // The found layout is read from _db under the same table name. On the first mismatch, b
        // returns a false result that carries both layouts as text and skips every later table, so
        // only one bad table is ever reported per run.
        final TableInfo _existingSongsTable = TableInfo.read(_db, "songs_table");
        if (!_infoSongsTable.equals(_existingSongsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "songs_table(com.lorsaria.amped.models.VeldeVia).\n"
                  + " Expected:\n" + _infoSongsTable + "\n"
                  + " Found:\n" + _existingSongsTable);
        }
        // Same pattern for the 16 columns of learn_courses_table. Here tableId is the key marked
        // 1, and id is an ordinary NOT NULL text column marked 0.
        final HashMap<String, TableInfo.Column> _columnsLearnCoursesTable = new HashMap<String, TableInfo.Column>(16);
        _columnsLearnCoursesTable.put("tableId", new TableInfo.Column("tableId", "TEXT", true, 1, null, 1));
        _columnsLearnCoursesTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsLearnCoursesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLearnCoursesTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "INTEGER", false, 0, null, 1));
        _columnsLearnCoursesTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("activeAfterDate", new TableInfo.Column("activeAfterDate", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("chapterImage", new TableInfo.Column("chapterImage", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, 1));
        _columnsLearnCoursesTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsLearnCoursesTable.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsLearnCoursesTable.put("chapters", new TableInfo.Column("chapters", "TEXT", true, 0, null, 1));
        _columnsLearnCoursesTable.put("visibleForTiers", new TableInfo.Column("visibleForTiers", "TEXT", false, 0, null, 1));
        _columnsLearnCoursesTable.put("totalStars", new TableInfo.Column("totalStars", "INTEGER", true, 0, null, 1));
        _columnsLearnCoursesTable.put("totalAchievements", new TableInfo.Column("totalAchievements", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLearnCoursesTable = new HashSet(0);
        final HashSet _indicesLearnCoursesTable = new HashSet(0);
        final TableInfo _infoLearnCoursesTable = new TableInfo("learn_courses_table", _columnsLearnCoursesTable, _foreignKeysLearnCoursesTable, _indicesLearnCoursesTable);
        final TableInfo _existingLearnCoursesTable = TableInfo.read(_db, "learn_courses_table");
        if (!_infoLearnCoursesTable.equals(_existingLearnCoursesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "learn_courses_table(com.lorsaria.amped.plist_models.models.LearnCourse).\n"
                  + " Expected:\n" + _infoLearnCoursesTable + "\n"
                  + " Found:\n" + _existingLearnCoursesTable);
        }
        // Six columns with an INTEGER key. Here token is NOT NULL and marked true, unlike token in
        // guides_ui_table.
        final HashMap<String, TableInfo.Column> _columnsSongsUiTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSongsUiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongsUiTable.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsSongsUiTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSongsUiTable.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, 1));
        _columnsSongsUiTable.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsSongsUiTable.put("sessionExpiry", new TableInfo.Column("sessionExpiry", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSongsUiTable = new HashSet(0);
        final HashSet _indicesSongsUiTable = new HashSet(0);
        final TableInfo _infoSongsUiTable = new TableInfo("songs_ui_table", _columnsSongsUiTable, _foreignKeysSongsUiTable, _indicesSongsUiTable);
        final TableInfo _existingSongsUiTable = TableInfo.read(_db, "songs_ui_table");
        if (!_infoSongsUiTable.equals(_existingSongsUiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "songs_ui_table(com.lorsaria.amped.plist_models.models.SongUIData).\n"
                  + " Expected:\n" + _infoSongsUiTable + "\n"
                  + " Found:\n" + _existingSongsUiTable);
        }
        // Seven columns. Apart from the key id, only user is NOT NULL, so it alone carries true.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(7);
        _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserTable.put("authorization", new TableInfo.Column("authorization", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("isAnonymousUser", new TableInfo.Column("isAnonymousUser", "INTEGER", false, 0, null, 1));
        _columnsUserTable.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsUserTable.put("userProfile", new TableInfo.Column("userProfile", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("appData", new TableInfo.Column("appData", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("firebaseAuth", new TableInfo.Column("firebaseAuth", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUserTable = new HashSet(0);
        final HashSet _indicesUserTable = new HashSet(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.lorsaria.amped.user.models.UserSession).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Same entries as learn_courses_table but held in a separate map, so each copy must match
        // its own CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGuideCoursesTable = new HashMap<String, TableInfo.Column>(16);
        _columnsGuideCoursesTable.put("tableId", new TableInfo.Column("tableId", "TEXT", true, 1, null, 1));
        _columnsGuideCoursesTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsGuideCoursesTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsGuideCoursesTable.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "INTEGER", false, 0, null, 1));
        _columnsGuideCoursesTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("activeAfterDate", new TableInfo.Column("activeAfterDate", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("chapterImage", new TableInfo.Column("chapterImage", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, 1));
        _columnsGuideCoursesTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsGuideCoursesTable.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsGuideCoursesTable.put("chapters", new TableInfo.Column("chapters", "TEXT", true, 0, null, 1));
        _columnsGuideCoursesTable.put("visibleForTiers", new TableInfo.Column("visibleForTiers", "TEXT", false, 0, null, 1));
        _columnsGuideCoursesTable.put("totalStars", new TableInfo.Column("totalStars", "INTEGER", true, 0, null, 1));
        _columnsGuideCoursesTable.put("totalAchievements", new TableInfo.Column("totalAchievements", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGuideCoursesTable = new HashSet(0);
        final HashSet _indicesGuideCoursesTable = new HashSet(0);
        final TableInfo _infoGuideCoursesTable = new TableInfo("guide_courses_table", _columnsGuideCoursesTable, _foreignKeysGuideCoursesTable, _indicesGuideCoursesTable);
        final TableInfo _existingGuideCoursesTable = TableInfo.read(_db, "guide_courses_table");
        if (!_infoGuideCoursesTable.equals(_existingGuideCoursesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "guide_courses_table(com.lorsaria.amped.plist_models.models.GuideCourse).\n"
                  + " Expected:\n" + _infoGuideCoursesTable + "\n"
                  + " Found:\n" + _existingGuideCoursesTable);
        }
        // Two columns: the key id and the NOT NULL favoriteSongs text.
        final HashMap<String, TableInfo.Column> _columnsFavoriteSongsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteSongsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoriteSongsTable.put("favoriteSongs", new TableInfo.Column("favoriteSongs", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysFavoriteSongsTable = new HashSet(0);
        final HashSet _indicesFavoriteSongsTable = new HashSet(0);
        final TableInfo _infoFavoriteSongsTable = new TableInfo("favorite_songs_table", _columnsFavoriteSongsTable, _foreignKeysFavoriteSongsTable, _indicesFavoriteSongsTable);
        final TableInfo _existingFavoriteSongsTable = TableInfo.read(_db, "favorite_songs_table");
        if (!_infoFavoriteSongsTable.equals(_existingFavoriteSongsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_songs_table(com.lorsaria.amped.room.models.FavoriteSongsObject).\n"
                  + " Expected:\n" + _infoFavoriteSongsTable + "\n"
                  + " Found:\n" + _existingFavoriteSongsTable);
        }
        // Four columns. Here token is nullable and marked false, while sessionExpiry is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGuidesUiTable = new HashMap<String, TableInfo.Column>(4);
        _columnsGuidesUiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGuidesUiTable.put("ui", new TableInfo.Column("ui", "TEXT", true, 0, null, 1));
        _columnsGuidesUiTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsGuidesUiTable.put("sessionExpiry", new TableInfo.Column("sessionExpiry", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGuidesUiTable = new HashSet(0);
        final HashSet _indicesGuidesUiTable = new HashSet(0);
        final TableInfo _infoGuidesUiTable = new TableInfo("guides_ui_table", _columnsGuidesUiTable, _foreignKeysGuidesUiTable, _indicesGuidesUiTable);
        final TableInfo _existingGuidesUiTable = TableInfo.read(_db, "guides_ui_table");
        if (!_infoGuidesUiTable.equals(_existingGuidesUiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "guides_ui_table(com.lorsaria.amped.room.models.GuidesUIData).\n"
                  + " Expected:\n" + _infoGuidesUiTable + "\n"
                  + " Found:\n" + _existingGuidesUiTable);
        }
        // The id entry has the same arguments as other integer keys, although the CREATE statement
        // also gives it AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsInfoBoxes = new HashMap<String, TableInfo.Column>(4);
        _columnsInfoBoxes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInfoBoxes.put("noteNum", new TableInfo.Column("noteNum", "INTEGER", true, 0, null, 1));
        _columnsInfoBoxes.put("velocity", new TableInfo.Column("velocity", "INTEGER", true, 0, null, 1));
        _columnsInfoBoxes.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysInfoBoxes = new HashSet(0);
        final HashSet _indicesInfoBoxes = new HashSet(0);
        final TableInfo _infoInfoBoxes = new TableInfo("info_boxes", _columnsInfoBoxes, _foreignKeysInfoBoxes, _indicesInfoBoxes);
        final TableInfo _existingInfoBoxes = TableInfo.read(_db, "info_boxes");
        if (!_infoInfoBoxes.equals(_existingInfoBoxes)) {
          return new RoomOpenHelper.ValidationResult(false, "info_boxes(com.lorsaria.amped.plist_models.models.InfoBox).\n"
                  + " Expected:\n" + _infoInfoBoxes + "\n"
                  + " Found:\n" + _existingInfoBoxes);
        }
        // Reached only when all eight tables matched. The message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `songs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `learn_courses_table`");
        _db.execSQL("DROP TABLE IF EXISTS `songs_ui_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `guide_courses_table`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_songs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `guides_ui_table`");
        _db.execSQL("DROP TABLE IF EXISTS `info_boxes`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d2b3d2305d0757f4624d1574d317582a", "d2b3d2305d0757f4624d1574d317582a");
    // Only the context is read from config here. config itself is passed to the callback's
    // constructor.
    final Context _context = config.context;
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build());
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Both maps are created empty. The eight names after them are exactly the tables created in e,
    // listed in the same order.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "songs_table","learn_courses_table","songs_ui_table","user_table","guide_courses_table","favorite_songs_table","guides_ui_table","info_boxes");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `songs_table`");
      _db.execSQL("DELETE FROM `learn_courses_table`");
      _db.execSQL("DELETE FROM `songs_ui_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `guide_courses_table`");
      _db.execSQL("DELETE FROM `favorite_songs_table`");
      _db.execSQL("DELETE FROM `guides_ui_table`");
      _db.execSQL("DELETE FROM `info_boxes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the eight DAO interfaces maps to an immutable empty list, and a new map is built on
    // every call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SongDao.class, Collections.emptyList());
    _typeConvertersMap.put(LearnCourseDao.class, Collections.emptyList());
    _typeConvertersMap.put(SongUiDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserSessionDao.class, Collections.emptyList());
    _typeConvertersMap.put(GuideCoursesDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteSongsDao.class, Collections.emptyList());
    _typeConvertersMap.put(GuidesUiDao.class, Collections.emptyList());
    _typeConvertersMap.put(InfoBoxesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is returned on every call, and nothing is ever added to it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The argument is never read, and a new empty list is returned on every call.
    return new ArrayList<>();
  }

  @Override
  public final SongDao songDao() {
    // Double-checked locking. Once the field is set, this read returns it without taking the lock.
    // Inside the lock the null check is repeated, so two threads that both saw null still build
    // only one SongDaoImpl.
    if (songsDao != null) {
      return songsDao;
    } else {
      synchronized(this) {
        if(songsDao == null) {
          songsDao = new SongDaoImpl(this);
        }
        return songsDao;
      }
    }
  }

  @Override
  public final LearnCourseDao learnCourseDao() {
    // Same double-checked pattern as songDao, building at most one LearnCourseDaoImpl for this
    // instance.
    if (learnCoursesDao != null) {
      return learnCoursesDao;
    } else {
      synchronized(this) {
        if(learnCoursesDao == null) {
          learnCoursesDao = new LearnCourseDaoImpl(this);
        }
        return learnCoursesDao;
      }
    }
  }

  @Override
  public final SongUiDao songUiDao() {
    // Same double-checked pattern, building a SongUiDao2 that is returned through the SongUiDao
    // type.
    if (songsUiDao != null) {
      return songsUiDao;
    } else {
      synchronized(this) {
        if(songsUiDao == null) {
          songsUiDao = new SongUiDao2(this);
        }
        return songsUiDao;
      }
    }
  }

  @Override
  public final UserSessionDao userSessionDao() {
    // Same double-checked pattern. The field is named userDao but holds the UserDaoImpl returned
    // as the UserSessionDao.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public final GuideCoursesDao guideCoursesDao() {
    // Same double-checked pattern, building at most one GuideCoursesDaoImpl.
    if (guideCoursesDao != null) {
      return guideCoursesDao;
    } else {
      synchronized(this) {
        if(guideCoursesDao == null) {
          guideCoursesDao = new GuideCoursesDaoImpl(this);
        }
        return guideCoursesDao;
      }
    }
  }

  @Override
  public final FavoriteSongsDao favoriteSongsDao() {
    // Same double-checked pattern, building at most one FavoriteSongsDaoImpl.
    if (favoriteSongsDao != null) {
      return favoriteSongsDao;
    } else {
      synchronized(this) {
        if(favoriteSongsDao == null) {
          favoriteSongsDao = new FavoriteSongsDaoImpl(this);
        }
        return favoriteSongsDao;
      }
    }
  }

  @Override
  public final GuidesUiDao guidesUiDao() {
    if (guidesUiDao != null) {
      return guidesUiDao;
    } else {
      synchronized(this) {
        if(guidesUiDao == null) {
          // The repository's database and insertAdapter are set before it is written to the
          // volatile guidesUiDao. As a result, a thread on the fast path never receives a
          // repository with those fields unset.
          final GuidesRepository _repository = new GuidesRepository();
          _repository.database = this;
          _repository.insertAdapter = new GuidesUiInsertAdapter(this);
          // The other two adapters are built but not kept.
          new SongUiInsertAdapter(this);
          new EntityUpsertAdapter(this, 0);
          guidesUiDao = _repository;
        }
        return guidesUiDao;
      }
    }
  }

  @Override
  public final InfoBoxesDao infoBoxesDao() {
    // Same double-checked pattern. It builds a LabelFormatter, which callers see only as an
    // InfoBoxesDao.
    if (infoBoxDao != null) {
      return infoBoxDao;
    } else {
      synchronized(this) {
        if(infoBoxDao == null) {
          infoBoxDao = new LabelFormatter(this);
        }
        return infoBoxDao;
      }
    }
  }
}
