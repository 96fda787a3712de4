/*
 * When its a hook runs, it ignores db and, through the app preferences, marks learn, songs, song
 * UI, guides and guide UI data to be fetched.
 */
package com.lorsaria.amped.room;

import com.lorsaria.amped.core.AppPreferences;
import com.lorsaria.amped.core.MyApp;

import s4.m_2;

import y4.c_2;

public final class DatabaseCallback extends m_2.b_2 {

    @Override
    public final void a(c_2 db) {

        AppPreferences prefs = MyApp.Companion.getCoreComponent().getAppPreferences();
        prefs.setFetchLearn(true);
        prefs.setFetchSongs(true);
        prefs.setFetchSongUi();
        prefs.setFetchGuides(true);
        prefs.setFetchGuideUi();
    }
}
