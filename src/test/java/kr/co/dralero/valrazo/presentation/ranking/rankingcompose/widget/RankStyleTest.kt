/*
 * Pins how RankStyle.of maps a rank change to a badge. A new entry shows New even when it has a
 * delta, and a positive delta gives Rank with the number. A negative delta gives Text, and zero
 * gives Blank.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import org.junit.Assert.assertEquals
import org.junit.Test

class RankStyleTest {

    @Test
    fun newEntryIsNewWhateverItsDelta() {
        assertEquals(RankStyle.New, RankStyle.of(rankDelta = 3, isRankNew = true))
    }

    @Test
    fun positiveDeltaRises() {
        assertEquals(RankStyle.Rank("3"), RankStyle.of(rankDelta = 3, isRankNew = false))
    }

    @Test
    fun negativeDeltaFallsBySize() {
        // A delta of -2 yields "2": the sign is dropped, and the fall is carried by the Text type
        // instead of Rank.
        assertEquals(RankStyle.Text("2"), RankStyle.of(rankDelta = -2, isRankNew = false))
    }

    @Test
    fun noChangeIsBlank() {
        assertEquals(RankStyle.Blank, RankStyle.of(rankDelta = 0, isRankNew = false))
    }
}
