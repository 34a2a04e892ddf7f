/*
 * updateText stores the text and one flag per character, all false. restart, run inside
 * runBlocking, leaves every flag false.
 */
package kr.co.dralero.valrazo.presentation.view.compose.text

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WaveTextStateTest {

    @Test
    fun newTextGetsOneLoweredFlagPerLetter() {
        val state = WaveTextState()
        state.updateText("랭킹")
        assertEquals("랭킹", state.text().value)
        // "랭킹" has two characters, so it gets two flags.
        assertEquals(2, state.waveUp().size)
        assertTrue(state.waveUp().none { it.value })
    }

    @Test
    fun restartEndsWithEveryLetterDown() = runBlocking {
        val state = WaveTextState()
        state.updateText("abc")
        state.restart()
        assertTrue(state.waveUp().none { it.value })
    }
}
