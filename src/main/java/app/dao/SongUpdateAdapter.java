/*
 * Writes a VeldeVia over the existing songs_table row found by its id, using UPDATE OR ABORT so
 * a constraint conflict aborts the statement instead of replacing a row. bind fills placeholders 1
 * to 21 in the same order, and with the same null, JSON and 0/1 rules, as SongInsertionAdapter. It
 * then binds the id again at 22 for the WHERE clause. A song whose id is null matches no row,
 * since NULL never equals NULL in SQL.
 */
package app.dao;

import com.google.gson.Gson;
import com.lorsaria.amped.models.VeldeVia;
import com.lorsaria.amped.plist_models.models.LessonData;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.serialization.types.JsonCodec;
import app.serialization.types.LessonDataListToken;

public final class SongUpdateAdapter extends EntityInsertionAdapter {
    public SongUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // There are 22 placeholders: 21 SET values in column order, then the id in the WHERE
        // clause. Changing the column list shifts only indexes 1 to 21.
        return "UPDATE OR ABORT `songs_table` SET `id` = ?,`title` = ?,`description` = ?,`difficultyLevel` = ?,`activeAfterDate` = ?,`imageUrl` = ?,`bgImageUrl` = ?,`genres` = ?,`skillTags` = ?,`tags` = ?,`visibleForTiers` = ?,`artist` = ?,`lessons` = ?,`state` = ?,`backingTrackingSampleUrl` = ?,`currentStars` = ?,`isFavorite` = ?,`isPremium` = ?,`coverArt` = ?,`iconArt` = ?,`vinylUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Only VeldeVia is accepted; another type fails the cast.
        VeldeVia veldeVia = (VeldeVia) obj;
        if (veldeVia.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, veldeVia.getId());
        }
        if (veldeVia.getTitle() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, veldeVia.getTitle());
        }
        if (veldeVia.getDescription() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, veldeVia.getDescription());
        }
        if (veldeVia.getDifficultyLevel() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            // The nullable Integer level goes in as a long, e.g. level 2 binds 2L, or NULL when
            // absent.
            supportSQLiteStatement.bindLong(4, (long) veldeVia.getDifficultyLevel().intValue());
        }
        if (veldeVia.getActiveAfterDate() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, veldeVia.getActiveAfterDate());
        }
        if (veldeVia.getImageUrl() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, veldeVia.getImageUrl());
        }
        if (veldeVia.getBgImageUrl() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, veldeVia.getBgImageUrl());
        }
        Gson gson = JsonCodec.INSTANCE.getGson();
        // The list fields at 8 to 11 are stored as text from JsonCodec.encodeStringList, and a
        // null result is stored as NULL.
        String encodeStringList = JsonCodec.INSTANCE.encodeStringList(veldeVia.getGenres());
        if (encodeStringList == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, encodeStringList);
        }
        String encodeStringList2 = JsonCodec.INSTANCE.encodeStringList(veldeVia.getSkillTags());
        if (encodeStringList2 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, encodeStringList2);
        }
        String encodeStringList3 = JsonCodec.INSTANCE.encodeStringList(veldeVia.getTags());
        if (encodeStringList3 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, encodeStringList3);
        }
        String encodeStringList4 = JsonCodec.INSTANCE.encodeStringList(veldeVia.getVisibleForTiers());
        if (encodeStringList4 == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, encodeStringList4);
        }
        if (veldeVia.getArtist() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, veldeVia.getArtist());
        }
        List<LessonData> lessons = veldeVia.getLessons();
        // Lessons are written as JSON with the type from LessonDataListToken, the same encoding
        // the insert adapter uses, so either path leaves a column QuerySongsCallable can read.
        LessonDataListToken lessonDataListToken = new LessonDataListToken();
        String json = JsonCodec.INSTANCE.getGson().toJson((Object) lessons, lessonDataListToken.getType());
        if (json == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, json);
        }
        // state and the backing-track URL are plain nullable text at positions 14 and 15.
        if (veldeVia.getState() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, veldeVia.getState());
        }
        if (veldeVia.getBackingTrackingSampleUrl() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, veldeVia.getBackingTrackingSampleUrl());
        }
        // Primitive fields are never NULL: stars widen to long, and the two flags become 1 or 0.
        supportSQLiteStatement.bindLong(16, (long) veldeVia.getCurrentStars());
        supportSQLiteStatement.bindLong(17, veldeVia.isFavorite() ? 1 : 0);
        supportSQLiteStatement.bindLong(18, veldeVia.isPremium() ? 1 : 0);
        // Positions 19 to 21 must match coverArt, iconArt and vinylUrl in createQuery, the last
        // SET columns before WHERE.
        if (veldeVia.getCoverArt() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, veldeVia.getCoverArt());
        }
        if (veldeVia.getIconArt() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindString(20, veldeVia.getIconArt());
        }
        if (veldeVia.getVinylUrl() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, veldeVia.getVinylUrl());
        }
        // The id bound a second time fills the WHERE placeholder and picks which row receives the
        // values. It repeats index 1 because SET also rewrites id to the same value.
        if (veldeVia.getId() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, veldeVia.getId());
        }
    }
}
