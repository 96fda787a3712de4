/*
 * Persists learn content: the host, media host and totals go to the plists DataStore, then the
 * courses and info boxes go to their DAOs.
 */
package app.gamedata.sync

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import logging.Logger
import app.persistence.PlistsDatastore
import app.persistence.SetHostAction
import app.persistence.SetMediaHostAction
import app.persistence.SetTotalAchievementsAction
import app.persistence.SetTotalStarsAction
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.InfoBox
import com.lorsaria.amped.plist_models.models.LearnCourse
import com.lorsaria.amped.plist_models.models.LearnData
import com.lorsaria.amped.plist_models.models.Level

suspend fun loadLearnContent(data: LearnData, mediaHost: String) {
    // Each edit is a separate DataStore transaction, and they are applied in this order.
    PlistsDatastore.dataStoreLazy.value.edit(SetHostAction(data.host, null) as suspend (MutablePreferences) -> Unit)
    Logger.i("setMediaHost: ${mediaHost}")
    PlistsDatastore.dataStoreLazy.value.edit(SetMediaHostAction(mediaHost, null) as suspend (MutablePreferences) -> Unit)

    PlistsDatastore.dataStoreLazy.value.edit(SetTotalStarsAction(data.totalStars, null) as suspend (MutablePreferences) -> Unit)
    PlistsDatastore.dataStoreLazy.value.edit(SetTotalAchievementsAction(data.totalAchievements, null) as suspend (MutablePreferences) -> Unit)

    // Prepend the intro levels to the first chapter of course L_BS
    val intros = data.courses.find { it.type == "intro" }?.chapters?.get(0)?.levels
    val beginner = data.courses.find { it.id == "L_BS" }?.chapters?.get(0)?.levels
    if (intros != null) {
        // Inserting at index 0 keeps the intro levels in order ahead of the beginner levels, so
        // intros [a,b] and beginner [c] become [a,b,c]. This changes the course inside
        // data.courses before that course is stored.
        (beginner as MutableList<Level>).addAll(0, intros)
    }

    // Runs after the prepend, so the stored L_BS course already includes the intro levels.
    data.courses.forEach { course: Course ->
        MyApp.AppAccessor.instance.userDataStore.learnDao.insertCourse(
            LearnCourse(
                course.id,
                course
            )
        )
    }
    data.infoBoxes.forEach { infoBox: InfoBox ->
        MyApp.AppAccessor.instance.localDataStore.value.infoBoxesDao.insert(
            infoBox
        )
    }
}
