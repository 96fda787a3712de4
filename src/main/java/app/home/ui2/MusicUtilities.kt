/*
 * Stores the chapter a person opened last on the lessons home in the app preferences.
 */
package app.home.ui2

import com.lorsaria.amped.core.AppPreferences

object MusicUtilities {

    fun saveActiveChapter(preferences: AppPreferences, chapterId: String) {
        preferences.appPrefs.edit().putString("active_chapter", chapterId).apply()
    }
}
