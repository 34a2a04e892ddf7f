package kr.co.dralero.valrazo.presentation.util

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * pairLatest, which the apply-complete screen A uses to apply its premium banners and its event
 * list together: a pair goes out only once both sources have emitted since the last pair.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDataCombinersTest {

    @Test
    fun `a pair waits for a fresh value from both sources`() {
        val banners = MutableLiveData<List<String>>()
        val events = MutableLiveData<List<Int>>()
        val pairs = mutableListOf<Pair<List<String>, List<Int>>>()
        pairLatest(banners, events).observeForever { pairs.add(it) }

        banners.value = emptyList()
        assertEquals(0, pairs.size)
        events.value = listOf(6, 7)
        assertEquals(listOf(emptyList<String>() to listOf(6, 7)), pairs)

        // One side alone sends nothing; the next pair carries the latest value of each.
        events.value = listOf(7)
        assertEquals(1, pairs.size)
        banners.value = listOf("ad")
        assertEquals(listOf("ad") to listOf(7), pairs.last())
    }
}
