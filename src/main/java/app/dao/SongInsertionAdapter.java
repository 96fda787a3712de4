/*
 * Maps one VeldeVia onto the 21 placeholders of an insert-or-replace into songs_table, so a row
 * with the same key is overwritten rather than failing. bind follows the column list in
 * createQuery exactly: strings go in directly, nullable fields bind SQL NULL, list fields are
 * stored as JSON text, and booleans become 0 or 1. QuerySongsCallable reads the same columns back,
 * so the two must change together.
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

public final class SongInsertionAdapter extends EntityInsertionAdapter {
    public SongInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Placeholder positions are 1-based and follow this column order; adding a column means
        // adding a ? and shifting every later index in bind.
        return "INSERT OR REPLACE INTO `songs_table` (`id`,`title`,`description`,`difficultyLevel`,`activeAfterDate`,`imageUrl`,`bgImageUrl`,`genres`,`skillTags`,`tags`,`visibleForTiers`,`artist`,`lessons`,`state`,`backingTrackingSampleUrl`,`currentStars`,`isFavorite`,`isPremium`,`coverArt`,`iconArt`,`vinylUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast assumes callers pass only VeldeVia; any other type throws ClassCastException.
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
            // difficultyLevel is a nullable Integer stored as a long, e.g. 3 binds as 3L, and null
            // binds NULL rather than 0.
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
        // Each tag list becomes one text value through JsonCodec.encodeStringList; a null result
        // is stored as NULL, which QuerySongsCallable passes back to decodeStringList.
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
        // The lessons list is serialized with Gson using the type from LessonDataListToken, and
        // the JSON text goes to column 13.
        LessonDataListToken lessonDataListToken = new LessonDataListToken();
        String json = JsonCodec.INSTANCE.getGson().toJson((Object) lessons, lessonDataListToken.getType());
        if (json == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, json);
        }
        // state is stored as raw text with no mapping, so any value round-trips unchanged.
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
        // currentStars is a primitive int and is always bound, widened to long, e.g. 4 stars binds
        // 4L.
        supportSQLiteStatement.bindLong(16, (long) veldeVia.getCurrentStars());
        // Flags are stored as 1 for true and 0 for false, matching the nonzero test on read.
        supportSQLiteStatement.bindLong(17, veldeVia.isFavorite() ? 1 : 0);
        supportSQLiteStatement.bindLong(18, veldeVia.isPremium() ? 1 : 0);
        // The cover, icon and vinyl URLs at 19 to 21 close the column list, and their positions
        // must stay aligned with the last three names in createQuery.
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
    }
}
