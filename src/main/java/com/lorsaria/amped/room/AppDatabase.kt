/*
 * Declares the Room database and its data-access getters. Room supplies the implementations, and a
 * companion slot holds one shared instance.
 */
package com.lorsaria.amped.room

import androidx.room.RoomDatabase
import app.dao.FavoriteSongsDao
import app.dao.GuideCoursesDao
import app.dao.GuidesUiDao
import app.dao.InfoBoxesDao
import app.dao.LearnCourseDao
import app.dao.SongDao
import app.dao.SongUiDao
import app.dao.UserSessionDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun favoriteSongsDao(): FavoriteSongsDao
    abstract fun guidesUiDao(): GuidesUiDao
    abstract fun guideCoursesDao(): GuideCoursesDao
    abstract fun infoBoxesDao(): InfoBoxesDao
    abstract fun learnCourseDao(): LearnCourseDao
    abstract fun songUiDao(): SongUiDao
    abstract fun songDao(): SongDao
    abstract fun userSessionDao():UserSessionDao

    companion object {
        // Shared database instance.
        @Volatile
        var instance: AppDatabase? = null
    }
}
