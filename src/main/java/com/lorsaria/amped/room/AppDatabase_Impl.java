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
import dao.LearnCourseDaoImpl;
import app.dao.SongUiDao;
import app.dao.SongUiDao2;
import app.dao.SongDao;
import app.dao.SongDaoImpl;
import app.dao.UserSessionDao;
import dao.FavoriteSongsDaoImpl;
import app.dao.GuidesUiDao;
import app.dao.GuidesUiInsertAdapter;
import app.dao.UserDaoImpl;
import dao.SongUiInsertAdapter;
import dao.GuideCoursesInsertAdapter;
import app.dao.GuideCoursesDao;
import dao.GuideCoursesDaoImpl;
import app.dao.InfoBoxesDao;
import app.dao.FavoriteSongsDao;
import app.dao.LabelFormatter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s4.f_2;
import s4.k_2;
import s4.p_2;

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
  public final x4.b_2 e(f_2 config) {
    final p_2 _openCallback = new p_2(config, new p_2.a_2() {
      // Runs the eight CREATE TABLE statements in a fixed order, then writes the master row.
      // Because every statement uses IF NOT EXISTS, running this step on a file that already holds
      // a table leaves that table and its rows untouched.
      @Override
      public final void a(y4.c_2 _db) {
        // The types and NOT NULL flags here must stay in step with the column map in b. For
        // example, description has no NOT NULL here and false as the last argument there, while
        // title has both NOT NULL and true.
        _db.o("CREATE TABLE IF NOT EXISTS `songs_table` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `difficultyLevel` INTEGER, `activeAfterDate` TEXT, `imageUrl` TEXT, `bgImageUrl` TEXT, `genres` TEXT NOT NULL, `skillTags` TEXT, `tags` TEXT, `visibleForTiers` TEXT, `artist` TEXT NOT NULL, `lessons` TEXT NOT NULL, `state` TEXT NOT NULL, `backingTrackingSampleUrl` TEXT, `currentStars` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `coverArt` TEXT, `iconArt` TEXT, `vinylUrl` TEXT, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `learn_courses_table` (`tableId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `difficultyLevel` INTEGER, `state` TEXT, `activeAfterDate` TEXT, `chapterImage` TEXT, `achievements` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `visibleForTiers` TEXT, `totalStars` INTEGER NOT NULL, `totalAchievements` INTEGER NOT NULL, PRIMARY KEY(`tableId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `songs_ui_table` (`id` INTEGER NOT NULL, `host` TEXT NOT NULL, `name` TEXT NOT NULL, `sections` TEXT NOT NULL, `token` TEXT NOT NULL, `sessionExpiry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER NOT NULL, `authorization` TEXT, `isAnonymousUser` INTEGER, `user` TEXT NOT NULL, `userProfile` TEXT, `appData` TEXT, `firebaseAuth` TEXT, PRIMARY KEY(`id`))");
        // Same column layout as learn_courses_table, but declared separately. A change to one of
        // the two tables has no effect on the other.
        _db.o("CREATE TABLE IF NOT EXISTS `guide_courses_table` (`tableId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `difficultyLevel` INTEGER, `state` TEXT, `activeAfterDate` TEXT, `chapterImage` TEXT, `achievements` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `chapters` TEXT NOT NULL, `visibleForTiers` TEXT, `totalStars` INTEGER NOT NULL, `totalAchievements` INTEGER NOT NULL, PRIMARY KEY(`tableId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `favorite_songs_table` (`id` INTEGER NOT NULL, `favoriteSongs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `guides_ui_table` (`id` INTEGER NOT NULL, `ui` TEXT NOT NULL, `token` TEXT, `sessionExpiry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only this table uses AUTOINCREMENT, so a row inserted without an id gets a fresh one
        // from SQLite, and ids freed by deleted rows are not handed out again.
        _db.o("CREATE TABLE IF NOT EXISTS `info_boxes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteNum` INTEGER NOT NULL, `velocity` INTEGER NOT NULL, `text` TEXT NOT NULL)");
        // Unlike the other tables, this name is not quoted with backticks. Its id is the key the
        // next statement writes.
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses id 42 with INSERT OR REPLACE, so rerunning this step overwrites the
        // single row instead of adding a second. The stored hash is fixed text and only changes if
        // this line is edited.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2b3d2305d0757f4624d1574d317582a')");
      }

      // Compares each expected table layout with the one found in the database.
      @Override
      public final p_2.b_2 b(
          y4.c_2 _db) {
        // The capacity 21 equals the number of columns in songs_table. In each entry the first
        // argument is 1 only for the primary key column id and 0 elsewhere. The last argument is
        // true exactly for the columns created NOT NULL, such as title, genres and artist.
        final HashMap<String, u4.c_2.a_2> _columnsSongsTable = new HashMap<String, u4.c_2.a_2>(21);
        _columnsSongsTable.put("id", new u4.c_2.a_2(1, 1, "id", "TEXT", null, true));
        _columnsSongsTable.put("title", new u4.c_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsSongsTable.put("description", new u4.c_2.a_2(0, 1, "description", "TEXT", null, false));
        _columnsSongsTable.put("difficultyLevel", new u4.c_2.a_2(0, 1, "difficultyLevel", "INTEGER", null, false));
        _columnsSongsTable.put("activeAfterDate", new u4.c_2.a_2(0, 1, "activeAfterDate", "TEXT", null, false));
        _columnsSongsTable.put("imageUrl", new u4.c_2.a_2(0, 1, "imageUrl", "TEXT", null, false));
        _columnsSongsTable.put("bgImageUrl", new u4.c_2.a_2(0, 1, "bgImageUrl", "TEXT", null, false));
        _columnsSongsTable.put("genres", new u4.c_2.a_2(0, 1, "genres", "TEXT", null, true));
        _columnsSongsTable.put("skillTags", new u4.c_2.a_2(0, 1, "skillTags", "TEXT", null, false));
        _columnsSongsTable.put("tags", new u4.c_2.a_2(0, 1, "tags", "TEXT", null, false));
        _columnsSongsTable.put("visibleForTiers", new u4.c_2.a_2(0, 1, "visibleForTiers", "TEXT", null, false));
        _columnsSongsTable.put("artist", new u4.c_2.a_2(0, 1, "artist", "TEXT", null, true));
        _columnsSongsTable.put("lessons", new u4.c_2.a_2(0, 1, "lessons", "TEXT", null, true));
        _columnsSongsTable.put("state", new u4.c_2.a_2(0, 1, "state", "TEXT", null, true));
        _columnsSongsTable.put("backingTrackingSampleUrl", new u4.c_2.a_2(0, 1, "backingTrackingSampleUrl", "TEXT", null, false));
        _columnsSongsTable.put("currentStars", new u4.c_2.a_2(0, 1, "currentStars", "INTEGER", null, true));
        _columnsSongsTable.put("isFavorite", new u4.c_2.a_2(0, 1, "isFavorite", "INTEGER", null, true));
        _columnsSongsTable.put("isPremium", new u4.c_2.a_2(0, 1, "isPremium", "INTEGER", null, true));
        _columnsSongsTable.put("coverArt", new u4.c_2.a_2(0, 1, "coverArt", "TEXT", null, false));
        _columnsSongsTable.put("iconArt", new u4.c_2.a_2(0, 1, "iconArt", "TEXT", null, false));
        _columnsSongsTable.put("vinylUrl", new u4.c_2.a_2(0, 1, "vinylUrl", "TEXT", null, false));
        // Both sets are left empty, matching the CREATE statement, which declares no foreign keys
        // and no indices.
        final HashSet _foreignKeysSongsTable = new HashSet(0);
        final HashSet _indicesSongsTable = new HashSet(0);
        final u4.c_2 _infoSongsTable = new u4.c_2("songs_table", _columnsSongsTable, _foreignKeysSongsTable, _indicesSongsTable);
        // The found layout is read from _db under the same table name. On the first mismatch, b
        // returns a false result that carries both layouts as text and skips every later table, so
        // only one bad table is ever reported per run.
        final u4.c_2 _existingSongsTable = u4.c_2.a(_db, "songs_table");
        if (!_infoSongsTable.equals(_existingSongsTable)) {
          return new p_2.b_2(false, "songs_table(com.lorsaria.amped.models.VeldeVia).\n"
                  + " Expected:\n" + _infoSongsTable + "\n"
                  + " Found:\n" + _existingSongsTable);
        }
        // Same pattern for the 16 columns of learn_courses_table. Here tableId is the key marked
        // 1, and id is an ordinary NOT NULL text column marked 0.
        final HashMap<String, u4.c_2.a_2> _columnsLearnCoursesTable = new HashMap<String, u4.c_2.a_2>(16);
        _columnsLearnCoursesTable.put("tableId", new u4.c_2.a_2(1, 1, "tableId", "TEXT", null, true));
        _columnsLearnCoursesTable.put("id", new u4.c_2.a_2(0, 1, "id", "TEXT", null, true));
        _columnsLearnCoursesTable.put("type", new u4.c_2.a_2(0, 1, "type", "TEXT", null, false));
        _columnsLearnCoursesTable.put("title", new u4.c_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsLearnCoursesTable.put("subtitle", new u4.c_2.a_2(0, 1, "subtitle", "TEXT", null, false));
        _columnsLearnCoursesTable.put("difficultyLevel", new u4.c_2.a_2(0, 1, "difficultyLevel", "INTEGER", null, false));
        _columnsLearnCoursesTable.put("state", new u4.c_2.a_2(0, 1, "state", "TEXT", null, false));
        _columnsLearnCoursesTable.put("activeAfterDate", new u4.c_2.a_2(0, 1, "activeAfterDate", "TEXT", null, false));
        _columnsLearnCoursesTable.put("chapterImage", new u4.c_2.a_2(0, 1, "chapterImage", "TEXT", null, false));
        _columnsLearnCoursesTable.put("achievements", new u4.c_2.a_2(0, 1, "achievements", "TEXT", null, true));
        _columnsLearnCoursesTable.put("imageUrl", new u4.c_2.a_2(0, 1, "imageUrl", "TEXT", null, true));
        _columnsLearnCoursesTable.put("isPremium", new u4.c_2.a_2(0, 1, "isPremium", "INTEGER", null, true));
        _columnsLearnCoursesTable.put("chapters", new u4.c_2.a_2(0, 1, "chapters", "TEXT", null, true));
        _columnsLearnCoursesTable.put("visibleForTiers", new u4.c_2.a_2(0, 1, "visibleForTiers", "TEXT", null, false));
        _columnsLearnCoursesTable.put("totalStars", new u4.c_2.a_2(0, 1, "totalStars", "INTEGER", null, true));
        _columnsLearnCoursesTable.put("totalAchievements", new u4.c_2.a_2(0, 1, "totalAchievements", "INTEGER", null, true));
        final HashSet _foreignKeysLearnCoursesTable = new HashSet(0);
        final HashSet _indicesLearnCoursesTable = new HashSet(0);
        final u4.c_2 _infoLearnCoursesTable = new u4.c_2("learn_courses_table", _columnsLearnCoursesTable, _foreignKeysLearnCoursesTable, _indicesLearnCoursesTable);
        final u4.c_2 _existingLearnCoursesTable = u4.c_2.a(_db, "learn_courses_table");
        if (!_infoLearnCoursesTable.equals(_existingLearnCoursesTable)) {
          return new p_2.b_2(false, "learn_courses_table(com.lorsaria.amped.plist_models.models.LearnCourse).\n"
                  + " Expected:\n" + _infoLearnCoursesTable + "\n"
                  + " Found:\n" + _existingLearnCoursesTable);
        }
        // Six columns with an INTEGER key. Here token is NOT NULL and marked true, unlike token in
        // guides_ui_table.
        final HashMap<String, u4.c_2.a_2> _columnsSongsUiTable = new HashMap<String, u4.c_2.a_2>(6);
        _columnsSongsUiTable.put("id", new u4.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsSongsUiTable.put("host", new u4.c_2.a_2(0, 1, "host", "TEXT", null, true));
        _columnsSongsUiTable.put("name", new u4.c_2.a_2(0, 1, "name", "TEXT", null, true));
        _columnsSongsUiTable.put("sections", new u4.c_2.a_2(0, 1, "sections", "TEXT", null, true));
        _columnsSongsUiTable.put("token", new u4.c_2.a_2(0, 1, "token", "TEXT", null, true));
        _columnsSongsUiTable.put("sessionExpiry", new u4.c_2.a_2(0, 1, "sessionExpiry", "INTEGER", null, true));
        final HashSet _foreignKeysSongsUiTable = new HashSet(0);
        final HashSet _indicesSongsUiTable = new HashSet(0);
        final u4.c_2 _infoSongsUiTable = new u4.c_2("songs_ui_table", _columnsSongsUiTable, _foreignKeysSongsUiTable, _indicesSongsUiTable);
        final u4.c_2 _existingSongsUiTable = u4.c_2.a(_db, "songs_ui_table");
        if (!_infoSongsUiTable.equals(_existingSongsUiTable)) {
          return new p_2.b_2(false, "songs_ui_table(com.lorsaria.amped.plist_models.models.SongUIData).\n"
                  + " Expected:\n" + _infoSongsUiTable + "\n"
                  + " Found:\n" + _existingSongsUiTable);
        }
        // Seven columns. Apart from the key id, only user is NOT NULL, so it alone carries true.
        final HashMap<String, u4.c_2.a_2> _columnsUserTable = new HashMap<String, u4.c_2.a_2>(7);
        _columnsUserTable.put("id", new u4.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsUserTable.put("authorization", new u4.c_2.a_2(0, 1, "authorization", "TEXT", null, false));
        _columnsUserTable.put("isAnonymousUser", new u4.c_2.a_2(0, 1, "isAnonymousUser", "INTEGER", null, false));
        _columnsUserTable.put("user", new u4.c_2.a_2(0, 1, "user", "TEXT", null, true));
        _columnsUserTable.put("userProfile", new u4.c_2.a_2(0, 1, "userProfile", "TEXT", null, false));
        _columnsUserTable.put("appData", new u4.c_2.a_2(0, 1, "appData", "TEXT", null, false));
        _columnsUserTable.put("firebaseAuth", new u4.c_2.a_2(0, 1, "firebaseAuth", "TEXT", null, false));
        final HashSet _foreignKeysUserTable = new HashSet(0);
        final HashSet _indicesUserTable = new HashSet(0);
        final u4.c_2 _infoUserTable = new u4.c_2("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final u4.c_2 _existingUserTable = u4.c_2.a(_db, "user_table");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new p_2.b_2(false, "user_table(com.lorsaria.amped.user.models.UserSession).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Same entries as learn_courses_table but held in a separate map, so each copy must match
        // its own CREATE statement.
        final HashMap<String, u4.c_2.a_2> _columnsGuideCoursesTable = new HashMap<String, u4.c_2.a_2>(16);
        _columnsGuideCoursesTable.put("tableId", new u4.c_2.a_2(1, 1, "tableId", "TEXT", null, true));
        _columnsGuideCoursesTable.put("id", new u4.c_2.a_2(0, 1, "id", "TEXT", null, true));
        _columnsGuideCoursesTable.put("type", new u4.c_2.a_2(0, 1, "type", "TEXT", null, false));
        _columnsGuideCoursesTable.put("title", new u4.c_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsGuideCoursesTable.put("subtitle", new u4.c_2.a_2(0, 1, "subtitle", "TEXT", null, false));
        _columnsGuideCoursesTable.put("difficultyLevel", new u4.c_2.a_2(0, 1, "difficultyLevel", "INTEGER", null, false));
        _columnsGuideCoursesTable.put("state", new u4.c_2.a_2(0, 1, "state", "TEXT", null, false));
        _columnsGuideCoursesTable.put("activeAfterDate", new u4.c_2.a_2(0, 1, "activeAfterDate", "TEXT", null, false));
        _columnsGuideCoursesTable.put("chapterImage", new u4.c_2.a_2(0, 1, "chapterImage", "TEXT", null, false));
        _columnsGuideCoursesTable.put("achievements", new u4.c_2.a_2(0, 1, "achievements", "TEXT", null, true));
        _columnsGuideCoursesTable.put("imageUrl", new u4.c_2.a_2(0, 1, "imageUrl", "TEXT", null, true));
        _columnsGuideCoursesTable.put("isPremium", new u4.c_2.a_2(0, 1, "isPremium", "INTEGER", null, true));
        _columnsGuideCoursesTable.put("chapters", new u4.c_2.a_2(0, 1, "chapters", "TEXT", null, true));
        _columnsGuideCoursesTable.put("visibleForTiers", new u4.c_2.a_2(0, 1, "visibleForTiers", "TEXT", null, false));
        _columnsGuideCoursesTable.put("totalStars", new u4.c_2.a_2(0, 1, "totalStars", "INTEGER", null, true));
        _columnsGuideCoursesTable.put("totalAchievements", new u4.c_2.a_2(0, 1, "totalAchievements", "INTEGER", null, true));
        final HashSet _foreignKeysGuideCoursesTable = new HashSet(0);
        final HashSet _indicesGuideCoursesTable = new HashSet(0);
        final u4.c_2 _infoGuideCoursesTable = new u4.c_2("guide_courses_table", _columnsGuideCoursesTable, _foreignKeysGuideCoursesTable, _indicesGuideCoursesTable);
        final u4.c_2 _existingGuideCoursesTable = u4.c_2.a(_db, "guide_courses_table");
        if (!_infoGuideCoursesTable.equals(_existingGuideCoursesTable)) {
          return new p_2.b_2(false, "guide_courses_table(com.lorsaria.amped.plist_models.models.GuideCourse).\n"
                  + " Expected:\n" + _infoGuideCoursesTable + "\n"
                  + " Found:\n" + _existingGuideCoursesTable);
        }
        // Two columns: the key id and the NOT NULL favoriteSongs text.
        final HashMap<String, u4.c_2.a_2> _columnsFavoriteSongsTable = new HashMap<String, u4.c_2.a_2>(2);
        _columnsFavoriteSongsTable.put("id", new u4.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsFavoriteSongsTable.put("favoriteSongs", new u4.c_2.a_2(0, 1, "favoriteSongs", "TEXT", null, true));
        final HashSet _foreignKeysFavoriteSongsTable = new HashSet(0);
        final HashSet _indicesFavoriteSongsTable = new HashSet(0);
        final u4.c_2 _infoFavoriteSongsTable = new u4.c_2("favorite_songs_table", _columnsFavoriteSongsTable, _foreignKeysFavoriteSongsTable, _indicesFavoriteSongsTable);
        final u4.c_2 _existingFavoriteSongsTable = u4.c_2.a(_db, "favorite_songs_table");
        if (!_infoFavoriteSongsTable.equals(_existingFavoriteSongsTable)) {
          return new p_2.b_2(false, "favorite_songs_table(com.lorsaria.amped.room.models.FavoriteSongsObject).\n"
                  + " Expected:\n" + _infoFavoriteSongsTable + "\n"
                  + " Found:\n" + _existingFavoriteSongsTable);
        }
        // Four columns. Here token is nullable and marked false, while sessionExpiry is NOT NULL.
        final HashMap<String, u4.c_2.a_2> _columnsGuidesUiTable = new HashMap<String, u4.c_2.a_2>(4);
        _columnsGuidesUiTable.put("id", new u4.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsGuidesUiTable.put("ui", new u4.c_2.a_2(0, 1, "ui", "TEXT", null, true));
        _columnsGuidesUiTable.put("token", new u4.c_2.a_2(0, 1, "token", "TEXT", null, false));
        _columnsGuidesUiTable.put("sessionExpiry", new u4.c_2.a_2(0, 1, "sessionExpiry", "INTEGER", null, true));
        final HashSet _foreignKeysGuidesUiTable = new HashSet(0);
        final HashSet _indicesGuidesUiTable = new HashSet(0);
        final u4.c_2 _infoGuidesUiTable = new u4.c_2("guides_ui_table", _columnsGuidesUiTable, _foreignKeysGuidesUiTable, _indicesGuidesUiTable);
        final u4.c_2 _existingGuidesUiTable = u4.c_2.a(_db, "guides_ui_table");
        if (!_infoGuidesUiTable.equals(_existingGuidesUiTable)) {
          return new p_2.b_2(false, "guides_ui_table(com.lorsaria.amped.room.models.GuidesUIData).\n"
                  + " Expected:\n" + _infoGuidesUiTable + "\n"
                  + " Found:\n" + _existingGuidesUiTable);
        }
        // The id entry has the same arguments as other integer keys, although the CREATE statement
        // also gives it AUTOINCREMENT.
        final HashMap<String, u4.c_2.a_2> _columnsInfoBoxes = new HashMap<String, u4.c_2.a_2>(4);
        _columnsInfoBoxes.put("id", new u4.c_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsInfoBoxes.put("noteNum", new u4.c_2.a_2(0, 1, "noteNum", "INTEGER", null, true));
        _columnsInfoBoxes.put("velocity", new u4.c_2.a_2(0, 1, "velocity", "INTEGER", null, true));
        _columnsInfoBoxes.put("text", new u4.c_2.a_2(0, 1, "text", "TEXT", null, true));
        final HashSet _foreignKeysInfoBoxes = new HashSet(0);
        final HashSet _indicesInfoBoxes = new HashSet(0);
        final u4.c_2 _infoInfoBoxes = new u4.c_2("info_boxes", _columnsInfoBoxes, _foreignKeysInfoBoxes, _indicesInfoBoxes);
        final u4.c_2 _existingInfoBoxes = u4.c_2.a(_db, "info_boxes");
        if (!_infoInfoBoxes.equals(_existingInfoBoxes)) {
          return new p_2.b_2(false, "info_boxes(com.lorsaria.amped.plist_models.models.InfoBox).\n"
                  + " Expected:\n" + _infoInfoBoxes + "\n"
                  + " Found:\n" + _existingInfoBoxes);
        }
        // Reached only when all eight tables matched. The message is null because there is nothing
        // to report.
        return new p_2.b_2(true, null);
      }
    });
    // Only the context is read from config here. config itself is passed to the callback's
    // constructor.
    final Context _context = config.a;
    return new y4.d_2(_context, "app_database", _openCallback);
  }

  @Override
  public final k_2 d() {
    // Both maps are created empty. The eight names after them are exactly the tables created in e,
    // listed in the same order.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "songs_table","learn_courses_table","songs_ui_table","user_table","guide_courses_table","favorite_songs_table","guides_ui_table","info_boxes");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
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
  public final Set<Class<Object>> h() {
    // A new empty set is returned on every call, and nothing is ever added to it.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(
      LinkedHashMap autoMigrationSpecs) {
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
          new GuideCoursesInsertAdapter(this);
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
