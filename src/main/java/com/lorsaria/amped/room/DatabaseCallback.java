/*
 * When its a hook runs, it ignores db and, through the app preferences, marks learn, songs, song
 * UI, guides and guide UI data to be fetched.
 */
package com.lorsaria.amped.room;

import com.lorsaria.amped.core.AppPreferences;
import com.lorsaria.amped.core.MyApp;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseCallback extends RoomDatabase.Callback {

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {

        AppPreferences prefs = MyApp.Companion.getCoreComponent().getAppPreferences();
        prefs.setFetchLearn(true);
        prefs.setFetchSongs(true);
        prefs.setFetchSongUi(true);
        prefs.setFetchGuides(true);
        prefs.setFetchGuideUi(true);
    }
}
