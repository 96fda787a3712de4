package com.lorsaria.amped.gameview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.home.lessons.LearnFragment
import app.home.ui2.LessonsMenuActivity
import app.lesson2.LessonFragment
import app.login.content.DialogButtonClickHandler
import app.login.content.GameContentLoader
import app.playground.AudioEnginePreferences
import app.network.RetrofitProvider
import app.selector.LessonItem
import backend.StandInBackend
import com.google.gson.Gson
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import viewmodels.AudioViewModel.LessonState

/**
 * The start of a lesson as a player reaches it: a signed-in account, a course the stand-in backend
 * holds (one chapter, one level, one song with one game lesson of three notes) with the lesson's
 * files on its content host, the course synced by the app, and the lesson tapped in the lessons menu.
 */
class LessonRun(previews: List<Map<String, Any?>>? = null, songLessons: (LessonData) -> List<LessonData> = { listOf(it) }, courseId: String = "L_OC") {

    val app: MyApp = ApplicationProvider.getApplicationContext()
    val backend = StandInBackend()

    /** The lesson's notes: start in seconds and MIDI note; the backing track ends a second after the last. */
    val notes = listOf(2.0 to 64, 2.5 to 67, 3.0 to 69)

    private val lesson: LessonData = Gson().fromJson(
        Gson().toJson(
            mapOf(
                "id" to "lesson-1", "lessonNumber" to 0, "lessonRef" to "lesson-1", "title" to "First Riff", "type" to "game",
                "isPremium" to false, "lessonPreviewScreen" to previews,
                "scoreTable" to mapOf("requirements" to listOf(30, 60, 100).map { mapOf("Required_Note_%" to it, "Required_Chord_%" to it) }),
            )
        ), LessonData::class.java
    )

