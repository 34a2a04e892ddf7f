/*
 * Checks ViewStatusStore's per-id cache. The same id returns the same status object with its
 * expanded flag, another id gets a different object, and after clear() the next lookup returns a
 * fresh collapsed status.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ReviewAdapterBaseTest {

    @Test
    fun `a review keeps its row state until the store is cleared`() {
        val store = ReviewAdapterBase.ViewStatusStore()
        val status = store.getViewStatus(7)
        assertFalse(status.isExpanded)
        status.setExpanded(true)

        assertSame(status, store.getViewStatus(7))
        assertTrue(store.getViewStatus(7).isExpanded)
        assertNotSame(status, store.getViewStatus(8))

        store.clear()
        assertFalse(store.getViewStatus(7).isExpanded)
    }
}
