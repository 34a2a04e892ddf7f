/*
 * Tests the user DAO of AppDatabase. Before each test a fresh in-memory database is built with
 * main-thread queries allowed, and it is closed after the test, so no state carries over. The last
 * test uses AppDatabase.getDatabase instead, so it checks the app's own builder rather than the
 * one built here.
 */
package kr.co.dralero.valrazo.data.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user2.UserProfile
import kr.co.dralero.valrazo.application.AppStartTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

// AppStartTestRunner: the manifest's FirebaseInitProvider starts Firebase, which AppDatabase.getDatabase reports to
@RunWith(AppStartTestRunner::class)
class AppDatabaseUserDaoTest {

    /**
     * Set by open before each test and closed by close after it.
     */
    private lateinit var db: AppDatabase

    /**
     * Builds a UserProfile that differs only by id and nick name. The session id is derived as
     * "s-" plus the id.
     */
    private fun user(id: String, nickName: String?) =
        UserProfile(id, "s-$id", nickName, 31, "F", "dry", null, atopy = true, trouble = false, sensitive = true)

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun `setUser replaces the signed-in user`() {
        db.userEditor().setUser(user("1", "first"))
        // A second setUser with another id leaves only that user in the table, so setUser replaces
        // rather than appends.
        db.userEditor().setUser(user("2", null))

        assertEquals(listOf(user("2", null)), db.userEditor().userList)
        // With a null nick name, displayName is expected to give the user's id.
        assertEquals("2", db.userEditor().displayName)
    }

    @Test
    fun `after clearUser nobody is signed in`() {
        db.userEditor().setUser(user("1", "first"))
        // After clearing, userState reads null and displayName reads an empty string.
        db.userEditor().clearUser()

        assertNull(db.userEditor().userState)
        assertEquals("", db.userEditor().displayName)
    }

    @Test
    fun `the user single fails while the table is empty`() {
        // On an empty table the Room Single fails with EmptyResultSetException instead of emitting
        // null.
        db.userEditor().user.test().assertError(androidx.room.EmptyResultSetException::class.java)
    }

    /**
     * No allowMainThreadQueries is set here, so this passes only if getDatabase's own builder
     * permits main-thread reads.
     */
    @Test
    fun `the app's own database answers a read on the main thread`() {
        // SessionTimeoutListener.isLoggedIn and ShoppingHomeFragment read the user on the main thread
        assertNull(AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).userEditor().userState)
    }
}
