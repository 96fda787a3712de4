package com.lorsaria.amped

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthPreferences
import app.auth2.SaveAuthDataContinuation
import app.network.RetrofitProvider
import auth.model.AuthData
import backend.StandInBackend
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.Level
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * "Start the program" without a device: mvn test -Dtest=Launch [-Dlaunch.activity=...]
 * [-Dlaunch.session=true] starts the Application and the launcher activity under Robolectric, with
 * the app's backend played by the stand-in server on this machine (and, with launch.session, a
 * signed-in session it holds), follows the screens it opens until one stays, prints what that
 * screen shows and writes target/screenshots/<Activity>.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class Launch {
    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        TestDevice.startProviders(app)
        val backend = StandInBackend()
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        if (System.getProperty("launch.session") == "true") signIn(backend).also { seedLessons(backend) }
        val name = System.getProperty("launch.activity")
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        var activity = start(Intent().setClassName(app, name))
        println("== ${app.javaClass.name} / ${activity.javaClass.name}")
        while (true) {
            val next = settle(activity) ?: break
            activity = try {
                start(next)
            } catch (e: ClassNotFoundException) {
                println("== it opens ${e.message}, which is not in the build yet: showing the last screen")
                break
            }
            println("== opened ${activity.javaClass.name}")
        }
        val root = activity.window.decorView
        ViewDump.lines(root).forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${root.width}x${root.height}: ${png.absolutePath}")
        backend.stop()
    }

    companion object {
        /** A session as the app keeps it after a sign-in: an account the stand-in holds, its tokens stored. */
        fun signIn(backend: StandInBackend) {
            val session = backend.seedSignedInAccount("player@example.test", "secret1", "Player")
            SaveAuthDataContinuation(AuthPreferences(), AuthData(false, session.idToken, session.refreshToken, session.authorization))()
        }

        /**
         * A small learn catalogue on the stand-in: the beginner course (L_BS, which every catalogue
         * holds: the intro levels go in front of its first chapter) and one lead course of two
         * chapters, each chapter a level with one song.
         */
        fun seedLessons(backend: StandInBackend) {
            fun chapter(id: String, title: String, subtitle: String, song: String) = Chapter(
                id, title, subtitle, 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
                listOf(Level("$id-1", "Level 1", 1, false, null, listOf(VeldeVia("$id-song", song, null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band", emptyList(), "ACTIVE")), 0, 0, false)),
                null, null, 0, 0,
            )
            backend.learnCourses += Course(
                "L_BS", "beginner", "Guitar Basics", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false,
                listOf(chapter("L_BS-1", "First Chords", "Strum along", "First Strum")), null, 0, 0,
            )
            backend.learnCourses += Course(
                "lead-basics", "lead", "Lead Guitar Basics", "Your first licks and solos", 1, "ACTIVE", null, null, emptyList(), "", false,
                listOf(chapter("lead-basics-1", "First Notes", "The minor pentatonic box", "Pentatonic Walk"), chapter("lead-basics-2", "Bends and Slides", "Make the notes sing", "Slide Away")),
                null, 0, 0,
            )
        }

        /** Builds and shows the activity that [intent] names, resolving an implicit action in the manifest. */
        fun start(intent: Intent): Activity {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val target = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(target) as Class<out Activity>
            return Robolectric.buildActivity(cls, intent).setup().visible().get()
        }

        /**
         * Runs the main loop (and lets background work finish) until the screen is quiet for a
         * while; returns the intent of the next screen it opened, or null if it stayed.
         */
        fun settle(activity: Activity, quietMillis: Long = 1500, maxMillis: Long = 20000): Intent? {
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + maxMillis
            var quietSince = System.currentTimeMillis()
            while (System.currentTimeMillis() < end) {
                val busy = !looper.isIdle
                looper.idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                if (busy) quietSince = System.currentTimeMillis()
                else if (System.currentTimeMillis() - quietSince > quietMillis) return null
                Thread.sleep(50)
            }
            return null
        }
    }
}
