package kr.co.valrazo.designsystem.simulator.component

import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BadgeScreenTest {

    @Test
    fun capsuleRowsDrawTheirCapsulesBesideTheColourName() {
        val screen = DrawnScreen { BadgeScreen() }
        val dotTitleTop = screen.textNodes("Dot").single().boundsInWindow.top
        // DEEP_RED has an S, M and L capsule, DEEP_MINT an S one; all sit above the Dot section.
        val capsules = screen.textNodes("badge").filter { it.boundsInWindow.top < dotTitleTop }

        assertEquals(4, capsules.size)
        assertTrue(capsules.all { it.size.width > 0 && it.size.height > 0 })
    }
}
