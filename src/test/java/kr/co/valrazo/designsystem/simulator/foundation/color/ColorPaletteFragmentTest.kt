package kr.co.valrazo.designsystem.simulator.foundation.color

import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorPaletteFragmentTest {

    /** What the fragment manager does when it restores the sheet after a rotation. */
    @Test
    fun theRestoredSheetIsRecreated() {
        val fragment = FragmentFactory().instantiate(javaClass.classLoader!!, ColorPaletteFragment::class.java.name)
        assertTrue(fragment is ColorPaletteFragment)
    }
}