    private val course = Course(
        courseId, "lead", "Open Chords", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false,
        listOf(
            Chapter(
                "L_OC_1", "First Chords", "Open chords", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
                listOf(Level("lv1", "Strum It", 1, false, null, listOf(VeldeVia("song-1", "Pentatonic Walk", null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band", songLessons(lesson), "ACTIVE")), 0, 0, false)),
                null, null, 0, 0,
            )
        ),
        null, 0, 0,
    )

    init {
        // Frames come on the looper's clock, so the loading screen's endless animations don't hold the loop.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        TestDevice.firebase(app)
        TestDevice.setOnline(app)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        Launch.signIn(backend)
        // Every catalogue holds the beginner course (the intro levels go in front of its first chapter).
        if (courseId != "L_BS") backend.learnCourses += Course(
            "L_BS", "beginner", "Guitar Basics", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false,
            listOf(Chapter("L_BS_1", "Basics", "", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(), emptyList(), null, null, 0, 0)),
            null, 0, 0,
        )
        backend.learnCourses += course
        backend.contentFiles["gibson-lessons/Lessons/lesson-1"] = lessonJson(notes).toByteArray()
        backend.contentFiles["gibson-lessons/Audio/song-1.bundle.zip"] = bundleZip()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Calibrated once already, and playing through wired headphones.
        AudioEnginePreferences.prefs.edit()
            .putInt("calibration_played_version", 1).commit()
        shadowOf(app.getSystemService(AudioManager::class.java))
            .addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), true)
        // The app's content sync after sign-in: the catalogues and the content host.
        runBlocking {
            GameContentLoader(AppPreferences(app), null, MyApp.contentFlags, DialogButtonClickHandler {}, { throw it }, {}).load()
        }
    }

    /** The lessons menu, and the last screen it started. */
    lateinit var menu: LessonsMenuActivity
    private lateinit var started: Intent

    /** Opens the lessons menu of the course's chapter. */
    fun openMenu(): LearnFragment {
        val chapter = course.chapters.single()
        menu = Robolectric.buildActivity(
            LessonsMenuActivity::class.java,
            Intent(app, LessonsMenuActivity::class.java).putExtra("course_key", chapter.getChapterUI(backend.baseUrl + "content/", listOf(course)))
        ).setup().get()
        return menu.supportFragmentManager.fragments.single() as LearnFragment
    }

    /** Opens the lessons menu, taps the lesson and returns the intent it starts. */
    fun tapLesson(): Intent {
        val fragment = openMenu()
        val item = waitFor { fragment.viewModel.items.value?.filterIsInstance<LessonItem>()?.firstOrNull() }
        // A returning player: the lessons' intro popup was seen already.
        fragment.viewModel.appPreferences.pref.edit().putBoolean("${fragment.viewModel.userId}_firstTimeIntroPopup", false).commit()
        item.onClick(item, item.locked)
        return nextFromMenu()
    }

    /** Taps the lessons menu's tile titled [title] (its shown clickable view), as a player does. */
    fun tapTile(title: String) {
        val label = waitFor { ViewDump.shownText(menu.window.decorView, title) }
        val tile = label.parent as View
        ViewDump.find(tile) { it !== tile && it.isClickable && it.isShown }!!.performClick()
        idle(200)
    }

    /** The next screen the lessons menu starts. */
    fun nextFromMenu(): Intent {
        started = waitFor { shadowOf(menu).nextStartedActivityForResult?.intent }
        return started
    }

    /** Hands the last started screen's result back to the lessons menu; returns the screen it opens next. */
    fun returnToMenu(result: Intent): Intent {
        shadowOf(menu).receiveResult(started, Activity.RESULT_OK, result)
        return nextFromMenu()
    }

    /** Starts the activity the intent names (the lesson screen). */
    fun <A : Activity> start(intent: Intent, type: Class<A>): A {
        // A copy: the controller sets the activity's class on its intent, which would hide the
        // menu's request from receiveResult.
        val activity = Robolectric.buildActivity(type, Intent(intent)).setup().get()
        // The window is shown, as on a device: the views' animations run.
        ReflectionHelpers.setField(activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "makeVisible")
        idle(20)
        ReflectionHelpers.callInstanceMethod<Unit>(
            activity.window.decorView.viewRootImpl, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        idle(50)
        return activity
    }

    /** Starts the lesson and runs the countdown; returns the game once its notes move. */
    fun play(activity: LessonActivity): LessonFragment {
        val game = waitFor { activity.supportFragmentManager.findFragmentByTag("LESSON") as LessonFragment? }
        waitFor { game.gameViewModel.lessonState.value?.takeIf { it == LessonState.STARTED } }
        return game
    }

    /** Runs the lesson to the output time ms. */
    fun playTo(game: LessonFragment, ms: Float) {
        while (game.isAdded && game.getOutputTimeMs() < ms) idle(16)
    }

    /** Runs the main loop for ms of its clock, in small steps, letting background work (downloads, the engine load) go on. */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(2)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 20)))
            left -= 20
        }
    }

    /** Runs the main loop until value gives a result (at most ten seconds of real time). */
    fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return checkNotNull(value()) { "timed out" }
    }

    fun stop() = backend.stop()

    companion object {
        /** The file of the game lesson lesson-1 of song-1 (notes: start in seconds and MIDI note), as the content host holds it. */
        fun lessonJson(notes: List<Pair<Double, Int>>): String = Gson().toJson(
            mapOf(
                "songId" to "song-1", "name" to "First Riff", "version" to "1.0", "tuning" to "STANDARD",
                "default_preset" to "CLEAN", "guitar_type" to "ELECTRIC",
                "notes" to notes.mapIndexed { i, (start, midi) ->
                    mapOf("start_ts" to start, "end_ts" to start + 0.3, "out_midi_note" to midi, "finger" to mapOf("string" to i, "fret" to 2, "finger" to 1))
                },
                "chords" to emptyList<Any>(), "events" to emptyList<Any>(),
            )
        )

        /** The bundle (backing track) of song-1, as the content host holds it. */
        fun bundleZip(): ByteArray {
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("song-1.bundle/song.m4a"))
                zip.write(ByteArray(64))
                zip.closeEntry()
            }
            return out.toByteArray()
        }
    }
}
