/*
 * Runs UserDataManager over Robolectric SharedPreferences and checks how its recent search
 * keywords are kept, most recent first, without duplicates.
 */
package kr.co.dralero.valrazo.data.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataManagerTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("user-data-test", Context.MODE_PRIVATE)

    @Test
    fun `a repeated keyword moves to the front instead of being added twice`() {
        val manager = UserDataManager(prefs)

        manager.saveKeyword("나이아신아마이드")
        manager.saveKeyword("레티놀")
        // Saving a keyword that is already in the list moves it to the front instead of adding it
        // again, so saving A, B, A reads back as A, B.
        manager.saveKeyword("나이아신아마이드")

        assertEquals(listOf("나이아신아마이드", "레티놀"), manager.recentSearchKeywords)
    }
}
