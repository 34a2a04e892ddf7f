/*
 * Checks SearchQuery.highlight by collecting the text under each StyleSpan of its result.
 * Robolectric supplies the Android text classes.
 */
package kr.co.dralero.valrazo.data.model

import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchQueryTest {
    /**
     * If highlight returned text that is not Spanned, this cast would throw ClassCastException.
     */
    private fun boldParts(text: CharSequence): List<String> {
        val spanned = text as Spanned
        return spanned.getSpans(0, text.length, StyleSpan::class.java)
            .map { text.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
    }

    @Test
    fun keywordIsMarkedIgnoringCaseAndSpaces() {
        // "lip t" matches "Lip T" in different case, and exactly that original-case slice is
        // marked.
        val marked = SearchQuery("Dewy Lip Tint 립틴트").highlight("lip t")

        assertEquals(listOf("Lip T"), boldParts(marked))
        // A keyword with a space still marks text that has no space.
        assertEquals(listOf("립틴트"), boldParts(SearchQuery("립틴트").highlight("립 틴트")))
    }

    @Test
    fun exactMatchNeedsTheSpacesAsTyped() {
        // Passing false requires the spaces as typed, so "립 틴트" marks nothing in "립틴트".
        assertEquals(emptyList<String>(), boldParts(SearchQuery("립틴트").highlight("립 틴트", false)))
        // A keyword of only spaces marks nothing.
        assertEquals(emptyList<String>(), boldParts(SearchQuery("립틴트").highlight("  ")))
    }
}
