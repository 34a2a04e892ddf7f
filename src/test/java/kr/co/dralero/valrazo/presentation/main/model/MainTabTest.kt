/*
 * Checks that MainTab.fromPosition maps each tab's position back to that tab and returns null for
 * the position just past the last entry.
 */
package kr.co.dralero.valrazo.presentation.main.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MainTabTest {

    @Test
    fun positionMapsBackToItsTab() {
        MainTab.entries.forEach { assertEquals(it, MainTab.fromPosition(it.position)) }
    }

    @Test
    fun positionOutsideTheBarIsNoTab() {
        assertNull(MainTab.fromPosition(MainTab.entries.size))
    }
}
