/*
 * Exercises UserSessionDao against an in-memory AppDatabase: a full write and read, single-column
 * updates and the row's creation and clearing. Each test opens a fresh database in open() and
 * closes it in close(), so no row carries over between tests. Reads go both through the one-shot
 * loadSession and the first value of the observeSession flow.
 */
package app.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.room.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.session.FirebaseAuth
import model.session.User
import model.session.UserAppData
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The stored session (user_table row 0) through the real AppDatabase: write, read back, update parts, clear. */
@RunWith(AndroidJUnit4::class)
class UserSessionDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: UserSessionDao

    /**
     * Main-thread queries are allowed because runBlocking calls the DAO on the test thread.
     */
    @Before fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        dao = db.userSessionDao()
    }

    @After fun close() = db.close()

    @Test fun sessionRoundTrip() = runBlocking {
        val session = UserSession(
            authorization = "Bearer a",
            isAnonymousUser = false,
            user = User(id = 7, email = "a@b.c", subscriptionLevel = "Premium"),
            appData = UserAppData(introFinished = true, scores = mapOf("L1" to 3)),
            firebase = FirebaseAuth("id", "refresh", "3600")
        )
        dao.upsertSession(session)

        // The one-shot read and the flow's first value must both equal what was written.
        assertEquals(session, dao.loadSession())
        assertEquals(session, dao.observeSession().first())
    }

    @Test fun partialUpdatesChangeOnlyTheirColumn() = runBlocking {
        // Starts from a row with only authorization and user id; each of the three writes below
        // changes one column.
        dao.upsertSession(UserSession(authorization = "Bearer a", user = User(id = 7)))

        dao.updateAuthorization("Bearer b")
        dao.updateAppData(UserAppData(totalXp = 120))
        // Despite its name, saveAppData takes a User, and the username ends up in the loaded
        // session's user.
        dao.saveAppData(User(id = 7, username = "player"))

        val loaded = dao.loadSession()!!
        assertEquals("Bearer b", loaded.authorization)
        assertEquals(120, loaded.appData?.totalXp)
        assertEquals("player", loaded.user.username)
    }

    /**
     * With no row, loadSession gives null; findUser creates a default UserSession row; saveLogin
     * removes it, so both reads return null again.
     */
    @Test fun findUserCreatesTheRowAndSaveLoginClearsIt() = runBlocking {
        assertNull(dao.loadSession())
        dao.findUser()
        assertEquals(UserSession(), dao.loadSession())

        dao.saveLogin()
        assertNull(dao.loadSession())
        assertNull(dao.observeSession().first())
    }
}
