/*
 * Checks under Robolectric that OptionalPermissionRepository reports the popup as not shown on a
 * fresh application context, and as shown once markPopupShown has run. runBlocking hosts the
 * calls.
 */
package kr.co.dralero.valrazo.data.signin.repo

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionalPermissionRepositoryTest {

    @Test
    fun `the popup counts as shown only after it is marked`() = runBlocking {
        val repository = OptionalPermissionRepository(ApplicationProvider.getApplicationContext())

        assertFalse(repository.isPopupShown())
        repository.markPopupShown()
        assertTrue(repository.isPopupShown())
    }
}
