/*
 * Reads every row the held query returns into VeldeVia objects, undoing the encoding used by
 * SongInsertionAdapter and SongUpdateAdapter. call looks up each column index by name once, then
 * walks the cursor and builds one VeldeVia per row. List columns are decoded through JsonCodec
 * and lessons through Gson. The cursor is always closed in finally, but the query itself is
 * released only in finalize, so call can run more than once on one instance.
 */
package app.dao;

import android.database.Cursor;

import com.lorsaria.amped.models.VeldeVia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.serialization.types.JsonCodec;
import app.serialization.types.LessonDataListTokenCopy;

public final class QuerySongsCallable implements Callable {
    public final SongDaoImpl songDao;
    /**
     * This callable owns the query, and call never releases it.
     */
    public final RoomSQLiteQuery statement;

    public QuerySongsCallable(SongDaoImpl songDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.songDao = songDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.songDao.database, this.statement, false, null);
        try {
            // Looking columns up by name keeps reading correct under SELECT * whatever order the
            // table's columns have; a missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "difficultyLevel");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "activeAfterDate");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bgImageUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "genres");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "skillTags");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "tags");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "visibleForTiers");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "artist");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "lessons");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "backingTrackingSampleUrl");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "currentStars");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "isPremium");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "coverArt");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "iconArt");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "vinylUrl");
            // getCount sizes the list up front, e.g. 12 rows give capacity 12. An empty result
            // yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // vinylUrl starts as null on every row and is set only when its column is
                // non-null, the same effect as the ternaries above.
                String vinylUrl = null;
                String id = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String title = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String description = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // getInt cannot report NULL, so isNull is checked first to keep a missing level as
                // null rather than a number.
                Integer difficultyLevel = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                String activeAfterDate = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String imageUrl = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String bgImageUrl = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // The text, or null for a NULL column, is handed to decodeStringList, so its
                // handling of null decides what a NULL list column becomes.
                List genres = JsonCodec.INSTANCE.decodeStringList(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                List skillTags = JsonCodec.INSTANCE.decodeStringList(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                List tags = JsonCodec.INSTANCE.decodeStringList(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                List visibleForTiers = JsonCodec.INSTANCE.decodeStringList(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                String artist = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String lessonsJson = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                LessonDataListTokenCopy lessonDataListTokenCopy = new LessonDataListTokenCopy();
                // Lessons are parsed with Gson using the type from LessonDataListTokenCopy,
                // mirroring the token used when writing.
                List lessons = (List) JsonCodec.INSTANCE.getGson().fromJson(lessonsJson, lessonDataListTokenCopy.getType());
                String state = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String backingTrackingSampleUrl = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                // Stars and the two flags are read without isNull checks, matching writers that
                // always bind a value; any nonzero flag, e.g. 2, reads as true.
                int currentStars = query.getInt(columnIndexOrThrow16);
                boolean isFavorite = query.getInt(columnIndexOrThrow17) != 0;
                boolean isPremium = query.getInt(columnIndexOrThrow18) != 0;
                String coverArt = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                String iconArt = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                if (!query.isNull(columnIndexOrThrow21)) {
                    vinylUrl = query.getString(columnIndexOrThrow21);
                }
                // Argument order must match the VeldeVia constructor, the same 21-field order
                // the writers' column lists use.
                arrayList.add(new VeldeVia(id, title, description, difficultyLevel, activeAfterDate, imageUrl, bgImageUrl, genres, skillTags, tags, visibleForTiers, artist, lessons, state, backingTrackingSampleUrl, currentStars, isFavorite, isPremium, coverArt, iconArt, vinylUrl));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a JSON parse throws
            // mid-loop.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is given back only here, when the callable is garbage-collected.
        this.statement.release();
    }
}
